// Stand-in for the game's server: the spin wheel and the jackpot.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

final class GameRoutes {

    private GameRoutes() {
    }

    static void register(final GameServer server) {
        // A spin: credits the points of the slice the wheel stopped on and counts the day's spins in video_ad1.
        server.whenKeys(new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                JSONObject user = server.user(request.body);
                if (user == null) {
                    return GameServer.fail("Please sign in again.");
                }
                JSONObject flag = server.flag(user);
                int spins = flag.optInt("video_ad1");
                if (spins >= server.settings().optInt("video_ad1limit")) {
                    return GameServer.fail("Your today task finish.").put("data", server.balanceAndFlag(user));
                }
                double points = request.body.getDouble("point");
                flag.put("video_ad1", String.valueOf(spins + 1));
                server.credit(user, "Spin wheel", points);
                return GameServer.ok("You won " + GameServer.points(points) + " points", server.balanceAndFlag(user));
            }
        }, "point");
        // The jackpot's remaining tap count, reported as the user taps.
        server.whenKeys(new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                JSONObject user = server.user(request.body);
                if (user == null) {
                    return GameServer.fail("Please sign in again.");
                }
                user.put("jackpot_count", request.body.getInt("Jackpot_Count"));
                return GameServer.ok("Jackpot count saved", null);
            }
        }, "Jackpot_Count");
    }
}
