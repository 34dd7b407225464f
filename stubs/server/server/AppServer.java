package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back end, which can't be had here: a small working server on
 * 127.0.0.1 (the BASE_URL_* string resources point at it) that answers each path the app calls
 * with the fields its callers read, from the data files in stubs/server/data and from the state it
 * keeps while it runs (users, one-time passwords, addresses, carts, orders, ...). What a request
 * sends changes what later requests get.
 *
 * Routes are registered by the *Routes classes beside this one, one per part of the app.
 */
public final class AppServer {

    /** The port the BASE_URL_* resources name. */
    public static final int PORT = 8731;

    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** One request: its method, path (and the rest of it after the route), query and body. */
    public static final class Call {
        public final String method;
        public final String path;
        public String rest = "";
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject body = new JsonObject();
        public final Map<String, byte[]> files = new HashMap<>();

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A parameter from the query or the body, or "". */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The first of these parameters that is present and not empty, or "". */
        public String param(String... names) {
            for (String n : names) {
                String v = param(n);
                if (!v.isEmpty() && !"null".equals(v)) return v;
            }
            return "";
        }

        /** The user the request is for: the bearer token's user, else the id it sends. */
        public String userId() {
            String auth = headers.getOrDefault("authorization", "");
            if (auth.startsWith("Bearer ")) {
                String id = TOKENS.get(auth.substring(7).trim());
                if (id != null) return id;
            }
            return param("userId", "user_id", "userid", "sellerId");
        }
    }

    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    /** Auth tokens handed out at login, each with its user's id. */
    public static final Map<String, String> TOKENS = new java.util.concurrent.ConcurrentHashMap<>();
    private static HttpServer server;
    private static final Gson GSON = new Gson();

    private AppServer() {
    }

    public static synchronized void route(String path, Route route) {
        ROUTES.put(normalize(path), route);
    }

    /** Starts the server once per process; a server already listening on the port is reused. */
    public static synchronized void ensureRunning() {
        if (server != null) return;
        route("__ping", call -> ok("pong", null));
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.createContext("/", AppServer::serve);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "app-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            log("listening on http://127.0.0.1:" + PORT + "/");
        } catch (BindException e) {
            if (!ping()) throw new IllegalStateException("port " + PORT + " is taken by something else", e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean ping() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/__ping").openConnection();
            c.setConnectTimeout(2000);
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getRawPath());
        Call call = new Call(exchange.getRequestMethod(), path);
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) parseForm(rawQuery, call.query);
        byte[] body = readAll(exchange.getRequestBody());
        String type = call.headers.getOrDefault("content-type", "");
        try {
            if (type.startsWith("multipart/form-data")) Multipart.parse(body, type, call);
            else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) call.body = JsonParser.parseString(text).getAsJsonObject();
                else parseForm(text, call.query);
            }
        } catch (RuntimeException e) {
            log("unreadable body for " + path + ": " + e);
        }
        Route route = null;
        String key = path;
        while (true) {
            route = ROUTES.get(key);
            if (route != null || key.isEmpty()) break;
            int cut = key.lastIndexOf('/');
            key = cut < 0 ? "" : key.substring(0, cut);
        }
        int code = 200;
        String reply;
        if (route == null) {
            code = 404;
            reply = GSON.toJson(fail("404", "No such path: " + path));
            log(call.method + " /" + path + " -> 404");
        } else {
            call.rest = normalize(path.substring(key.length()));
            try {
                Object result = route.handle(call);
                reply = result instanceof String ? (String) result : GSON.toJson(result);
                log(call.method + " /" + path);
            } catch (Exception e) {
                code = 500;
                reply = GSON.toJson(fail("500", String.valueOf(e.getMessage())));
                log(call.method + " /" + path + " -> 500 " + e);
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.startsWith("%PDF") ? "application/pdf" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ----- replies -----

    /** The envelope the app's models read: status, status_code, message and object. */
    public static JsonObject ok(String message, Object object) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("status_code", "200");
        o.addProperty("statusCode", 200);
        o.addProperty("message", message);
        if (object != null) o.add("object", GSON.toJsonTree(object));
        return o;
    }

    public static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "failure");
        o.addProperty("status_code", code);
        o.addProperty("statusCode", Integer.parseInt(code));
        o.addProperty("message", message);
        return o;
    }

    // ----- data files -----

    private static final Map<String, JsonObject> DATA = new HashMap<>();

    /** A data file of stubs/server/data, read once. */
    public static synchronized JsonObject data(String name) {
        return DATA.computeIfAbsent(name, n -> {
            File dir = new File(System.getProperty("server.data", "stubs/server/data"));
            try {
                return JsonParser.parseString(Files.readString(new File(dir, n + ".json").toPath())).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("no data file " + n + " in " + dir.getAbsolutePath(), e);
            }
        });
    }

    public static JsonArray array(String file, String name) {
        return data(file).getAsJsonArray(name);
    }

    static void log(String message) {
        System.out.println("[server] " + message);
    }
}
