package server;

/**
 * Part of the server stand-in: the product shop: categories, products, order summary, orders and replacements.
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register() {
    }
}
