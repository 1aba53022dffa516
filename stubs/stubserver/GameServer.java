// Stand-in for the game's server: a small HTTP server on this machine (loopback) that keeps users,
// balances, task records and its data in memory, loaded from stubs/server-data.json, and answers each
// request with the JSON that the app parses, computed from the request and its state.
// The app hides its endpoint paths, so a request to a path that is not known here is answered by the
// keys of its JSON body; code written for this project uses plain paths, routed by path.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class GameServer {

    /** Answers one request: the parsed body (empty for a GET or a body that is not JSON). */
    public interface Route {
        JSONObject answer(Request request) throws JSONException;
    }

    public static class Request {
        public final String method;
        public final String path;
        public final String contentType;
        public final byte[] raw;
        public final JSONObject body;

        Request(String method, String path, String contentType, byte[] raw, JSONObject body) {
            this.method = method;
            this.path = path;
            this.contentType = contentType;
            this.raw = raw;
            this.body = body;
        }
    }

    /** A route for a path this server does not know, picked when the body has all of the keys. */
    private static class KeyRule {
        final String[] keys;
        final int exactCount;
        final Route route;

        KeyRule(String[] keys, int exactCount, Route route) {
            this.keys = keys;
            this.exactCount = exactCount;
            this.route = route;
        }

        boolean matches(JSONObject body) {
            for (String key : keys) {
                if (!body.has(key)) {
                    return false;
                }
            }
            return exactCount < 0 || body.length() == exactCount;
        }
    }

    public final JSONObject data;
    /** Users by their unique id, in the order they registered. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, Route> paths = new LinkedHashMap<>();
    private final List<KeyRule> rules = new ArrayList<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private Route unknownGet;
    private HttpServer http;

    public GameServer(File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        HomeRoutes.register(this);
        TaskRoutes.register(this);
        GameRoutes.register(this);
        PuzzleRoutes.register(this);
        OfferRoutes.register(this);
        WalletRoutes.register(this);
        LiveQuizRoutes.register(this);
        OfferSdkRoutes.register(this);
        SurveyRoutes.register(this);
    }

    /** Starts a server with the bundled data on the port of the given address (for the app, RetroClient.BASE_URL). */
    public static GameServer start(String address) throws IOException, JSONException {
        GameServer server = new GameServer(new File("stubs/server-data.json"));
        server.listen(URI.create(address).getPort());
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public void path(String path, Route route) {
        paths.put(path, route);
    }

    /** Serves a file's bytes at this path (a picture an offer names). */
    public void file(String path, File file) {
        files.put(path, file);
    }

    /** Answers a request to an unknown path whose body has all of these keys. */
    public void whenKeys(Route route, String... keys) {
        rules.add(new KeyRule(keys, -1, route));
    }

    /** Answers a request to an unknown path whose body has exactly these keys. */
    public void whenOnlyKeys(Route route, String... keys) {
        rules.add(new KeyRule(keys, keys.length, route));
    }

    /** Answers a GET to an unknown path. */
    public void whenUnknownGet(Route route) {
        unknownGet = route;
    }

    private void handle(HttpExchange exchange) throws IOException {
        File file = files.get(exchange.getRequestURI().getPath());
        if (file != null) {
            byte[] bytes = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        byte[] answer;
        int status = 200;
        try {
            byte[] raw = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JSONObject body = new JSONObject();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                body = new JSONObject(text);
            }
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    contentType == null ? "" : contentType, raw, body);
            Route route = route(request);
            if (route == null) {
                status = 404;
                answer = fail("Unknown request").toString().getBytes(StandardCharsets.UTF_8);
            } else {
                JSONObject reply;
                synchronized (this) {
                    reply = route.answer(request);
                }
                answer = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private Route route(Request request) {
        Route route = paths.get(request.path);
        if (route != null) {
            return route;
        }
        if ("GET".equals(request.method)) {
            return unknownGet;
        }
        for (KeyRule rule : rules) {
            if (rule.matches(request.body)) {
                return rule.route;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ----- answers -----

    public static JSONObject ok(String message, Object data) throws JSONException {
        JSONObject reply = new JSONObject().put("response", true).put("message", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    public static JSONObject fail(String message) {
        try {
            return new JSONObject().put("response", false).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ----- users -----

    public JSONObject settings() throws JSONException {
        return data.getJSONObject("commonParameter");
    }

    /** The user that a request names by its token and unique id, or null. */
    public JSONObject user(JSONObject body) {
        JSONObject user = users.get(body.optString("uniqueId"));
        if (user == null || !user.optString("token").equals(body.optString("token"))) {
            return null;
        }
        return user;
    }

    /** The user that a request names by its unique id alone, or null. */
    public JSONObject userById(JSONObject body) {
        return users.get(body.optString("uniqueId"));
    }

    public JSONObject userByMail(String mailId) {
        for (JSONObject user : users.values()) {
            if (user.optJSONObject("user").optString("mailId").equalsIgnoreCase(mailId)) {
                return user;
            }
        }
        return null;
    }

    public JSONObject newUser(JSONObject body) throws JSONException {
        String uniqueId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        JSONObject profile = new JSONObject()
                .put("id", String.valueOf(users.size() + 1))
                .put("firstName", body.optString("firstName"))
                .put("lastName", body.optString("lastName"))
                .put("mailId", body.optString("mailId"))
                .put("ipAdd", body.optString("ipAdd"))
                .put("imeiAdd", body.optString("imeiAdd"))
                .put("deviceId", body.optString("deviceId"))
                .put("androidId", body.optString("androidId"))
                .put("unique_id", uniqueId)
                .put("country", body.optString("Country"))
                .put("userInvitationCode", "SW" + uniqueId.substring(0, 6).toUpperCase(Locale.ROOT))
                .put("userParentCode", "");
        JSONObject user = new JSONObject()
                .put("user", profile)
                .put("token", UUID.randomUUID().toString())
                .put("net", 0.0).put("total", 0.0).put("redeem", 0.0)
                .put("flag", new JSONObject(data.getJSONObject("newUserFlag").toString()))
                .put("credits", new JSONArray())
                .put("day", today());
        users.put(uniqueId, user);
        return user;
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** The user's task flags, the daily ones reset when a new day has begun. */
    public JSONObject flag(JSONObject user) throws JSONException {
        if (!today().equals(user.getString("day"))) {
            JSONObject fresh = data.getJSONObject("newUserFlag");
            JSONArray daily = data.getJSONArray("dailyFlags");
            for (int i = 0; i < daily.length(); i++) {
                user.getJSONObject("flag").put(daily.getString(i), fresh.get(daily.getString(i)));
            }
            user.put("day", today());
        }
        return user.getJSONObject("flag");
    }

    public static String points(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    public JSONObject balance(JSONObject user) throws JSONException {
        return new JSONObject()
                .put("net_balance", points(user.getDouble("net")))
                .put("totalbalance", points(user.getDouble("total")))
                .put("redeem_balance", points(user.getDouble("redeem")));
    }

    /** Adds points to the user's balance and records the credit in the user's history. */
    public void credit(JSONObject user, String tagName, double points) throws JSONException {
        user.put("net", user.getDouble("net") + points);
        user.put("total", user.getDouble("total") + points);
        user.getJSONArray("credits").put(new JSONObject()
                .put("tagName", tagName)
                .put("tagCredit", points(points))
                .put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date())));
    }

    /** The "data" of a task answer: the balance and the flags. */
    public JSONObject balanceAndFlag(JSONObject user) throws JSONException {
        return new JSONObject().put("balance", balance(user)).put("flag", flag(user));
    }
}
