package stubs.cloud;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the controller cloud's REST server (a server that commands the controllers, not
 * rebuilt here). It runs on 127.0.0.1 at a free port (JDK HttpServer), starts from its data file
 * cloud-data.json, keeps in memory what the app sends and returns it on the next read.
 *
 * The store maps a path ("v2/rooms") to its JSON. GET returns the stored value, or the element of
 * the parent collection whose id or uuid is the last segment; PUT replaces it, POST adds to a
 * collection, DELETE removes. Paths with their own rules are routes. A session (POST v2/session,
 * cookie JSESSIONID) is needed for everything but the session itself: else 401. Paths under "api/"
 * stand in for the outside weather service's hourly forecast, which needs no session.
 */
public class CloudServer {

    /** A path with its own rule: the matcher's groups are the path's variables. */
    public interface Handler {
        Object handle(Request request) throws IOException;
    }

    public final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonNode body;
        public final JsonNode user;
        public final Matcher match;
        public final Headers headers;
        final Headers answerHeaders = new Headers();
        String cookie;
        int status = 200;

        Request(String method, String path, Map<String, String> query, JsonNode body, JsonNode user, Matcher match,
                Headers headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.user = user;
            this.match = match;
            this.headers = headers;
        }

        public void status(int status) {
            this.status = status;
        }

        /** A header of the answer. */
        public void header(String name, String value) {
            answerHeaders.set(name, value);
        }
    }

    private static final String BASE = "/web/";

    private final ObjectMapper mapper = new ObjectMapper();
    private final ObjectNode store;
    private final Map<String, JsonNode> sessions = new ConcurrentHashMap<>();
    private final Map<Pattern, Map<String, Handler>> routes = new HashMap<>();
    private final HttpServer server;
    /** The rules of the home's data: attribute values, scenes, alarm, users, box, wallet. */
    public final CloudRoutes rules;
    /** The outside hosts of pictures. */
    public final ImageHost images;

    public CloudServer() throws IOException {
        try (InputStream in = CloudServer.class.getResourceAsStream("cloud-data.json")) {
            store = (ObjectNode) mapper.readTree(in);
        }
        route("POST", "v2/session", this::logIn);
        route("GET", "v2/session", r -> result(r.user != null));
        route("DELETE", "v2/session", r -> {
            sessions.values().remove(r.user);
            return result(true);
        });
        route("GET", "v2/users/current", r -> r.user);
        route("POST", "v2/box/register", this::register);
        rules = new CloudRoutes(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(BASE, this::serve);
        images = new ImageHost(server);
        server.start();
    }

    /** The base URL the app is pointed at, ending with "/". */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    /** What the store holds at a path now. */
    public synchronized JsonNode get(String path) {
        return store.get(path);
    }

    public void route(String method, String pathPattern, Handler handler) {
        routes.computeIfAbsent(Pattern.compile(pathPattern), p -> new HashMap<>()).put(method, handler);
    }

    public ObjectNode result(boolean success) {
        return mapper.createObjectNode().put("success", success);
    }

    public ArrayNode array(String path) {
        JsonNode node = store.get(path);
        return node instanceof ArrayNode ? (ArrayNode) node : store.putArray(path);
    }

    public JsonNode find(String path, String key) {
        // a path that holds no list (such as the box, parent of "v2/box/reboot") is left as it is
        for (JsonNode item : store.get(path) instanceof ArrayNode ? store.get(path) : mapper.createArrayNode()) {
            if (key.equals(item.path("id").asText(null)) || key.equals(item.path("uuid").asText(null))) {
                return item;
            }
        }
        return null;
    }

    private Object logIn(Request r) {
        for (JsonNode user : array("v2/users")) {
            if (user.path("username").asText().equals(r.body.path("username").asText())
                    && user.path("password").asText().equals(r.body.path("password").asText())) {
                String id = UUID.randomUUID().toString();
                sessions.put(id, user);
                r.cookie = "JSESSIONID=" + id + "; Path=/";
                return result(true).put("sessionId", id);
            }
        }
        return result(false).put("error", "wrong_credentials");
    }

    /** A controller the cloud knows is added to the account's boxes; an unknown serial is refused. */
    private Object register(Request r) {
        String serial = r.query.get("serial");
        boolean known = false;
        for (JsonNode controller : array("controllers")) {
            known |= controller.asText().equals(serial);
        }
        if (known && find("v2/box/list", serial) == null && "true".equals(r.query.get("save"))) {
            array("v2/box/list").addObject().put("serial", serial).put("id", serial).put("online", true);
        }
        return mapper.createObjectNode().put("registered", known).put("saved", known)
                .put("username", r.user.path("username").asText());
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE.length());
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            byte[] in = exchange.getRequestBody().readAllBytes();
            JsonNode body = in.length == 0 ? mapper.nullNode() : readBody(in);
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            JsonNode user = null;
            if (cookies != null) {
                for (String cookie : cookies.split(";\\s*")) {
                    if (cookie.startsWith("JSESSIONID=")) {
                        user = sessions.get(cookie.substring("JSESSIONID=".length()));
                    }
                }
            }
            Object answer;
            Request request;
            synchronized (this) {
                Handler handler = null;
                Matcher match = null;
                for (Map.Entry<Pattern, Map<String, Handler>> route : routes.entrySet()) {
                    Matcher m = route.getKey().matcher(path);
                    if (m.matches() && route.getValue().containsKey(exchange.getRequestMethod())) {
                        handler = route.getValue().get(exchange.getRequestMethod());
                        match = m;
                    }
                }
                request = new Request(exchange.getRequestMethod(), path, query, body, user, match,
                        exchange.getRequestHeaders());
                if (user == null && !path.equals("v2/session") && !path.startsWith("api/")) {
                    request.status(401);
                    answer = result(false).put("error", "not_logged_in");
                } else {
                    answer = handler != null ? handler.handle(request) : generic(request);
                }
            }
            byte[] out = answer instanceof String ? ((String) answer).getBytes(StandardCharsets.UTF_8)
                    : answer == null ? new byte[0] : mapper.writeValueAsBytes(answer);
            exchange.getResponseHeaders().set("Content-Type",
                    answer instanceof String ? "text/plain;charset=UTF-8" : "application/json;charset=UTF-8");
            if (request.cookie != null) {
                exchange.getResponseHeaders().add("Set-Cookie", request.cookie);
            }
            exchange.getResponseHeaders().putAll(request.answerHeaders);
            // no kept-alive connection outlives a test's server for the next one to meet
            exchange.getResponseHeaders().set("Connection", "close");
            exchange.sendResponseHeaders(request.status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    private JsonNode readBody(byte[] in) {
        try {
            return mapper.readTree(in);
        } catch (IOException e) {
            return mapper.getNodeFactory().textNode(new String(in, StandardCharsets.UTF_8));
        }
    }

    /** The store's own rules for paths without a route. */
    Object generic(Request r) {
        String path = r.path;
        int slash = path.lastIndexOf('/');
        String parent = slash < 0 ? "" : path.substring(0, slash);
        String key = path.substring(slash + 1);
        JsonNode item = store.has(path) ? null : find(parent, key);
        switch (r.method) {
            case "GET":
                if (store.has(path)) {
                    return store.get(path);
                }
                if (item == null) {
                    r.status(404);
                }
                return item;
            case "PUT":
                if (item instanceof ObjectNode && r.body.isObject()) {
                    ((ObjectNode) item).setAll((ObjectNode) r.body);
                } else {
                    store.set(path, r.body);
                }
                return result(true);
            case "POST":
                JsonNode added = r.body.isObject() ? r.body.deepCopy() : mapper.createObjectNode()
                        .setAll(requestLog(r));
                // a new item (no id, or the id 0 of a bean not yet saved) gets the next id
                if (store.get(path) instanceof ArrayNode && r.body.isObject() && added.path("id").asInt() == 0
                        && !added.has("uuid")) {
                    ((ObjectNode) added).put("id", nextId(array(path)));
                }
                array(path).add(added);
                return result(true);
            case "DELETE":
                if (item != null) {
                    Iterator<JsonNode> items = array(parent).elements();
                    while (items.hasNext()) {
                        if (items.next() == item) {
                            items.remove();
                        }
                    }
                } else {
                    store.remove(path);
                }
                return result(true);
            default:
                r.status(405);
                return null;
        }
    }

    /** A command without a JSON body is kept as its query and body text. */
    private ObjectNode requestLog(Request r) {
        ObjectNode entry = mapper.createObjectNode();
        for (Map.Entry<String, String> q : r.query.entrySet()) {
            entry.put(q.getKey(), q.getValue());
        }
        if (!r.body.isNull()) {
            entry.set("body", r.body);
        }
        return entry;
    }

    private int nextId(ArrayNode items) {
        int max = 0;
        for (JsonNode item : items) {
            max = Math.max(max, item.path("id").asInt());
        }
        return max + 1;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
