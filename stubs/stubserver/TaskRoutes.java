// Stand-in for the game's server: home-screen task credits (by the tag's prefix) and today-offer installs.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TaskRoutes {

    /** Tag prefix (the app's PielView constants), flag it sets ("" for none), points setting, name. */
    private static final String[][] TASKS = {
            {"daily", "daily_check_in", "daily_check_in_point", "Daily Check-in"},
            {"facebook", "fb_share", "fb_share_point", "Facebook Share"},
            {"whatsapp", "whats_app_share", "whats_app_share_point", "WhatsApp Share"},
            {"rating", "rating_done", "rating_point", "Rate Us"},
            {"youtube", "you_tube_subscriber", "", "YouTube"},
            {"emoji", "emojies", "", "Emoji Quiz"},
            {"wordpuzzle", "wordpuzzle", "", "Word Puzzle"},
            {"quiz", "quizall", "", "Colour Quiz"},
            {"jackpot", "", "coin_point", "Jackpot"},
    };

    private TaskRoutes() {
    }

    static void register(final GameServer server) {
        GameServer.Route credit = new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                return taskCredit(server, request.body);
            }
        };
        server.whenKeys(credit, "tagId");
        server.path("/task/credit", credit);
        server.path("/todayoffer/install", new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                return install(server, request.body);
            }
        });
    }

    static JSONObject taskCredit(GameServer server, JSONObject body) throws JSONException {
        JSONObject user = server.user(body);
        if (user == null) {
            return GameServer.fail("Your session has expired: please sign in again.");
        }
        String tag = body.optString("tagId");
        String[] task = null;
        for (String[] candidate : TASKS) {
            if (tag.startsWith(candidate[0]) && (task == null || candidate[0].length() > task[0].length())) {
                task = candidate;
            }
        }
        if (task == null) {
            return GameServer.fail("Unknown task.");
        }
        JSONObject flag = server.flag(user);
        if (!task[1].isEmpty() && "1".equals(flag.optString(task[1]))) {
            return GameServer.fail("You have already done " + task[3] + " today.")
                    .put("data", server.balanceAndFlag(user));
        }
        double points = server.data.getDouble("taskPoint");
        if (!task[2].isEmpty() && !server.settings().optString(task[2]).isEmpty()) {
            points = Double.parseDouble(server.settings().optString(task[2]));
        }
        server.credit(user, task[3], points);
        if (!task[1].isEmpty()) {
            if (flag.get(task[1]) instanceof Number) {
                flag.put(task[1], 1);
            } else {
                flag.put(task[1], "1");
            }
        }
        return GameServer.ok(task[3] + ": " + GameServer.points(points) + " points added.", server.balanceAndFlag(user));
    }

    /** Credits an install once per package; an install without a package up to app_install_limit a day. */
    static JSONObject install(GameServer server, JSONObject body) throws JSONException {
        JSONObject user = server.user(body);
        if (user == null) {
            return GameServer.fail("Your session has expired: please sign in again.");
        }
        String packageName = body.optString("packageName");
        if (!user.has("installs")) {
            user.put("installs", new JSONArray());
        }
        JSONArray installs = user.getJSONArray("installs");
        int today = 0;
        for (int i = 0; i < installs.length(); i++) {
            JSONObject done = installs.getJSONObject(i);
            if (!packageName.isEmpty() && packageName.equals(done.getString("package"))) {
                return GameServer.fail("This application was already credited.").put("data", server.balanceAndFlag(user));
            }
            if (done.getString("package").isEmpty() && GameServer.today().equals(done.getString("day"))) {
                today++;
            }
        }
        if (packageName.isEmpty() && today >= Integer.parseInt(server.settings().optString("app_install_limit", "0"))) {
            return GameServer.fail("You have reached today's install limit.").put("data", server.balanceAndFlag(user));
        }
        double points = server.data.getDouble("installPoint");
        installs.put(new JSONObject().put("package", packageName).put("day", GameServer.today()));
        server.credit(user, "Today Offer", points);
        server.flag(user).put("todays_task", "1").put("app_install_verify", "1");
        return GameServer.ok("Today Offer: " + GameServer.points(points) + " points added.", server.balanceAndFlag(user));
    }
}
