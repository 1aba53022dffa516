// Stand-in for the game's server: gift vouchers, credit history and friend codes.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WalletRoutes {

    static final String EXPIRED = "Your session has expired: please sign in again.";

    private WalletRoutes() {
    }

    static void register(final GameServer server) {
        server.whenKeys(new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                return redeem(server, request.body);
            }
        }, "giftCardId");
        server.path("/wallet/credit-history", new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                JSONObject user = server.user(request.body);
                if (user == null) {
                    return GameServer.fail(EXPIRED);
                }
                return GameServer.ok("", user.getJSONArray("credits"));
            }
        });
        server.path("/wallet/parent-code", new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                return parentCode(server, request.body);
            }
        });
    }

    /** Credits a friend's code once per user; the code must belong to another user. */
    static JSONObject parentCode(GameServer server, JSONObject body) throws JSONException {
        JSONObject user = server.user(body);
        if (user == null) {
            return GameServer.fail(EXPIRED);
        }
        if ("1".equals(server.flag(user).optString("parent_code_verify"))) {
            return GameServer.fail("You have already entered a friend's code.");
        }
        String code = body.optString("parentCode").trim();
        if (code.equalsIgnoreCase(user.getJSONObject("user").optString("userInvitationCode"))) {
            return GameServer.fail("This is your own code: enter a friend's code.");
        }
        for (JSONObject other : server.users.values()) {
            if (code.equalsIgnoreCase(other.getJSONObject("user").optString("userInvitationCode"))) {
                double points = server.settings().getDouble("parent_code_point_value");
                server.credit(user, "friend code", points);
                server.flag(user).put("parent_code_verify", "1");
                user.getJSONObject("user").put("userParentCode", code);
                return GameServer.ok(GameServer.points(points) + " credits added for your friend's code.",
                        server.balanceAndFlag(user));
            }
        }
        return GameServer.fail("No user has the code " + code + ".");
    }

    /** Takes the card's credits from the balance when it is enough; the app reads "data" in both cases. */
    static JSONObject redeem(GameServer server, JSONObject body) throws JSONException {
        JSONObject user = server.user(body);
        if (user == null) {
            return GameServer.fail(EXPIRED).put("data", new JSONObject());
        }
        JSONArray cards = server.data.getJSONArray("giftCards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            if (card.getString("id").equals(body.optString("giftCardId"))) {
                double credits = card.getDouble("credits");
                if (user.getDouble("net") < credits) {
                    return GameServer.fail("You need " + GameServer.points(credits) + " credits for this gift card; you have "
                            + GameServer.points(user.getDouble("net")) + ".").put("data", server.balance(user));
                }
                user.put("net", user.getDouble("net") - credits);
                user.put("redeem", user.getDouble("redeem") + credits);
                return GameServer.ok("Your gift card request is placed: " + GameServer.points(credits)
                        + " credits redeemed.", server.balance(user));
            }
        }
        return GameServer.fail("This gift card does not exist.").put("data", server.balance(user));
    }
}
