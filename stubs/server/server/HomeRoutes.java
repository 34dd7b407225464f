package server;

/**
 * Part of the server stand-in: the home screen, its menu and tabs, search, location and hub, booking status.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register() {
    }
}
