package server;

import static server.AppServer.fail;
import static server.AppServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the server stand-in: the home screen, its menu and tabs, search, location and hub, booking status.
 * Banners, reviews, the bottom tab's main category and search answer from catalogue.json (and
 * home.json for what only home shows); the booking card from the orders in Store; the location
 * tracker keeps what it is sent.
 */
final class HomeRoutes {

    /** Locations the app reported to the tracker, oldest first. */
    static final List<JsonObject> TRACKED = new CopyOnWriteArrayList<>();

    private HomeRoutes() {
    }

    static void register() {
        AppServer.route("userapi/home/extra", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("videoURL", AppServer.data("home").get("safetyVideo").getAsString());
            return ok("Home extras", o);
        });
        AppServer.route("userapi/banner/all", call -> ok("Banners", banners(AppServer.array("catalogue", "banners"), "image_url")));
        AppServer.route("footer/banners", call -> ok("Footer banners", banners(AppServer.array("catalogue", "footerBanners"), "httppath")));
        AppServer.route("footer/slider-banners", call -> ok("Slider banners", banners(AppServer.array("home", "sliderBanners"), "httppath")));
        AppServer.route("bottom-services", HomeRoutes::bottomService);
        AppServer.route("customer-reviews", call -> ok("Reviews", reviews()));
        AppServer.route("product-image/all", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", AppServer.array("catalogue", "products").size() > 0);
            o.addProperty("httpPath", AppServer.url(AppServer.data("home").get("productsBanner").getAsString()));
            return ok("Products", o);
        });
        AppServer.route("services/search", HomeRoutes::search);
        AppServer.route("location-tracker", call -> {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"user_id", "address", "city", "state", "pincode", "latitude", "longitude"})
                o.addProperty(k, call.param(k));
            TRACKED.add(o);
            return ok("Location saved", null);
        });
        AppServer.route("order/last-active-order", HomeRoutes::lastActiveOrder);
        AppServer.route("order/last-completed-order-service", HomeRoutes::lastCompletedService);
    }

    private static JsonObject byId(String list, String id) {
        for (JsonElement e : AppServer.array("catalogue", list))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Banners in the shape the home models read; imageKey is where each model reads the picture. */
    private static JsonArray banners(JsonArray source, String imageKey) {
        JsonArray out = new JsonArray();
        int sort = 0;
        for (JsonElement e : source) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", b.get("id").getAsInt());
            o.addProperty("name", str(b, "title"));
            o.addProperty(imageKey, AppServer.url(str(b, "image")));
            o.addProperty("filepath", str(b, "image"));
            o.addProperty("sort", ++sort);
            o.addProperty("status", true);
            o.addProperty("isClickable", true);
            String catId = str(b, "categoryId");
            JsonObject category = catId.isEmpty() ? null : byId("categories", catId);
            if (category != null) {
                o.addProperty("catId", catId);
                o.addProperty("mainCategoryId", category.get("mainCategoryId").getAsInt());
            } else if (b.has("mainCategoryId")) {
                o.addProperty("mainCategoryId", b.get("mainCategoryId").getAsInt());
            }
            JsonObject main = o.has("mainCategoryId") ? byId("mainCategories", o.get("mainCategoryId").getAsString()) : null;
            if (main != null) o.addProperty("mainCategoryName", str(main, "name"));
            out.add(o);
        }
        return out;
    }

    /** The bottom tab's main category: the hub's first one; none for an unknown hub. */
    private static Object bottomService(AppServer.Call call) {
        if (byId("hubs", call.param("hid")) == null) return fail("404", "No services at this location");
        JsonObject main = AppServer.array("catalogue", "mainCategories").get(0).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("id", main.get("id").getAsInt());
        o.addProperty("name", str(main, "name"));
        return ok("Bottom services", o);
    }

    private static JsonArray reviews() {
        JsonArray out = new JsonArray();
        for (JsonElement e : AppServer.array("catalogue", "reviews")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", r.get("id").getAsInt());
            o.addProperty("name", str(r, "name"));
            o.addProperty("rating", r.get("rating").getAsInt());
            o.addProperty("review", str(r, "text"));
            out.add(o);
        }
        return out;
    }

    /** Services and packages whose name holds the text, in the search result shape. */
    private static Object search(AppServer.Call call) {
        String text = call.param("text").trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (String list : new String[]{"services", "packages"}) {
            for (JsonElement e : AppServer.array("catalogue", list)) {
                JsonObject s = e.getAsJsonObject();
                if (text.isEmpty() || !str(s, "name").toLowerCase(Locale.ROOT).contains(text)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", s.get("id").getAsInt());
                o.addProperty("name", str(s, "name"));
                o.addProperty("short_desc", str(s, "description"));
                o.addProperty("catId", s.get("categoryId").getAsInt());
                o.addProperty("subCatId", s.get("subCategoryId").getAsInt());
                out.add(o);
            }
        }
        return ok(out.size() + " results", out);
    }

    /** The user's newest order with one of these statuses, or null. */
    private static JsonObject lastOrder(String userId, String... statuses) {
        for (int i = Store.ORDERS.size() - 1; i >= 0; i--) {
            JsonObject order = Store.ORDERS.get(i);
            if (!userId.equals(str(order, "userId"))) continue;
            for (String s : statuses) if (s.equalsIgnoreCase(str(order, "status"))) return order;
        }
        return null;
    }

    /** The status codes the booking card reads for the order's status. */
    private static int statusCode(String status) {
        switch (status.toLowerCase(Locale.ROOT)) {
            case "assigned": return 3;
            case "on the way": return 7;
            case "started": return 8;
            case "completed": return 5;
            default: return 1;
        }
    }

    /** The user's newest open order, with the one-time code the beautician asks for to start. */
    private static Object lastActiveOrder(AppServer.Call call) {
        JsonObject order = lastOrder(call.userId(), "pending", "confirmed", "assigned", "on the way", "started");
        if (order == null) return fail("404", "No active order");
        synchronized (order) {
            if (!order.has("serviceOtp"))
                order.addProperty("serviceOtp", String.format("%04d", new java.security.SecureRandom().nextInt(10000)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Long.parseLong(str(order, "id")));
        o.addProperty("order_id", Integer.parseInt(str(order, "id")));
        o.addProperty("doid", str(order, "id"));
        o.addProperty("order_status", str(order, "status"));
        o.addProperty("order_status_code", statusCode(str(order, "status")));
        o.addProperty("orderScheduleTime", str(order, "date") + " " + str(order, "time"));
        o.addProperty("booking_date", str(order, "date"));
        o.addProperty("booking_time", str(order, "time"));
        o.addProperty("orderStartTime", str(order, "startTime"));
        o.addProperty("otpForStartJob", str(order, "serviceOtp"));
        o.addProperty("total", order.has("total") ? order.get("total").getAsInt() : 0);
        return ok("Active order", o);
    }

    /** The first service of the user's newest completed order, so it can be booked again. */
    private static Object lastCompletedService(AppServer.Call call) {
        JsonObject order = lastOrder(call.userId(), "completed");
        JsonArray services = order == null ? null : order.getAsJsonArray("services");
        if (services == null || services.size() == 0) return fail("404", "No completed order");
        String id = str(services.get(0).getAsJsonObject(), "id");
        JsonObject s = byId("services", id);
        if (s == null) s = byId("packages", id);
        if (s == null) return fail("404", "No such service " + id);
        JsonObject category = byId("categories", str(s, "categoryId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s.get("id").getAsInt());
        o.addProperty("name", str(s, "name"));
        o.addProperty("catName", category == null ? "" : str(category, "name"));
        o.addProperty("cat_id", s.get("categoryId").getAsInt());
        o.addProperty("sub_cat_id", s.get("subCategoryId").getAsInt());
        o.addProperty("finalTotalCost", str(s, "price"));
        o.addProperty("price", str(s, "price"));
        o.addProperty("mrp", s.get("mrp").getAsInt());
        o.addProperty("img_path", AppServer.url("img/service-" + id + ".png"));
        return ok("Last completed service", o);
    }
}
