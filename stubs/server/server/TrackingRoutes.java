package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the server stand-in: the app's own analytics events and the push token.
 * A tracking token is handed out on request and remembered; each saved event is kept with the
 * token it came with (known or not); the push token a user sends replaces the one before.
 */
public final class TrackingRoutes {

    /** Tracking tokens handed out. */
    public static final List<String> TRACKING_TOKENS = new CopyOnWriteArrayList<>();
    /** Events saved, oldest first: eventName, message (the attributes as JSON text), trackingToken, known. */
    public static final List<JsonObject> EVENTS = new CopyOnWriteArrayList<>();
    /** Each user's push token, by user id. */
    public static final Map<String, String> PUSH_TOKENS = new ConcurrentHashMap<>();

    private TrackingRoutes() {
    }

    static void register() {
        AppServer.route("track-event/token", call -> {
            String token = UUID.randomUUID().toString();
            TRACKING_TOKENS.add(token);
            JsonObject object = new JsonObject();
            object.addProperty("token", token);
            return AppServer.ok("Token created", object);
        });
        AppServer.route("track-event/save", call -> {
            String name = call.param("eventName");
            if (name.isEmpty()) return AppServer.fail("400", "eventName is required");
            JsonObject event = new JsonObject();
            event.addProperty("eventName", name);
            event.addProperty("message", call.param("message"));
            String token = call.param("trackingToken");
            event.addProperty("trackingToken", token);
            event.addProperty("known", TRACKING_TOKENS.contains(token));
            event.addProperty("userId", call.userId());
            EVENTS.add(event);
            return AppServer.ok("Event saved", null);
        });
        AppServer.route("userapi/fcm", call -> {
            String user = call.userId();
            String token = call.param("fcm");
            if (user.isEmpty() || token.isEmpty()) return AppServer.fail("400", "userId and fcm are required");
            PUSH_TOKENS.put(user, token);
            return AppServer.ok("Token updated", null);
        });
    }
}
