// Stand-in for the game's server: registration, which creates or finds the user and sends the settings.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(final GameServer server) {
        server.whenKeys(new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                return registration(server, request.body);
            }
        }, "firstName", "mailId");
    }

    static JSONObject registration(GameServer server, JSONObject body) throws JSONException {
        String mailId = body.optString("mailId").trim();
        if (mailId.isEmpty()) {
            return GameServer.fail("Your account has no e-mail address: please sign in again.");
        }
        JSONObject user = server.userByMail(mailId);
        if (user == null) {
            user = server.newUser(body);
        }
        JSONObject data = new JSONObject()
                .put("user", user.getJSONObject("user"))
                .put("commonParameter", server.settings())
                .put("balance", server.balance(user))
                .put("flag", server.flag(user))
                .put("token", new JSONObject().put("token", user.getString("token")))
                .put("install", server.data.getJSONObject("install"))
                .put("puzzle_total", server.data.optJSONArray("puzzles") == null ? 0
                        : server.data.getJSONArray("puzzles").length());
        return GameServer.ok("Welcome " + body.optString("firstName"), data);
    }
}
