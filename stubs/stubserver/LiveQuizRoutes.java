// Stand-in for the game's server: the live quiz. The challenges come from "liveChallenges" in
// server-data.json with times relative to the server's start: each opens "startIn" seconds after it,
// is open for "playFor" seconds, and its results are in "resultAfter" seconds after it closes.
// Status: "0" coming, "1" open, "2" closed with results pending, "3" results in. Players who
// finish are ranked by their time; the first ranks win the "Prizes".
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class LiveQuizRoutes {

    /** The app's countdown shows "get started" up to this much before the start. */
    private static final long EARLY_MS = 3000;

    private LiveQuizRoutes() {
    }

    static void register(final GameServer server) throws JSONException {
        final JSONArray challenges = server.data.getJSONArray("liveChallenges");
        long now = System.currentTimeMillis();
        for (int i = 0; i < challenges.length(); i++) {
            JSONObject challenge = challenges.getJSONObject(i);
            challenge.put("startAt", now + challenge.getLong("startIn") * 1000).put("entered", new JSONArray());
        }
        server.path("/livequiz/upcoming", request -> {
            if (player(server, request.body) == null) {
                return GameServer.fail("Please sign in again");
            }
            JSONArray list = new JSONArray();
            for (JSONObject challenge : sorted(challenges, "startAt", 1)) {
                if (status(challenge) < 2) {
                    list.put(row(challenge));
                }
            }
            return GameServer.ok(list.length() == 0 ? "No challenge is coming up" : list.length() + " challenges coming up", null)
                    .put("challenge", list);
        });
        server.whenOnlyKeys(request -> {
            JSONObject user = player(server, request.body);
            JSONObject challenge = find(challenges, request.body);
            if (user == null || challenge == null) {
                return GameServer.fail(user == null ? "Please sign in again" : "No such challenge");
            }
            String uniqueId = request.body.getString("Unique_Id");
            if (System.currentTimeMillis() < challenge.getLong("startAt") - EARLY_MS) {
                return GameServer.fail("This challenge has not started yet");
            } else if (status(challenge) > 1) {
                return GameServer.fail("This challenge is over");
            } else if (has(challenge.getJSONArray("entered"), uniqueId)) {
                return GameServer.fail("You have already played this challenge");
            }
            challenge.getJSONArray("entered").put(new JSONObject().put("Unique_Id", uniqueId));
            JSONArray questions = challenge.getJSONArray("questions");
            JSONArray list = new JSONArray();
            for (int i = 0; i < questions.length(); i++) {
                list.put(new JSONObject(questions.getJSONObject(i).toString())
                        .put("Challenge_Data_Id", challenge.getString("Challenge_Id") + "-" + (i + 1))
                        .put("Challenge_Id", challenge.getString("Challenge_Id")));
            }
            return GameServer.ok(list.length() + " questions", null).put("challenge", list);
        }, "token", "Challenge_Id", "Unique_Id");
        server.whenKeys(request -> {
            JSONObject user = player(server, request.body);
            JSONObject challenge = find(challenges, request.body);
            if (user == null || challenge == null) {
                return GameServer.fail(user == null ? "Please sign in again" : "No such challenge");
            }
            String uniqueId = request.body.getString("Unique_Id");
            long second = request.body.getLong("second");
            if (!has(challenge.getJSONArray("entered"), uniqueId)) {
                return GameServer.fail("Start the challenge first");
            } else if (has(challenge.getJSONArray("players"), uniqueId)) {
                return GameServer.fail("Your time is already recorded");
            } else if (status(challenge) == 3) {
                return GameServer.fail("The results of this challenge are out");
            }
            challenge.getJSONArray("players").put(new JSONObject().put("Unique_Id", uniqueId)
                    .put("FirstName", user.getJSONObject("user").optString("firstName")).put("second", second));
            return GameServer.ok(String.format(Locale.ROOT, "Well done! Your time: %.1f seconds. The ranking comes"
                    + " when the results are in.", second / 1000.0), null);
        }, "Challenge_Id", "second");
        server.path("/livequiz/winners", request -> {
            if (player(server, request.body) == null) {
                return GameServer.fail("Please sign in again");
            }
            JSONArray list = new JSONArray();
            for (JSONObject challenge : sorted(challenges, "startAt", -1)) {
                if (status(challenge) >= 2) {
                    list.put(row(challenge));
                }
            }
            return GameServer.ok(list.length() + " past challenges", null).put("challenge", list);
        });
        server.path("/livequiz/ranking", request -> {
            JSONObject challenge = find(challenges, request.body);
            if (player(server, request.body) == null || challenge == null) {
                return GameServer.fail(challenge == null ? "No such challenge" : "Please sign in again");
            } else if (status(challenge) != 3) {
                return GameServer.fail("Result is not declared yet");
            }
            JSONArray prizes = challenge.getJSONArray("Prizes");
            JSONArray list = new JSONArray();
            JSONObject reply = GameServer.ok(challenge.getJSONArray("players").length() + " players", null);
            List<JSONObject> players = sorted(challenge.getJSONArray("players"), "second", 1);
            for (int i = 0; i < players.size(); i++) {
                JSONObject row = new JSONObject().put("FirstName", players.get(i).optString("FirstName"))
                        .put("Win_Credit", i < prizes.length() ? prizes.getString(i) : "0")
                        .put("Rank", String.valueOf(i + 1)).put("second", players.get(i).getLong("second"));
                list.put(row);
                if (players.get(i).optString("Unique_Id").equals(request.body.optString("Unique_Id"))) {
                    reply.put("user", row);
                }
            }
            return reply.put("winner", list);
        });
    }

    /** The user named by "Unique_Id" and "token", the challenge family's keys, or null. */
    private static JSONObject player(GameServer server, JSONObject body) {
        JSONObject user = server.users.get(body.optString("Unique_Id"));
        return user != null && user.optString("token").equals(body.optString("token")) ? user : null;
    }

    private static JSONObject find(JSONArray challenges, JSONObject body) throws JSONException {
        for (int i = 0; i < challenges.length(); i++) {
            if (challenges.getJSONObject(i).getString("Challenge_Id").equals(body.optString("Challenge_Id"))) {
                return challenges.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean has(JSONArray rows, String uniqueId) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString("Unique_Id").equals(uniqueId)) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> sorted(JSONArray rows, final String key, final int order) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            list.add(rows.getJSONObject(i));
        }
        list.sort(Comparator.comparingLong(row -> order * row.optLong(key)));
        return list;
    }

    private static int status(JSONObject challenge) {
        long now = System.currentTimeMillis();
        long end = challenge.optLong("startAt") + challenge.optLong("playFor") * 1000;
        return now < challenge.optLong("startAt") ? 0 : now < end ? 1 : now < end + challenge.optLong("resultAfter") * 1000 ? 2 : 3;
    }

    private static JSONObject row(JSONObject challenge) throws JSONException {
        int status = status(challenge);
        long wait = challenge.getLong("startAt") - System.currentTimeMillis();
        return new JSONObject().put("Challenge_Id", challenge.getString("Challenge_Id"))
                .put("Challenge_Name", challenge.getString("Challenge_Name"))
                .put("Challenge_Image", challenge.optString("Challenge_Image"))
                .put("Credit", challenge.getString("Credit"))
                .put("Question_Time", challenge.getString("Question_Time"))
                .put("Start_Time", new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.ROOT).format(new Date(challenge.getLong("startAt"))))
                .put("Challenge_Status", String.valueOf(status))
                .put("Remaining_Second", Math.max(0, (wait + 999) / 1000))
                .put("Total_Winner", status == 3 ? Math.min(challenge.getJSONArray("players").length(),
                        challenge.getJSONArray("Prizes").length()) : 0);
    }
}
