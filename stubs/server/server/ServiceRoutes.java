package server;

import static server.AppServer.fail;
import static server.AppServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the server stand-in: the service catalogue: categories, services, packages, details, add-ons, rate cards, home-care products and consultation.
 * Everything is read from catalogue.json (and services.json for headings, filter tags, home-care
 * products, banners and rate cards) and turned into the shapes the app's models read.
 */
final class ServiceRoutes {

    private ServiceRoutes() {
    }

    static void register() {
        AppServer.route("userapi/main-categories", call -> find("hubs", call.param("hubid")) == null
                ? fail("404", "No services at this location") : ok("Main categories", mainCategories()));
        AppServer.route("userapi/categories", ServiceRoutes::categories);
        AppServer.route("userapi/categories/top-banners", ServiceRoutes::topBanners);
        AppServer.route("userapi/sub-categories", ServiceRoutes::subCategories);
        AppServer.route("services/filter/categories", ServiceRoutes::filterCategories);
        AppServer.route("services/filter/data", ServiceRoutes::filterData);
        AppServer.route("userapi/products", call -> services(call.param("categoryId"), call.param("subCategoryId"), null));
        AppServer.route("userapi/packages", ServiceRoutes::packages);
        AppServer.route("userapi/description", ServiceRoutes::description);
        AppServer.route("userapi/card-values", ServiceRoutes::rateCard);
        AppServer.route("userapi/serviceType", ServiceRoutes::serviceType);
        AppServer.route("home-care/products", ServiceRoutes::homeCareProducts);
        AppServer.route("home-care/banners", call -> ok("Banners", banners("homeCareBanners", call.param("catId"))));
        AppServer.route("consultation/banners", call -> ok("Banners", banners("consultationBanners", call.param("catId"))));
    }

    private static List<JsonObject> all(String file, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : AppServer.array(file, name)) list.add(e.getAsJsonObject());
        return list;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject find(String name, String id) {
        for (JsonObject o : all("catalogue", name)) if (str(o, "id").equals(id)) return o;
        return null;
    }

    private static JsonArray mainCategories() {
        JsonArray list = new JsonArray();
        int sort = 0;
        for (JsonObject m : all("catalogue", "mainCategories")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(str(m, "id")));
            o.addProperty("category", str(m, "name"));
            o.addProperty("image", AppServer.url(str(m, "image")));
            o.addProperty("m_image", AppServer.url(str(m, "image")));
            o.addProperty("isProduct", false);
            o.addProperty("status", true);
            o.addProperty("all_over_india", false);
            o.addProperty("sort", ++sort);
            list.add(o);
        }
        return list;
    }

    /** The categories of a main category (mcid; 0 or none: all of them). */
    private static Object categories(AppServer.Call call) {
        String mcid = call.param("mcid");
        JsonArray list = new JsonArray();
        for (JsonObject c : all("catalogue", "categories")) {
            if (!mcid.isEmpty() && !"0".equals(mcid) && !mcid.equals(str(c, "mainCategoryId"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("category", str(c, "name"));
            o.addProperty("image", AppServer.url(str(c, "image")));
            o.addProperty("status", true);
            o.addProperty("sort", list.size() + 1);
            o.addProperty("checkout_minute", c.has("minimumMinutes") ? c.get("minimumMinutes").getAsInt() : 0);
            boolean consultation = c.has("onlyConsultancy") && c.get("onlyConsultancy").getAsBoolean();
            o.addProperty("onlyConsultancy", consultation);
            o.addProperty("consultation_required", consultation);
            list.add(o);
        }
        JsonObject object = new JsonObject();
        object.add("categories", list);
        object.addProperty("token", "");
        return ok("Categories", object);
    }

    /** The catalogue banners of the categories of one main category; a tap opens the category. */
    private static Object topBanners(AppServer.Call call) {
        String mcid = call.param("mcid");
        JsonArray list = new JsonArray();
        for (JsonObject b : all("catalogue", "banners")) {
            JsonObject category = find("categories", str(b, "categoryId"));
            if (category == null || !"0".equals(mcid) && !mcid.isEmpty() && !mcid.equals(str(category, "mainCategoryId"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(str(b, "id")));
            o.addProperty("httppath", AppServer.url(str(b, "image")));
            o.addProperty("deeplinkCode", 1);
            o.addProperty("mainCategoryId", Integer.parseInt(str(category, "mainCategoryId")));
            o.addProperty("catId", Integer.parseInt(str(category, "id")));
            o.add("bannerContentImages", new JsonArray());
            list.add(o);
        }
        return ok("Banners", list);
    }

    private static Object subCategories(AppServer.Call call) {
        String catId = call.param("catId");
        JsonArray list = new JsonArray();
        for (JsonObject s : all("catalogue", "subCategories")) {
            if (!catId.equals(str(s, "categoryId"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(s, "id"));
            o.addProperty("cat_id", catId);
            o.addProperty("sub_cat", str(s, "name"));
            o.addProperty("status", true);
            list.add(o);
        }
        if (list.size() == 0) return fail("404", "No services in this category yet");
        return ok("Sub categories", list);
    }

    private static List<String> tags(String serviceId) {
        List<String> tags = new ArrayList<>();
        JsonElement e = AppServer.data("services").getAsJsonObject("tags").get(serviceId);
        if (e != null) for (JsonElement t : e.getAsJsonArray()) tags.add(t.getAsString());
        return tags;
    }

    /** The filter names of a category: the tags of its services. */
    private static Object filterCategories(AppServer.Call call) {
        String catId = call.param("categoryid");
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject s : all("catalogue", "services"))
            if (catId.equals(str(s, "categoryId"))) names.addAll(tags(str(s, "id")));
        JsonObject object = new JsonObject();
        object.addProperty("isFilter", !names.isEmpty());
        JsonArray data = new JsonArray();
        for (String n : names) data.add(n);
        object.add("data", data);
        return ok("Filters", object);
    }

    /** The services of a category carrying any of the chosen tags. */
    private static Object filterData(AppServer.Call call) {
        Set<String> chosen = new LinkedHashSet<>();
        JsonElement data = call.body.get("data");
        if (data != null && data.isJsonArray()) for (JsonElement e : data.getAsJsonArray()) chosen.add(e.getAsString());
        else if (!call.param("data").isEmpty()) chosen.add(call.param("data"));
        return services(call.param("categoryid"), null, chosen);
    }

    /**
     * Services of a category (and sub-category, when given; with tags, those carrying one of them)
     * as heading rows each followed by its services, and the headings with their row positions.
     */
    private static Object services(String catId, String subCatId, Set<String> withTags) {
        JsonObject headings = AppServer.data("services").getAsJsonObject("headings");
        List<String> order = new ArrayList<>();
        List<List<JsonObject>> groups = new ArrayList<>();
        for (JsonObject s : all("catalogue", "services")) {
            if (!catId.equals(str(s, "categoryId"))) continue;
            if (subCatId != null && !subCatId.isEmpty() && !subCatId.equals(str(s, "subCategoryId"))) continue;
            if (withTags != null) {
                List<String> tags = tags(str(s, "id"));
                tags.retainAll(withTags);
                if (tags.isEmpty()) continue;
            }
            JsonObject sub = find("subCategories", str(s, "subCategoryId"));
            String heading = headings.has(str(s, "id")) ? headings.get(str(s, "id")).getAsString() : sub == null ? "" : str(sub, "name");
            int at = order.indexOf(heading);
            if (at < 0) {
                order.add(heading);
                groups.add(new ArrayList<>());
                at = order.size() - 1;
            }
            groups.get(at).add(s);
        }
        JsonArray rows = new JsonArray();
        JsonArray headers = new JsonArray();
        for (int i = 0; i < order.size(); i++) {
            JsonObject header = new JsonObject();
            header.addProperty("subHeadingId", i + 1);
            header.addProperty("name", order.get(i));
            header.addProperty("position", rows.size());
            headers.add(header);
            JsonObject headingRow = new JsonObject();
            headingRow.addProperty("id", "h" + (i + 1));
            headingRow.addProperty("cat_id", catId);
            headingRow.addProperty("name", order.get(i));
            headingRow.addProperty("headValue", order.get(i));
            headingRow.addProperty("isHeading", true);
            rows.add(headingRow);
            for (JsonObject s : groups.get(i)) rows.add(service(s, order.get(i)));
        }
        JsonObject object = new JsonObject();
        object.add("headerObject", headers);
        object.add("serviceObject", rows);
        if (rows.size() == 0) return fail("404", "No services found");
        return ok("Services", object);
    }

    /** One catalogue service in the shape of the app's Service model. */
    static JsonObject service(JsonObject s, String heading) {
        String id = str(s, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("cat_id", str(s, "categoryId"));
        o.addProperty("sub_cat_id", str(s, "subCategoryId"));
        o.addProperty("name", str(s, "name"));
        o.addProperty("desc", str(s, "description"));
        o.addProperty("short_desc", str(s, "description"));
        o.addProperty("price", str(s, "price"));
        o.addProperty("mrp", str(s, "mrp"));
        o.addProperty("finalTotalCost", str(s, "price"));
        int price = s.get("price").getAsInt(), mrp = s.get("mrp").getAsInt();
        o.addProperty("discount", String.valueOf(mrp - price));
        o.addProperty("discountP", mrp <= 0 ? 0 : (mrp - price) * 100 / mrp);
        o.addProperty("approx_time", str(s, "minutes"));
        o.addProperty("status", true);
        o.addProperty("headValue", heading);
        o.addProperty("isHeading", false);
        o.addProperty("is_description", true);
        o.add("shortDescList", s.get("bullets"));
        o.addProperty("img_path", AppServer.url("img/service-" + id + ".png"));
        boolean addOn = s.has("addOnOf"), upgrade = s.has("upgradeOf");
        o.addProperty("isChild", addOn);
        o.addProperty("is_upgrade", upgrade);
        JsonArray parents = new JsonArray();
        if (addOn) parents.add(str(s, "addOnOf"));
        if (upgrade) parents.add(str(s, "upgradeOf"));
        o.add("parentids", parents);
        JsonArray children = new JsonArray();
        for (JsonObject other : all("catalogue", "services"))
            if (id.equals(str(other, "addOnOf")) || id.equals(str(other, "upgradeOf"))) children.add(str(other, "id"));
        o.add("childids", children);
        return o;
    }

    /**
     * The packages of a sub-category at their price, each of their services with one option priced
     * at the service's share of the package's price (the last option takes what is left), so the
     * options add up to the package's price.
     */
    private static Object packages(AppServer.Call call) {
        String subCatId = call.param("subCategoryId");
        JsonArray list = new JsonArray();
        JsonArray mapping = new JsonArray();
        for (JsonObject p : all("catalogue", "packages")) {
            if (!subCatId.equals(str(p, "subCategoryId"))) continue;
            JsonObject o = new JsonObject();
            String id = str(p, "id");
            o.addProperty("id", id);
            o.addProperty("cat_id", str(p, "categoryId"));
            o.addProperty("name", str(p, "name"));
            o.addProperty("approx_time", str(p, "minutes"));
            o.addProperty("finalTotalCost", str(p, "price"));
            o.addProperty("short_desc", str(p, "name"));
            o.addProperty("status", true);
            o.addProperty("is_description", false);
            JsonArray packageServices = new JsonArray();
            List<JsonObject> services = new ArrayList<>();
            int listed = 0;
            for (JsonElement sid : p.getAsJsonArray("serviceIds")) {
                JsonObject s = find("services", sid.getAsString());
                if (s == null) continue;
                services.add(s);
                listed += s.get("price").getAsInt();
            }
            int price = p.get("price").getAsInt(), left = price;
            for (int n = 1; n <= services.size(); n++) {
                JsonObject s = services.get(n - 1);
                int cost = n == services.size() ? left : s.get("price").getAsInt() * price / listed;
                left -= cost;
                JsonObject ps = new JsonObject();
                ps.addProperty("id", id + "-" + n);
                ps.addProperty("package_id", id);
                ps.addProperty("service_id", str(s, "id"));
                ps.addProperty("service_name", str(s, "name"));
                JsonObject option = new JsonObject();
                option.addProperty("id", id + "-" + n + "-1");
                option.addProperty("package_id", id);
                option.addProperty("package_service_id", id + "-" + n);
                option.addProperty("option_name", str(s, "name"));
                option.addProperty("cost", String.valueOf(cost));
                JsonArray options = new JsonArray();
                options.add(option);
                ps.add("packageServiceOptions", options);
                packageServices.add(ps);
                JsonObject map = new JsonObject();
                map.addProperty("packageId", id);
                map.addProperty("serviceId", str(s, "id"));
                mapping.add(map);
            }
            o.add("packageServices", packageServices);
            list.add(o);
        }
        JsonObject object = new JsonObject();
        object.add("packageList", list);
        object.add("packageMappingList", mapping);
        return ok("Packages", object);
    }

    private static Object description(AppServer.Call call) {
        JsonObject s = find("services", call.param("service_id"));
        if (s == null) return fail("404", "This service is no longer available");
        JsonObject bullet = new JsonObject();
        bullet.addProperty("title", str(s, "description"));
        bullet.add("points", s.get("bullets"));
        JsonArray bullets = new JsonArray();
        bullets.add(bullet);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(s, "id"));
        o.addProperty("service_id", str(s, "id"));
        o.addProperty("is_banner", false);
        o.addProperty("is_product", false);
        o.add("bulletPoints", bullets);
        return ok("Description", o);
    }

    /** The rate card of a category (the id follows the path): the default card of services.json. */
    private static Object rateCard(AppServer.Call call) {
        JsonObject rates = AppServer.data("services").getAsJsonObject("rateCards");
        JsonObject card = rates.has(call.rest) ? rates.getAsJsonObject(call.rest) : rates.getAsJsonObject("default");
        JsonArray types = new JsonArray();
        for (String type : new String[]{"STANDARD", "PREMIUM", "Prime Time"}) {
            JsonObject t = new JsonObject();
            t.addProperty(type, str(card, type));
            types.add(t);
        }
        JsonObject transport = new JsonObject();
        transport.add("Transportation Charges", card.get("transport"));
        JsonObject o = new JsonObject();
        o.add("types", types);
        o.addProperty("message", str(card, "message"));
        o.add("transportCharges", transport);
        return ok("Rate card", o);
    }

    /**
     * The kinds of beautician, with the services recommended for the cart: the add-ons of the
     * sub-categories it holds, and the main services of the category's other sub-categories.
     */
    private static Object serviceType(AppServer.Call call) {
        List<String> inCart = java.util.Arrays.asList(call.param("subCategoryIds").replaceAll("[\\[\\]\" ]", "").split(","));
        JsonArray recommended = new JsonArray();
        for (JsonObject s : all("catalogue", "services")) {
            if (!str(s, "categoryId").equals(call.param("categoryId")) || s.has("upgradeOf")) continue;
            if (inCart.contains(str(s, "subCategoryId")) == s.has("addOnOf")) recommended.add(service(s, ""));
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("exclusiveCashbackActive", false);
        extra.add("recommandedServices", recommended);
        JsonObject reply = ok("Service types", serviceTypes());
        reply.add("additionalData", extra);
        return reply;
    }

    /** The kinds of beautician a booking can pick (the catalogue's beauticians), the first one picked at first. */
    private static JsonArray serviceTypes() {
        JsonArray list = new JsonArray();
        for (JsonObject b : all("catalogue", "beauticians")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(b, "id"));
            o.addProperty("heading", str(b, "name"));
            o.addProperty("image", AppServer.url("img/beautician-" + str(b, "id") + ".png"));
            o.addProperty("rating", (int) b.get("rating").getAsDouble());
            o.addProperty("serviceType", str(b, "name"));
            o.addProperty("serviceTypeCode", str(b, "code"));
            o.addProperty("serviceTypeId", str(b, "id"));
            o.addProperty("perMinCharge", str(b, "perMinuteCharge"));
            o.addProperty("isService", true);
            list.add(o);
        }
        return list;
    }

    private static Object homeCareProducts(AppServer.Call call) {
        JsonArray list = new JsonArray();
        JsonElement ids = AppServer.data("services").getAsJsonObject("homeCareProducts").get(call.param("catId"));
        if (ids != null) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject p = find("products", id.getAsString());
                if (p == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(str(p, "id")));
                o.addProperty("pid", Integer.parseInt(str(p, "id")));
                o.addProperty("name", str(p, "name"));
                o.addProperty("description", str(p, "name"));
                o.addProperty("httppath", AppServer.url("img/product-" + str(p, "id") + ".png"));
                o.addProperty("price", p.get("price").getAsInt());
                o.addProperty("mrp", p.get("mrp").getAsInt());
                list.add(o);
            }
        }
        return ok("Products", list);
    }

    private static JsonArray banners(String name, String catId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : AppServer.data("services").getAsJsonArray(name)) {
            JsonObject b = e.getAsJsonObject();
            if (!catId.equals(str(b, "categoryId"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", b.get("id").getAsInt());
            o.addProperty("httppath", AppServer.url(str(b, "image")));
            o.add("bannerContentImages", new JsonArray());
            list.add(o);
        }
        return list;
    }
}
