// Stand-in for the offer SDK's server: rewarded video offers and their views.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class OfferSdkRoutes {

    private OfferSdkRoutes() {
    }

    static void register(final GameServer server) {
        // the video offers that the user has not watched yet, at most "count", each with its values
        // in the order the SDK reads them: id, third-party page, video page, seconds
        server.path("/videolab/offers", new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                JSONObject form = form(request);
                JSONObject user = user(server, form);
                if (user == null) {
                    return GameServer.fail("This app or user is not known to the video offers.");
                }
                JSONArray offers = new JSONArray();
                JSONArray all = server.data.getJSONArray("videoOffers");
                for (int i = 0; i < all.length() && offers.length() < form.optInt("count", all.length()); i++) {
                    JSONObject offer = all.getJSONObject(i);
                    if (!viewed(user, offer.getString("id"))) {
                        offers.put(new JSONObject().put("id", offer.getString("id")).put("tp", offer.getString("tp"))
                                .put("video", offer.getString("video")).put("seconds", offer.getInt("seconds")));
                    }
                }
                if (offers.length() == 0) {
                    return GameServer.fail("No more videos for now. Please come back later.");
                }
                return GameServer.ok("Video offers", offers);
            }
        });
        // a watched video: recorded once per user and offer, its points credited to the user
        server.path("/videolab/view", new GameServer.Route() {
            @Override
            public JSONObject answer(GameServer.Request request) throws JSONException {
                JSONObject form = form(request);
                JSONObject user = user(server, form);
                if (user == null) {
                    return GameServer.fail("This app or user is not known to the video offers.");
                }
                JSONArray all = server.data.getJSONArray("videoOffers");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject offer = all.getJSONObject(i);
                    if (offer.getString("id").equals(form.optString("offer")) && !viewed(user, offer.getString("id"))) {
                        user.getJSONArray("videoViews").put(offer.getString("id"));
                        server.credit(user, "videolab", offer.getDouble("points"));
                        return GameServer.ok("You have been rewarded!", server.balance(user));
                    }
                }
                return GameServer.fail("This video gives no reward.");
            }
        });
    }

    /** The user a request names by "pubuid", when its app id and secret key are the app's settings. */
    static JSONObject user(GameServer server, JSONObject form) throws JSONException {
        JSONObject user = server.users.get(form.optString("pubuid"));
        if (user == null || !server.settings().optString("TorroAppid").equals(form.optString("appid"))
                || !server.settings().optString("TorroSecretkey").equals(form.optString("secret"))) {
            return null;
        }
        if (!user.has("videoViews")) {
            user.put("videoViews", new JSONArray());
        }
        return user;
    }

    static boolean viewed(JSONObject user, String offerId) throws JSONException {
        JSONArray views = user.getJSONArray("videoViews");
        for (int i = 0; i < views.length(); i++) {
            if (views.getString(i).equals(offerId)) {
                return true;
            }
        }
        return false;
    }

    /** The fields of a form-encoded body. */
    static JSONObject form(GameServer.Request request) throws JSONException {
        JSONObject form = new JSONObject();
        for (String pair : new String(request.raw, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
