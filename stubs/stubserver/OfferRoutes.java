// Stand-in for the game's server: hot offers, inbox (offers, their entries, notifications) and more apps.
package stubserver;

import com.galtevel.spinwin.retrofit.RetroClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

final class OfferRoutes {

    private OfferRoutes() {
    }

    static void register(final GameServer server) throws JSONException {
        // Each inbox offer's picture: a placeholder, stubs/pictures/offer-<Offer_Id>.png.
        JSONArray offers = server.data.getJSONArray("offers");
        for (int i = 0; i < offers.length(); i++) {
            String id = offers.getJSONObject(i).getString("Offer_Id");
            server.file("/offers/" + id + ".png", new File("stubs/pictures/offer-" + id + ".png"));
        }
        // Hot offers: every app, complete once the user's "installs" (credited installs) name its package; the range tasks.
        server.whenOnlyKeys(new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                JSONObject user = server.userById(request.body);
                if (user == null) {
                    return GameServer.fail("Unknown user.");
                }
                JSONArray installs = user.optJSONArray("installs");
                String done = installs == null ? "" : installs.toString();
                JSONArray apps = new JSONArray();
                JSONArray all = server.data.getJSONArray("hotOffers");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject app = new JSONObject(all.getJSONObject(i).toString());
                    app.put("Is_Complete", done.contains("\"" + app.getString("App_Package") + "\"") ? "1" : "0");
                    apps.put(app);
                }
                return GameServer.ok("Hot offers", apps).put("data1", server.data.getJSONArray("rangeTasks"));
            }
        }, "uniqueId");
        // Inbox offer list, with the flags; "offer" and "notification" count the inbox entries.
        server.whenOnlyKeys(new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                JSONObject user = server.user(request.body);
                if (user == null) {
                    return GameServer.fail("Please sign in again.");
                }
                JSONArray offers = new JSONArray();
                JSONArray all = server.data.getJSONArray("offers");
                for (int i = 0; i < all.length(); i++) {
                    String id = all.getJSONObject(i).getString("Offer_Id");
                    offers.put(new JSONObject().put("Offer_Id", id).put("Image", RetroClient.BASE_URL + "offers/" + id + ".png"));
                }
                JSONObject flag = server.flag(user);
                flag.put("offer", String.valueOf(offers.length()));
                flag.put("notification", String.valueOf(notifications(server, user).length()));
                return GameServer.ok("Offers", offers).put("flag", flag);
            }
        }, "uniqueId", "token");
        // The entries of one offer.
        server.whenKeys(new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                if (server.user(request.body) == null) {
                    return GameServer.fail("Please sign in again.");
                }
                JSONArray all = server.data.getJSONArray("offers");
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).getString("Offer_Id").equals(request.body.optString("Offer_Id"))) {
                        return GameServer.ok("Offer entries", all.getJSONObject(i).getJSONArray("entries"));
                    }
                }
                return GameServer.fail("No such offer.");
            }
        }, "uniqueId", "token", "Offer_Id");
        server.path("/inbox/notifications", new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                JSONObject user = server.user(request.body);
                if (user == null) {
                    return GameServer.fail("Please sign in again.");
                }
                return GameServer.ok("Notifications", notifications(server, user));
            }
        });
        server.path("/more/apps", new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                return GameServer.ok("More apps", server.data.getJSONArray("moreApps"));
            }
        });
    }

    /** The notices for everyone, then one for each of the user's credits, newest first. */
    static JSONArray notifications(GameServer server, JSONObject user) throws JSONException {
        JSONArray list = new JSONArray(server.data.getJSONArray("notifications").toString());
        JSONArray credits = user.getJSONArray("credits");
        for (int i = credits.length() - 1; i >= 0; i--) {
            JSONObject credit = credits.getJSONObject(i);
            list.put(new JSONObject().put("title", "+" + credit.getString("tagCredit") + " coins")
                    .put("message", credit.getString("tagName") + ", " + credit.getString("date")));
        }
        return list;
    }
}
