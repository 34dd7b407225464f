package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.BufferedInputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back end, which can't be had here: a small working server on
 * 127.0.0.1 (the BASE_URL_* string resources point at it) that answers each path the app calls
 * with the fields its callers read, from the data files in stubs/server/data and from the state it
 * keeps while it runs (users, one-time passwords, addresses, carts, orders, ...). What a request
 * sends changes what later requests get.
 *
 * Routes are registered by the *Routes classes beside this one, one per part of the app. HTTP is
 * read here on plain sockets, one request a connection: the app's paths may start with "//" (the
 * base URL ends with "/" and many paths start with one), which the JDK's own HTTP server refuses.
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
        int status = 200;
        String replyType = "application/json; charset=utf-8";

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
    private static ServerSocket server;
    private static final Gson GSON = new Gson();

    private AppServer() {
    }

    public static synchronized void route(String path, Route route) {
        ROUTES.put(normalize(path), route);
    }

    /** Starts the server once per process; a server already listening on the port is reused. */
    public static synchronized void ensureRunning() {
        if (server != null) return;
        Accounts.register();
        HomeRoutes.register();
        ServiceRoutes.register();
        BookingRoutes.register();
        AddressRoutes.register();
        AppointmentRoutes.register();
        ShopRoutes.register();
        ContentRoutes.register();
        TrackingRoutes.register();
        route("img", AppServer::image);
        route("__ping", call -> ok("pong", null));
        try {
            ServerSocket s = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
            ExecutorService workers = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "app-server");
                t.setDaemon(true);
                return t;
            });
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket socket = s.accept();
                        workers.execute(() -> serve(socket));
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "app-server-accept");
            accept.setDaemon(true);
            accept.start();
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

    /**
     * One HTTP/1.1 exchange on its own connection (the app's paths may start with "//", which the
     * JDK's own HTTP server refuses, so requests are read here).
     */
    private static void serve(Socket socket) {
        BUSY.incrementAndGet();
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            BufferedInputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) return;
            String[] parts = requestLine.split(" ");
            String target = parts.length > 1 ? parts[1] : "/";
            int q = target.indexOf('?');
            String path = normalize(q < 0 ? target : target.substring(0, q));
            Call call = new Call(parts[0], path);
            if (q >= 0) parseForm(target.substring(q + 1), call.query);
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) call.headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            byte[] body = readBody(in, call.headers);
            byte[] reply = handle(call, body);
            int code = call.status;
            String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : code == 404 ? " Not Found" : " Error") + "\r\n"
                    + "Content-Type: " + call.replyType + "\r\n"
                    + "Content-Length: " + reply.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            OutputStream out = s.getOutputStream();
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(reply);
            out.flush();
        } catch (IOException e) {
            log("connection failed: " + e);
        } finally {
            lastReply = System.currentTimeMillis();
            BUSY.decrementAndGet();
        }
    }

    private static final java.util.concurrent.atomic.AtomicInteger BUSY = new java.util.concurrent.atomic.AtomicInteger();
    private static volatile long lastReply;

    /** No request is being answered, and none was for this long (the device waits for the network). */
    public static boolean quietFor(long millis) {
        return BUSY.get() == 0 && System.currentTimeMillis() - lastReply > millis;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') line.write(c);
        }
        if (c == -1 && line.size() == 0) return null;
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.getOrDefault("transfer-encoding", ""))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                int n = size == null ? 0 : Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    readLine(in);
                    return out.toByteArray();
                }
                out.write(in.readNBytes(n));
                readLine(in);
            }
        }
        int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
        return in.readNBytes(length);
    }

    private static byte[] handle(Call call, byte[] body) {
        String path = call.path;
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
        Route route;
        String key = path;
        while (true) {
            route = ROUTES.get(key);
            if (route != null || key.isEmpty()) break;
            int cut = key.lastIndexOf('/');
            key = cut < 0 ? "" : key.substring(0, cut);
        }
        if (route == null) {
            call.status = 404;
            log(call.method + " /" + path + " -> 404");
            return GSON.toJson(fail("404", "No such path: " + path)).getBytes(StandardCharsets.UTF_8);
        }
        call.rest = normalize(path.substring(key.length()));
        try {
            Object result = route.handle(call);
            log(call.method + " /" + path);
            if (result instanceof byte[]) {
                call.replyType = path.endsWith(".png") ? "image/png" : "application/octet-stream";
                return (byte[]) result;
            }
            return (result instanceof String ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            call.status = 500;
            log(call.method + " /" + path + " -> 500 " + e);
            return GSON.toJson(fail("500", String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8);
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

    /** A plain picture for any image path: one solid colour, picked from the path. */
    private static Object image(Call call) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((call.rest.hashCode() & 0xff) / 255f, 0.35f, 0.95f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The full address of a path on this server, as the app's image and file fields hold it. */
    public static String url(String path) {
        return "http://127.0.0.1:" + PORT + "/" + normalize(path);
    }

    static void log(String message) {
        System.out.println("[server] " + message);
    }
}
