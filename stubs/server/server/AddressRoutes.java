package server;

/**
 * Part of the server stand-in: the user's saved addresses and the address checks.
 */
final class AddressRoutes {

    private AddressRoutes() {
    }

    static void register() {
    }
}
