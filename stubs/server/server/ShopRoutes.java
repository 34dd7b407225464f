package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the server stand-in: the product shop: categories, products, order summary, orders and replacements
 * (the payment checksum a Paytm payment asks for first is BookingRoutes's).
 * Categories, sub-categories and products come from the catalogue; the shop's banners, order limits,
 * combos, replacement choices and delivery rule from shop.json. Orders placed are kept here (they are
 * not service bookings) and listed in the user's history, where a new one can be cancelled.
 */
final class ShopRoutes {

    /** Product orders, newest last, in the shape the history screen reads (from start, the known user's of shop.json). */
    static final List<JsonObject> ORDERS = new CopyOnWriteArrayList<>();

    private static final int NEW_ORDER = 1, CANCELLED = 4;
    private static final int PREPAID = 0, PAY_TM_ONLINE = 2;

    private ShopRoutes() {
    }

    static void register() {
        String p = "product-sell-to-customer/";
        AppServer.route(p + "categories", call -> AppServer.ok("Categories", categories()));
        AppServer.route(p + "banners", call -> AppServer.ok("Banners", banners("banners", "bannerContentImages")));
        AppServer.route(p + "footer-banners", call -> AppServer.ok("Footer banners", banners("footerBanners", "bannerContentImage")));
        AppServer.route(p + "sub-categories", call -> AppServer.ok("Sub categories", subCategories(call.param("cid"))));
        AppServer.route(p + "products", call -> AppServer.ok("Products", products(call.param("cid"), call.param("scid"))));
        AppServer.route(p + "product-replace", call -> replacements(call.param("pid")));
        AppServer.route(p + "order-summary", call -> {
            JsonObject summary = summary(call.body);
            return summary.has("error") ? AppServer.fail("400", summary.get("error").getAsString()) : AppServer.ok("Order summary", summary);
        });
        AppServer.route(p + "create-order", ShopRoutes::createOrder);
        AppServer.route(p + "my-order", call -> AppServer.ok("Orders", mine(call.userId())));
        AppServer.route(p + "cancel", ShopRoutes::cancel);
        for (JsonElement e : shop().getAsJsonArray("orders")) ORDERS.add(e.getAsJsonObject().deepCopy());
    }

    private static JsonObject shop() {
        return AppServer.data("shop");
    }

    private static int id(JsonObject o, String name) {
        return Integer.parseInt(o.get(name).getAsString());
    }

    private static JsonArray categories() {
        JsonArray list = new JsonArray();
        for (JsonElement e : AppServer.array("catalogue", "productCategories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", id(c, "id"));
            o.addProperty("name", c.get("name").getAsString());
            o.addProperty("httppath", AppServer.url(c.get("image").getAsString()));
            o.addProperty("status", true);
            o.addProperty("visible_to_customer", true);
            list.add(o);
        }
        return list;
    }

    /** Each banner opens the products of its category (the app's product deep link). */
    private static JsonArray banners(String name, String imagesKey) {
        JsonArray list = new JsonArray();
        int sort = 0;
        for (JsonElement e : shop().getAsJsonArray(name)) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", id(b, "id"));
            o.addProperty("httppath", AppServer.url(b.get("image").getAsString()));
            o.addProperty("filepath", b.get("image").getAsString());
            o.addProperty("deeplinkCode", 5);
            o.addProperty("isClickable", true);
            o.addProperty("status", true);
            o.addProperty("sort", ++sort);
            o.addProperty("productCategoryId", id(b, "productCategoryId"));
            o.addProperty("productSubCategoryId", id(b, "productSubCategoryId"));
            o.addProperty("productId", id(b, "productId"));
            o.add(imagesKey, new JsonArray());
            list.add(o);
        }
        return list;
    }

    private static JsonArray subCategories(String categoryId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : AppServer.array("catalogue", "productSubCategories")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.get("categoryId").getAsString().equals(categoryId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", id(s, "id"));
            o.addProperty("catid", id(s, "categoryId"));
            o.addProperty("name", s.get("name").getAsString());
            o.addProperty("status", true);
            o.addProperty("visible_to_customer", true);
            list.add(o);
        }
        return list;
    }

    /** The catalogue's products and the shop's combos, in the raw shape of the data files. */
    private static List<JsonObject> allProducts() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : AppServer.array("catalogue", "products")) all.add(e.getAsJsonObject());
        for (JsonElement e : shop().getAsJsonArray("comboProducts")) all.add(e.getAsJsonObject());
        return all;
    }

    private static JsonObject product(int productId) {
        for (JsonObject p : allProducts()) if (id(p, "id") == productId) return p;
        return null;
    }

    private static JsonArray products(String categoryId, String subCategoryId) {
        JsonArray list = new JsonArray();
        for (JsonObject p : allProducts()) {
            if (!p.get("categoryId").getAsString().equals(categoryId) || !p.get("subCategoryId").getAsString().equals(subCategoryId))
                continue;
            JsonObject detail = shop().getAsJsonObject("details").getAsJsonObject(p.get("id").getAsString());
            float gst = detail.get("gst").getAsFloat();
            JsonObject o = new JsonObject();
            o.addProperty("id", id(p, "id"));
            o.addProperty("name", p.get("name").getAsString());
            o.addProperty("title", p.get("name").getAsString());
            o.addProperty("shortDescription", detail.get("description").getAsString());
            o.addProperty("filePath", "img/product-" + p.get("id").getAsString() + ".png");
            o.addProperty("httpPath", AppServer.url("img/product-" + p.get("id").getAsString() + ".png"));
            o.addProperty("pCategoryId", id(p, "categoryId"));
            o.addProperty("pSubcategoryId", id(p, "subCategoryId"));
            o.addProperty("mrp", p.get("mrp").getAsInt());
            o.addProperty("baseprice", p.get("price").getAsInt());
            o.addProperty("price_for_customer", p.get("price").getAsInt());
            o.addProperty("discount_for_customer", p.get("mrp").getAsInt() - p.get("price").getAsInt());
            o.addProperty("cgst", gst / 2);
            o.addProperty("sgst", gst / 2);
            o.addProperty("minOrderProductLimit", detail.get("min").getAsInt());
            o.addProperty("maxOrderProductLimit", detail.get("max").getAsInt());
            o.addProperty("video_id", p.get("video").getAsString());
            o.addProperty("status", true);
            o.addProperty("isProductSellToCustomer", true);
            o.addProperty("isProductActiveForPurchase", true);
            o.addProperty("isProductCombo", p.has("combos"));
            if (p.has("combos")) o.add("combos", p.get("combos"));
            list.add(o);
        }
        return list;
    }

    /** The replacement groups of a combo's items, each with the products its item may be swapped for. */
    private static Object replacements(String productId) {
        JsonObject p = productId.isEmpty() ? null : product(Integer.parseInt(productId));
        if (p == null || !p.has("combos")) return AppServer.fail("404", "This product has no items to change");
        JsonArray list = new JsonArray();
        for (JsonElement item : p.getAsJsonArray("combos")) {
            JsonObject group = group(item.getAsJsonObject().get("majorproductid").getAsInt());
            if (group == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("majorproductid", group.get("majorproductid").getAsInt());
            JsonArray options = new JsonArray();
            for (JsonElement e : group.getAsJsonArray("products")) {
                JsonObject option = e.getAsJsonObject().deepCopy();
                option.addProperty("majorproductid", group.get("majorproductid").getAsInt());
                options.add(option);
            }
            o.add("repalcementLst", options);
            list.add(o);
        }
        return AppServer.ok("Replacements", list);
    }

    private static JsonObject group(int majorProductId) {
        for (JsonElement e : shop().getAsJsonArray("replacements"))
            if (e.getAsJsonObject().get("majorproductid").getAsInt() == majorProductId) return e.getAsJsonObject();
        return null;
    }

    /** A combo item the shop offers: a combo's own item or one of its replacements. */
    private static JsonObject comboItem(JsonObject combo, int productId) {
        for (JsonElement item : combo.getAsJsonArray("combos")) {
            JsonObject i = item.getAsJsonObject();
            if (i.get("productid").getAsInt() == productId) return i;
            JsonObject group = group(i.get("majorproductid").getAsInt());
            if (group == null) continue;
            for (JsonElement e : group.getAsJsonArray("products"))
                if (e.getAsJsonObject().get("productid").getAsInt() == productId) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Prices the cart the app sends ("prods": pid, pQntity, and for a combo the item ids of every
     * unit): total, delivery (free from the shop's threshold), payable, and the GST the prices
     * include. Also the order lines. An "error" field says why a cart can't be priced.
     */
    static JsonObject summary(JsonObject body) {
        JsonObject result = new JsonObject();
        JsonArray lines = new JsonArray();
        JsonElement prods = body.get("prods");
        if (prods == null || !prods.isJsonArray() || prods.getAsJsonArray().size() == 0) {
            result.addProperty("error", "Cart is empty. Add products in cart to proceed");
            return result;
        }
        int total = 0;
        double tax = 0;
        for (JsonElement e : prods.getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = product(line.get("pid").getAsInt());
            int quantity = line.get("pQntity").getAsInt();
            if (p == null) {
                result.addProperty("error", "Product " + line.get("pid").getAsString() + " is not sold any more");
                return result;
            }
            JsonObject detail = shop().getAsJsonObject("details").getAsJsonObject(p.get("id").getAsString());
            if (quantity < detail.get("min").getAsInt() || quantity > detail.get("max").getAsInt()) {
                result.addProperty("error", p.get("name").getAsString() + " can be ordered " + detail.get("min").getAsInt()
                        + " to " + detail.get("max").getAsInt() + " at a time");
                return result;
            }
            int price = 0;
            JsonArray items = new JsonArray();
            if (p.has("combos") && line.has("prodIds")) {
                for (JsonElement itemId : line.getAsJsonArray("prodIds")) {
                    JsonObject item = comboItem(p, itemId.getAsInt());
                    if (item == null) {
                        result.addProperty("error", "An item of " + p.get("name").getAsString() + " is not available");
                        return result;
                    }
                    price += item.get("price").getAsInt();
                    JsonObject o = new JsonObject();
                    o.addProperty("prodId", item.get("productid").getAsInt());
                    o.addProperty("pname", item.get("productname").getAsString());
                    o.addProperty("price_per_item", item.get("price").getAsInt());
                    o.addProperty("mrp", item.get("mrp").getAsInt());
                    items.add(o);
                }
            } else {
                price = quantity * p.get("price").getAsInt();
            }
            total += price;
            tax += price * detail.get("gst").getAsDouble() / (100 + detail.get("gst").getAsDouble());
            JsonObject o = new JsonObject();
            o.addProperty("pid", id(p, "id"));
            o.addProperty("product_name", p.get("name").getAsString());
            o.addProperty("quantity", quantity);
            o.addProperty("total_price", price);
            o.addProperty("isCombo", p.has("combos"));
            o.add("combos", items);
            lines.add(o);
        }
        JsonObject delivery = shop().getAsJsonObject("delivery");
        int deliveryCharges = total >= delivery.get("freeFrom").getAsInt() ? 0 : delivery.get("charge").getAsInt();
        double taxTotal = Math.round(tax * 100) / 100.0;
        result.addProperty("total", total);
        result.addProperty("delivery_charges", deliveryCharges);
        result.addProperty("payable", total + deliveryCharges);
        result.addProperty("taxTotal", taxTotal);
        result.addProperty("cgst", taxTotal / 2);
        result.addProperty("sgst", taxTotal / 2);
        result.addProperty("igst", 0);
        result.add("lines", lines);
        return result;
    }

    /** Places the order; an online mode needs the payment's transaction id. */
    private static Object createOrder(AppServer.Call call) {
        String userId = call.userId();
        if (userId.isEmpty()) return AppServer.fail("401", "Please log in to place an order");
        JsonObject summary = summary(call.body);
        if (summary.has("error")) return AppServer.fail("400", summary.get("error").getAsString());
        int mode = Integer.parseInt(call.param("payment_mode").isEmpty() ? "-1" : call.param("payment_mode"));
        boolean online = mode == PREPAID || mode == PAY_TM_ONLINE;
        if (online && call.param("payment_source_txnid").isEmpty())
            return AppServer.fail("402", "Payment was not received. Your order is not placed");
        String oid = Store.nextOrderId();
        JsonObject order = new JsonObject();
        order.addProperty("oid", Integer.parseInt(oid));
        order.addProperty("doid", "PR" + oid);
        order.addProperty("userId", userId);
        order.addProperty("created_at", System.currentTimeMillis());
        order.addProperty("orderStsCode", NEW_ORDER);
        order.addProperty("orderSts", "New");
        order.addProperty("total", summary.get("total").getAsInt());
        order.addProperty("delivery_charges", summary.get("delivery_charges").getAsInt());
        order.addProperty("payable", summary.get("payable").getAsInt());
        order.addProperty("payment_mode", mode);
        order.addProperty("payment_source", call.param("payment_source"));
        order.addProperty("payment_option", online ? "Paid online" : "Pay on delivery");
        order.addProperty("payment_source_txnid", call.param("payment_source_txnid"));
        order.add("products", summary.get("lines"));
        ORDERS.add(order);
        return AppServer.ok("Your order " + order.get("doid").getAsString() + " is placed", order);
    }

    private static JsonArray mine(String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject o : ORDERS) if (o.get("userId").getAsString().equals(userId)) list.add(o);
        return list;
    }

    private static Object cancel(AppServer.Call call) {
        String userId = call.userId();
        for (JsonObject o : ORDERS) {
            if (!o.get("oid").getAsString().equals(call.param("oid")) || !o.get("userId").getAsString().equals(userId)) continue;
            if (o.get("orderStsCode").getAsInt() != NEW_ORDER)
                return AppServer.fail("400", "This order is " + o.get("orderSts").getAsString().toLowerCase() + " and can't be cancelled");
            o.addProperty("orderStsCode", CANCELLED);
            o.addProperty("orderSts", "Cancelled");
            return AppServer.ok("Your order " + o.get("doid").getAsString() + " is cancelled", null);
        }
        return AppServer.fail("404", "No such order");
    }
}
