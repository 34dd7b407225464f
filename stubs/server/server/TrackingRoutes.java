package server;

/**
 * Part of the server stand-in: the app's own analytics events and the push token.
 */
final class TrackingRoutes {

    private TrackingRoutes() {
    }

    static void register() {
    }
}
