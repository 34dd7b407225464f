package server;

/**
 * Part of the server stand-in: wallet, rewards, cash-back, beauty coins, vouchers, FAQ and PDFs, franchise, blog and remedies.
 */
final class ContentRoutes {

    private ContentRoutes() {
    }

    static void register() {
    }
}
