package server;

import static server.AppServer.fail;
import static server.AppServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Part of the server stand-in: the appointments: lists, details, tracking, cancel, reschedule, feedback and voice instructions.
 * Orders are read from {@link Store#ORDERS} (neutral shape; the known user's past and ongoing orders
 * of appointments.json are put there at start) and turned into the shapes the appointment models
 * read; cancel, reschedule, status changes and feedback change the order kept there.
 */
final class AppointmentRoutes {

    /** The order's progress, in order; each with the status code the app reads. */
    private static final List<String> STEPS = Arrays.asList("pending", "confirmed", "assigned", "on the way", "started", "completed");
    private static final int[] CODES = {1, 1, 3, 7, 8, 5};
    private static final int CANCELLED = 13;
    private static final String[] CANCEL_REASONS = {"Booked by mistake", "Not available at the booked time",
            "Found a better price elsewhere", "Service provider was late", "Others"};

    private AppointmentRoutes() {
    }

    static void register() {
        AppServer.route("userapi/myappointments", AppointmentRoutes::list);
        AppServer.route("userapi/myappointments/details", AppointmentRoutes::details);
        AppServer.route("order/cancel-reasons", call -> ok("Cancel reasons", CANCEL_REASONS));
        AppServer.route("order/cancel", AppointmentRoutes::cancel);
        AppServer.route("order/is-feedback-remaining", AppointmentRoutes::feedbackRemaining);
        AppServer.route("order/share-current-loaction-for-order", AppointmentRoutes::shareLocation);
        AppServer.route("order/change-order-status", AppointmentRoutes::changeStatus);
        AppServer.route("userapi/order/reschedule", AppointmentRoutes::reschedule);
        AppServer.route("userapi/order/voice-instractions", AppointmentRoutes::voice);
        AppServer.route("v1/calendar/for-reschedule-order", AppointmentRoutes::calendar);
        AppServer.route("v1/slots/for-reschedule-order", AppointmentRoutes::slots);
        AppServer.route("userapi/feedback", AppointmentRoutes::feedback);
        AppServer.route("userapi/implicit-feedbacks", call -> ok("Feedback options", AppServer.array("appointments", "feedbackOptions")));
        for (JsonElement e : AppServer.array("appointments", "orders")) Store.ORDERS.add(e.getAsJsonObject().deepCopy());
    }

    // ----- the order and its status -----

    static JsonObject order(String id) {
        for (JsonObject o : Store.ORDERS) if (s(o, "id").equals(id)) return o;
        return null;
    }

    static int code(JsonObject order) {
        String status = s(order, "status").toLowerCase(Locale.ROOT);
        if (status.equals("cancelled")) return CANCELLED;
        int i = STEPS.indexOf(status);
        return i < 0 ? 1 : CODES[i];
    }

    private static boolean isPast(JsonObject order) {
        int c = code(order);
        return c == 5 || c == CANCELLED;
    }

    /** Cancel and reschedule stay open until the service provider sets out. */
    private static boolean changeable(JsonObject order) {
        int c = code(order);
        return c == 1 || c == 3;
    }

    private static String statusText(JsonObject order) {
        String s = s(order, "status");
        return s.isEmpty() ? "Pending" : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    // ----- lists and details -----

    private static Object list(AppServer.Call call) {
        String user = call.userId();
        boolean history = "2".equals(call.param("status"));
        int page = parseInt(call.param("page"), 0);
        JsonArray mine = new JsonArray();
        for (int i = Store.ORDERS.size() - 1; i >= 0; i--) {
            JsonObject o = Store.ORDERS.get(i);
            if (s(o, "userId").equals(user) && isPast(o) == history) mine.add(listItem(o));
        }
        JsonArray pageItems = new JsonArray();
        for (int i = page * 10; i < Math.min(mine.size(), page * 10 + 10); i++) pageItems.add(mine.get(i));
        return ok(pageItems.size() == 0 ? "No appointments found" : "Appointments", pageItems);
    }

    private static JsonObject listItem(JsonObject o) {
        JsonObject a = new JsonObject();
        a.addProperty("orderId", s(o, "id"));
        a.addProperty("doid", s(o, "id"));
        a.addProperty("userId", s(o, "userId"));
        a.addProperty("orderDate", created(o));
        a.addProperty("paymentMode", s(o, "paymentMode"));
        a.addProperty("bookingDate", s(o, "date"));
        a.addProperty("bookingTime", s(o, "time"));
        a.addProperty("serviceProviderRating", beauticianType(o));
        a.addProperty("total", s(o, "total"));
        a.addProperty("totalMinutes", String.valueOf(minutes(o)));
        a.addProperty("products", serviceNames(o));
        a.addProperty("orderStatusCode", String.valueOf(code(o)));
        a.addProperty("orderStatus", statusText(o));
        addFeedback(o, a);
        if (code(o) == 7) a.addProperty("otpForStartJob", otp(o));
        JsonObject track = new JsonObject();
        track.addProperty("orderId", parseInt(s(o, "id"), 0));
        track.addProperty("doid", s(o, "id"));
        track.addProperty("beauticianName", s(o, "beauticianName"));
        track.addProperty("beauticianMobile", s(o, "beauticianMobile"));
        track.addProperty("startTime", s(o, "journeyStarted"));
        track.addProperty("jobStartTime", s(o, "jobStarted"));
        track.addProperty("jobCompleteTime", s(o, "jobCompleted"));
        a.add("orderTrackResponse", track);
        JsonObject first = firstCatalogueService(o);
        a.addProperty("categoryId", first == null ? 0 : parseInt(s(first, "categoryId"), 0));
        JsonArray subs = new JsonArray();
        JsonArray ids = new JsonArray();
        for (JsonElement e : services(o)) {
            JsonObject c = catalogueService(s(e.getAsJsonObject(), "id"));
            if (c != null && !subs.contains(c.get("subCategoryId"))) subs.add(parseInt(s(c, "subCategoryId"), 0));
            ids.add(parseInt(s(e.getAsJsonObject(), "id"), 0));
        }
        a.add("subCategoryIds", subs);
        a.add("serviceIds", ids);
        return a;
    }

    private static void addFeedback(JsonObject o, JsonObject into) {
        boolean given = o.has("rating");
        into.addProperty("is_feedback", given);
        if (given) {
            into.add("rating", o.get("rating"));
            into.add("hygiene_rating", o.get("hygieneRating"));
            into.addProperty("feedback", s(o, "feedback"));
        }
    }

    private static Object details(AppServer.Call call) {
        JsonObject o = order(call.param("orderId", "oid"));
        if (o == null || !s(o, "userId").equals(call.userId())) return fail("404", "No such appointment");
        JsonObject address = o.has("address") && o.get("address").isJsonObject() ? o.getAsJsonObject("address") : new JsonObject();
        Accounts.User user = Accounts.byId(s(o, "userId"));
        JsonObject first = firstCatalogueService(o);
        String categoryId = first == null ? "" : s(first, "categoryId");
        String code = String.valueOf(code(o));

        JsonObject view = new JsonObject();
        view.addProperty("orderId", s(o, "id"));
        view.addProperty("userId", s(o, "userId"));
        view.addProperty("name", user == null ? "" : user.name);
        view.addProperty("mobile", user == null ? "" : user.mobile);
        view.addProperty("email", user == null ? "" : user.email);
        view.addProperty("address", join(s(address, "address"), s(address, "address1")));
        view.addProperty("landmark", s(address, "landmark"));
        view.addProperty("city", s(address, "city"));
        view.addProperty("state", s(address, "state"));
        view.addProperty("country", "India");
        view.addProperty("orderStatusCode", code);
        view.addProperty("orderStatus", statusText(o));
        view.addProperty("orderDate", created(o));
        view.addProperty("paymentMode", s(o, "paymentMode"));
        view.addProperty("bookingDate", s(o, "date"));
        view.addProperty("bookingTime", s(o, "time"));
        view.addProperty("serviceType", beauticianType(o));
        view.addProperty("walletRedeemAmount", s(o, "walletUsed"));
        view.addProperty("couponDiscount", s(o, "discount"));
        view.addProperty("serviceCharge", String.valueOf(servicesTotal(o)));
        view.addProperty("productCost", s(o, "productCost"));
        view.addProperty("total", s(o, "total"));
        view.addProperty("totalMinutes", String.valueOf(minutes(o)));
        view.addProperty("serviceTotalAmount", String.valueOf(servicesTotal(o)));
        view.addProperty("services", serviceNames(o));
        view.addProperty("category", categoryName(categoryId));
        view.addProperty("categoryid", categoryId);
        view.addProperty("hubId", s(address, "hub_id"));
        view.addProperty("is_reschedule_available", changeable(o));
        view.addProperty("is_sp_final", !s(o, "beauticianName").isEmpty());
        addFeedback(o, view);
        if (!s(o, "beauticianName").isEmpty()) {
            JsonObject sp = new JsonObject();
            sp.addProperty("name", s(o, "beauticianName"));
            view.add("sp", sp);
        }

        JsonArray orderServices = new JsonArray();
        for (JsonElement e : services(o)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject c = catalogueService(s(line, "id"));
            int quantity = Math.max(1, parseInt(s(line, "quantity"), 1));
            int price = parseInt(s(line, "price"), 0);
            JsonObject vs = new JsonObject();
            vs.addProperty("id", s(line, "id"));
            vs.addProperty("serviceName", s(line, "name"));
            vs.addProperty("categoryId", c == null ? "" : s(c, "categoryId"));
            vs.addProperty("categoryName", c == null ? "" : categoryName(s(c, "categoryId")));
            vs.addProperty("subCategoryId", c == null ? "" : s(c, "subCategoryId"));
            vs.addProperty("subCategory", c == null ? "" : subCategoryName(s(c, "subCategoryId")));
            vs.addProperty("heading", s(line, "name"));
            vs.addProperty("approxTime", c == null ? "" : s(c, "minutes"));
            vs.addProperty("shortDesc", c == null ? "" : s(c, "description"));
            JsonObject os = new JsonObject();
            os.addProperty("id", s(line, "id"));
            os.addProperty("service_id", s(line, "id"));
            os.addProperty("persons", String.valueOf(quantity));
            os.addProperty("service_charge", String.valueOf(price * quantity));
            os.addProperty("total", String.valueOf(price * quantity));
            os.addProperty("minutes", c == null ? "" : s(c, "minutes"));
            os.add("viewServices", vs);
            orderServices.add(os);
        }

        JsonObject d = new JsonObject();
        d.addProperty("order_id", s(o, "id"));
        d.addProperty("doid", s(o, "id"));
        d.addProperty("user_id", s(o, "userId"));
        d.addProperty("spid", s(o, "beauticianId"));
        d.addProperty("order_date", created(o));
        d.addProperty("payment_mode", s(o, "paymentMode"));
        d.addProperty("order_status", statusText(o));
        d.addProperty("order_status_code", code);
        d.addProperty("booking_date", s(o, "date"));
        d.addProperty("booking_time", s(o, "time"));
        d.addProperty("total", s(o, "total"));
        d.addProperty("category_id", categoryId);
        d.addProperty("user_address_id", s(address, "id"));
        d.addProperty("perMinCharge", "0");
        d.addProperty("is_cancellation_available", changeable(o));
        d.addProperty("is_sp_final", !s(o, "beauticianName").isEmpty());
        JsonObject extra = new JsonObject();
        JsonArray pics = new JsonArray();
        if (o.has("postPics")) {
            int n = 0;
            for (JsonElement e : o.getAsJsonArray("postPics")) {
                JsonObject pic = new JsonObject();
                pic.addProperty("id", ++n);
                pic.addProperty("httppath", AppServer.url(e.getAsString()));
                pics.add(pic);
            }
        }
        extra.add("postPics", pics);
        extra.addProperty("spReferCode", s(o, "spReferCode"));
        d.add("extraDetails", extra);
        d.add("orderServices", orderServices);
        d.add("viewOrder", view);
        return ok("Appointment details", d);
    }

    // ----- what the user changes -----

    private static Object cancel(AppServer.Call call) {
        JsonObject o = order(call.param("oid", "orderId"));
        if (o == null || !s(o, "userId").equals(call.userId())) return fail("404", "No such appointment");
        if (!changeable(o)) return fail("400", "This appointment can no longer be cancelled");
        String reason = call.param("reason");
        if (reason.isEmpty()) return fail("400", "Please select reason for cancellation");
        o.addProperty("status", "cancelled");
        o.addProperty("cancelReason", reason);
        return ok("Your appointment " + s(o, "id") + " has been cancelled", null);
    }

    private static Object changeStatus(AppServer.Call call) {
        JsonObject o = order(call.param("orderId", "oid"));
        if (o == null || !s(o, "userId").equals(call.userId())) return fail("404", "No such appointment");
        int i = STEPS.indexOf(s(o, "status").toLowerCase(Locale.ROOT));
        if (i < 0 || i + 1 >= STEPS.size()) return fail("400", "The status of this appointment can't be changed");
        if (!String.valueOf(code(o)).equals(call.param("orderStatusCode")))
            return fail("400", "The appointment has moved on; please refresh");
        String next = STEPS.get(i + 1);
        o.addProperty("status", next);
        String now = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new java.util.Date());
        if (next.equals("started")) o.addProperty("jobStarted", now);
        if (next.equals("completed")) o.addProperty("jobCompleted", now);
        return ok("The appointment is now " + next, null);
    }

    private static Object shareLocation(AppServer.Call call) {
        JsonObject o = order(call.param("orderId", "oid"));
        if (o == null || !s(o, "userId").equals(call.userId())) return fail("404", "No such appointment");
        if (call.param("address").isEmpty()) return fail("400", "Please select a location");
        JsonObject shared = new JsonObject();
        shared.addProperty("address", call.param("address"));
        shared.addProperty("lat", call.param("lat"));
        shared.addProperty("lng", call.param("lng"));
        o.add("sharedLocation", shared);
        return ok("Your location has been shared with the service provider", null);
    }

    private static Object calendar(AppServer.Call call) {
        JsonObject o = order(call.param("oid"));
        if (o == null || !changeable(o)) return fail("400", "This appointment can't be rescheduled");
        JsonArray days = new JsonArray();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            c.add(Calendar.DATE, 1);
            JsonObject d = new JsonObject();
            d.addProperty("day", new SimpleDateFormat("dd", Locale.ENGLISH).format(c.getTime()));
            d.addProperty("shortDay", new SimpleDateFormat("EEE", Locale.ENGLISH).format(c.getTime()));
            d.addProperty("shortMonth", new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(c.getTime()));
            d.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime()));
            d.addProperty("isServiceType", true);
            JsonObject first = firstCatalogueService(o);
            d.addProperty("st_sid", first == null ? 0 : parseInt(s(first, "id"), 0));
            days.add(d);
        }
        return ok("Dates", days);
    }

    /** Hourly slots from 9 to 18 (for today, from two hours ahead). */
    private static Object slots(AppServer.Call call) {
        String date = call.param("date", "booking_date");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new java.util.Date());
        int from = date.equals(today) ? Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2 : 9;
        JsonArray groups = new JsonArray();
        String[][] parts = {{"Morning", "9", "12"}, {"Afternoon", "12", "16"}, {"Evening", "16", "19"}};
        for (String[] part : parts) {
            JsonArray times = new JsonArray();
            for (int h = Math.max(from, Integer.parseInt(part[1])); h < Integer.parseInt(part[2]); h++) {
                JsonObject t = new JsonObject();
                t.addProperty("slot", String.format("%02d:00", h));
                t.addProperty("sid", h);
                t.addProperty("hour", h);
                times.add(t);
            }
            if (times.size() == 0) continue;
            JsonObject g = new JsonObject();
            g.addProperty("heading", part[0]);
            g.add("slotTimings", times);
            groups.add(g);
        }
        return ok(groups.size() == 0 ? "No slots left on this day" : "Slots", groups);
    }

    private static Object reschedule(AppServer.Call call) {
        JsonObject o = order(call.param("order_id", "oid"));
        if (o == null || !s(o, "userId").equals(call.userId())) return fail("404", "No such appointment");
        if (!changeable(o)) return fail("400", "This appointment can't be rescheduled");
        String date = call.param("booking_date");
        String time = call.param("booking_time");
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}") || time.isEmpty()) return fail("400", "Please select a date and a slot");
        o.addProperty("date", date);
        o.addProperty("time", time);
        o.addProperty("slotId", call.param("sid"));
        return ok("Your appointment has been rescheduled to " + date + " " + time, null);
    }

    private static Object voice(AppServer.Call call) {
        JsonObject o = order(call.param("oid"));
        byte[] file = call.files.get("file");
        if (o == null) return fail("404", "No such appointment");
        if (file == null || file.length == 0) return fail("400", "No recording received");
        o.addProperty("voiceBytes", file.length);
        JsonObject r = new JsonObject();
        r.addProperty("Image", AppServer.url("voice/" + s(o, "id") + ".mp3"));
        return ok("Voice instructions saved", r);
    }

    // ----- feedback -----

    private static Object feedbackRemaining(AppServer.Call call) {
        String user = call.rest.isEmpty() ? call.userId() : call.rest;
        JsonObject r = new JsonObject();
        r.addProperty("isFeedbackRemaining", false);
        for (int i = Store.ORDERS.size() - 1; i >= 0; i--) {
            JsonObject o = Store.ORDERS.get(i);
            if (s(o, "userId").equals(user) && code(o) == 5 && !o.has("rating")) {
                r.addProperty("isFeedbackRemaining", true);
                r.addProperty("orderId", parseInt(s(o, "id"), 0));
                r.addProperty("beauticianName", s(o, "beauticianName"));
                break;
            }
        }
        return ok("", r);
    }

    private static Object feedback(AppServer.Call call) {
        JsonObject o = order(call.param("order_id", "orderId"));
        if (o == null || !s(o, "userId").equals(call.userId())) return fail("404", "No such appointment");
        if (code(o) != 5) return fail("400", "Feedback can be given once the service is complete");
        double rating = parseDouble(call.param("rating"));
        double hygiene = parseDouble(call.param("hygiene_rating"));
        if (rating < 1 || rating > 5 || hygiene < 1 || hygiene > 5) return fail("400", "Please rate from 1 to 5");
        o.addProperty("rating", rating);
        o.addProperty("hygieneRating", hygiene);
        o.addProperty("feedback", call.param("comment"));
        o.addProperty("suggestion", call.param("suggestion"));
        if (call.body.has("implicitCodes")) o.add("implicitCodes", call.body.get("implicitCodes"));
        return ok("Thank you for your feedback!", null);
    }

    // ----- the catalogue behind an order -----

    private static JsonArray services(JsonObject o) {
        return o.has("services") && o.get("services").isJsonArray() ? o.getAsJsonArray("services") : new JsonArray();
    }

    private static JsonObject catalogueService(String id) {
        for (String list : new String[]{"services", "packages"})
            for (JsonElement e : AppServer.array("catalogue", list))
                if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject firstCatalogueService(JsonObject o) {
        for (JsonElement e : services(o)) {
            JsonObject c = catalogueService(s(e.getAsJsonObject(), "id"));
            if (c != null) return c;
        }
        return null;
    }

    private static String named(String list, String id) {
        for (JsonElement e : AppServer.array("catalogue", list))
            if (s(e.getAsJsonObject(), "id").equals(id)) return s(e.getAsJsonObject(), "name");
        return "";
    }

    private static String categoryName(String id) {
        return named("categories", id);
    }

    private static String subCategoryName(String id) {
        return named("subCategories", id);
    }

    private static String beauticianType(JsonObject o) {
        return named("beauticians", s(o, "beauticianId"));
    }

    private static String serviceNames(JsonObject o) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : services(o)) {
            JsonObject line = e.getAsJsonObject();
            if (b.length() > 0) b.append(", ");
            b.append(s(line, "name"));
            int q = parseInt(s(line, "quantity"), 1);
            if (q > 1) b.append(" x").append(q);
        }
        return b.toString();
    }

    private static int minutes(JsonObject o) {
        int total = 0;
        for (JsonElement e : services(o)) {
            JsonObject c = catalogueService(s(e.getAsJsonObject(), "id"));
            if (c != null) total += parseInt(s(c, "minutes"), 0) * Math.max(1, parseInt(s(e.getAsJsonObject(), "quantity"), 1));
        }
        return total;
    }

    private static int servicesTotal(JsonObject o) {
        int total = 0;
        for (JsonElement e : services(o))
            total += parseInt(s(e.getAsJsonObject(), "price"), 0) * Math.max(1, parseInt(s(e.getAsJsonObject(), "quantity"), 1));
        return total;
    }

    private static String created(JsonObject o) {
        long millis = o.has("created") ? o.get("created").getAsLong() : System.currentTimeMillis();
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new java.util.Date(millis));
    }

    /** The four digits the user tells the service provider at the door, kept with the order (the home card shows the same). */
    private static String otp(JsonObject o) {
        if (!o.has("serviceOtp")) o.addProperty("serviceOtp", String.format("%04d", new java.security.SecureRandom().nextInt(10000)));
        return s(o, "serviceOtp");
    }

    // ----- small helpers -----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String join(String a, String b) {
        return a.isEmpty() ? b : b.isEmpty() ? a : a + ", " + b;
    }

    static int parseInt(String v, int otherwise) {
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double parseDouble(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
