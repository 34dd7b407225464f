package server;

/**
 * Part of the server stand-in: booking a service: beauticians, slots, prime time, coupons, wallet redemption, order summary and the order placed.
 */
final class BookingRoutes {

    private BookingRoutes() {
    }

    static void register() {
    }
}
