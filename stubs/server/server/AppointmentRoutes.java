package server;

/**
 * Part of the server stand-in: the appointments: lists, details, tracking, cancel, reschedule, feedback and voice instructions.
 */
final class AppointmentRoutes {

    private AppointmentRoutes() {
    }

    static void register() {
    }
}
