package server;

/**
 * Part of the server stand-in: the service catalogue: categories, services, packages, details, add-ons, rate cards, home-care products and consultation.
 */
final class ServiceRoutes {

    private ServiceRoutes() {
    }

    static void register() {
    }
}
