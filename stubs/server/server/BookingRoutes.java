package server;

import static server.AppServer.fail;
import static server.AppServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the server stand-in: booking a service: beauticians, slots, prime time, coupons, wallet redemption, order summary and the order placed.
 * Slot hours, prime time and the charges come from data/booking.json, services, providers' charges
 * and coupons from the catalogue, balances from Store.WALLET; orders placed go to Store.ORDERS.
 */
final class BookingRoutes {

    private static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    /** Users who have applied someone's referral code (each may once). */
    private static final Set<String> REFERRED = ConcurrentHashMap.newKeySet();
    /** Users who opted in to WhatsApp messages. */
    private static final Set<String> WHATSAPP = ConcurrentHashMap.newKeySet();
    /** Payment orders handed out for a checksum, with their amount. */
    private static final Map<String, Integer> PAYMENTS = new ConcurrentHashMap<>();
    private static final byte[] SECRET = new SecureRandom().generateSeed(16);

    private BookingRoutes() {
    }

    static void register() {
        AppServer.route("v1/calendar", BookingRoutes::calendar);
        AppServer.route("v1/slots", BookingRoutes::slots);
        AppServer.route("prime-time/check-prime-time", BookingRoutes::checkPrimeTime);
        AppServer.route("userapi/couponCode", BookingRoutes::coupon);
        AppServer.route("userapi/redeem-wallet", BookingRoutes::redeemWallet);
        AppServer.route("userapi/check-and-update-refercode", BookingRoutes::referCode);
        AppServer.route("userapi/check-order", BookingRoutes::checkOrder);
        AppServer.route("order/summary", call -> ok("Order summary", summary(call, call.userId())));
        AppServer.route("order/convenience-fee-break-up", BookingRoutes::convenienceBreakUp);
        AppServer.route("userapi/create-order", BookingRoutes::createOrder);
        AppServer.route("userapi/whatsapp-opt-in", call -> {
            WHATSAPP.add(call.userId());
            return ok("You will get your booking updates on WhatsApp", null);
        });
        AppServer.route("userapi/user", BookingRoutes::user);
        AppServer.route("userapi/checksum/generate", BookingRoutes::checksumGenerate);
        AppServer.route("userapi/checksum/validate", BookingRoutes::checksumValidate);
        // GET userapi/{userId}: whether the user has applied a referral code.
        AppServer.route("userapi", call -> {
            Accounts.User user = Accounts.byId(call.rest);
            if (user == null) {
                call.status = 404;
                return fail("404", "No such path: " + call.path);
            }
            JsonObject o = new JsonObject();
            o.addProperty("isReferCodeExist", REFERRED.contains(user.id));
            return ok("User", o);
        });
    }

    private static JsonObject settings() {
        return AppServer.data("booking");
    }

    private static int setting(String name) {
        return settings().get(name).getAsInt();
    }

    // ----- calendar, slots, prime time -----

    private static Object calendar(AppServer.Call call) {
        JsonArray days = new JsonArray();
        LocalDate day = LocalDate.now();
        // Today only while one of its slots is still ahead.
        if (freeSlots(day).size() == 0) day = day.plusDays(1);
        for (int i = 0; i < setting("calendarDays"); i++, day = day.plusDays(1)) {
            JsonObject d = new JsonObject();
            d.addProperty("date", day.toString());
            d.addProperty("day", String.valueOf(day.getDayOfMonth()));
            d.addProperty("shortDay", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US));
            d.addProperty("shortMonth", day.getMonth().getDisplayName(TextStyle.SHORT, Locale.US));
            d.addProperty("isServiceType", !call.param("id").isEmpty());
            d.addProperty("st_sid", intOf(call.param("id")));
            days.add(d);
        }
        return ok("Available dates", days);
    }

    private static Object slots(AppServer.Call call) {
        String date = call.param("date", "booking_date");
        JsonArray groups = freeSlots(LocalDate.parse(date));
        return groups.size() == 0 ? fail("201", "No slots are free on this day") : ok("Available slots", groups);
    }

    /** The slot groups of a day with their free times; prime-time groups name their surcharge. */
    private static JsonArray freeSlots(LocalDate date) {
        JsonArray groups = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement g : settings().getAsJsonArray("slotGroups")) {
            JsonObject group = g.getAsJsonObject();
            JsonArray times = new JsonArray();
            for (JsonElement h : group.getAsJsonArray("hours")) {
                int hour = h.getAsInt();
                if (!date.atTime(hour, 0).isAfter(now) || booked(date.toString(), hour) >= setting("bookingsPerSlot")) continue;
                JsonObject t = new JsonObject();
                t.addProperty("slot", LocalTime.of(hour, 0).format(SLOT));
                t.addProperty("sid", 100 + hour);
                t.addProperty("hour", hour);
                times.add(t);
            }
            if (times.size() == 0) continue;
            JsonObject o = new JsonObject();
            String heading = group.get("heading").getAsString();
            if (isPrime(group)) heading += " · prime time +₹" + setting("primeTimeCharge");
            o.addProperty("heading", heading);
            o.add("slotTimings", times);
            groups.add(o);
        }
        return groups;
    }

    private static boolean isPrime(JsonObject group) {
        return group.has("primeTime") && group.get("primeTime").getAsBoolean();
    }

    private static boolean isPrimeHour(int hour) {
        for (JsonElement g : settings().getAsJsonArray("slotGroups"))
            for (JsonElement h : g.getAsJsonObject().getAsJsonArray("hours"))
                if (h.getAsInt() == hour) return isPrime(g.getAsJsonObject());
        return false;
    }

    private static int booked(String date, int hour) {
        int n = 0;
        for (JsonObject o : Store.ORDERS)
            if (date.equals(str(o, "date")) && String.format("%02d:00", hour).equals(str(o, "time"))
                    && !"cancelled".equals(str(o, "status"))) n++;
        return n;
    }

    /** The hour of a slot as the app sends it back ("10:00 AM"), or -1. */
    private static int hourOf(String slot) {
        try {
            return LocalTime.parse(slot.trim().toUpperCase(Locale.US), SLOT).getHour();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Object checkPrimeTime(AppServer.Call call) {
        boolean prime = isPrimeHour(hourOf(call.param("slot")));
        JsonObject o = new JsonObject();
        o.addProperty("flag", prime);
        return ok(prime ? "This is a prime time slot: ₹" + setting("primeTimeCharge") + " extra will be charged. Continue?"
                : "Not a prime time slot", o);
    }

    // ----- prices -----

    /** The cart of a request: catalogue service (or package) with the persons asked for. */
    private static Map<JsonObject, Integer> cart(AppServer.Call call) {
        Map<JsonObject, Integer> cart = new LinkedHashMap<>();
        JsonElement e = call.body.get("orderServiceRequests");
        if (e == null) e = call.query.containsKey("orderServiceRequests") ? JsonParser.parseString(call.query.get("orderServiceRequests")) : null;
        if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        if (e == null || !e.isJsonArray()) return cart;
        for (JsonElement r : e.getAsJsonArray()) {
            JsonObject request = r.getAsJsonObject();
            JsonObject service = catalogueItem(str(request, "service_id"));
            if (service != null) cart.merge(service, Math.max(1, intOf(str(request, "persons"))), Integer::sum);
        }
        return cart;
    }

    private static JsonObject catalogueItem(String id) {
        for (String list : new String[]{"services", "packages"})
            for (JsonElement e : AppServer.array("catalogue", list))
                if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    /** A coupon's discount on an amount, or -1 when there is no such coupon or it doesn't apply. */
    private static int discount(String code, int amount) {
        for (JsonElement e : AppServer.array("catalogue", "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "code").equalsIgnoreCase(code.trim()) || amount < intOf(str(c, "minimumAmount"))) continue;
            if (c.has("discount")) return Math.min(amount, c.get("discount").getAsInt());
            int off = amount * c.get("percent").getAsInt() / 100;
            return c.has("maximumDiscount") ? Math.min(off, c.get("maximumDiscount").getAsInt()) : off;
        }
        return -1;
    }

    private static int balance(String userId) {
        return Store.WALLET.getOrDefault(userId, 0);
    }

    /**
     * The summary of an order request, in the fields the payment screen reads: the services'
     * price, the chosen provider's per-minute charge over the service minutes, prime time,
     * transport (free from a cart value), the convenience fee (waived from a cart value), the
     * coupon (checked again, on the total so far: the total the app sends the coupon route) and
     * the wallet (up to the balance). A consultation has no transport and no convenience fee.
     * Taxes are the GST inside the total.
     */
    static JsonObject summary(AppServer.Call call, String userId) {
        int services = 0;
        int minutes = 0;
        for (Map.Entry<JsonObject, Integer> e : cart(call).entrySet()) {
            services += e.getKey().get("price").getAsInt() * e.getValue();
            minutes += e.getKey().get("minutes").getAsInt() * e.getValue();
        }
        int premium = Math.max(0, perMinuteCharge(call)) * minutes;
        int prime = isPrimeHour(hourOf(call.param("booking_time", "slot"))) ? setting("primeTimeCharge") : 0;
        boolean consult = "true".equals(call.param("consult"));
        int transport = !consult && services > 0 && services < setting("freeTransportFrom") ? setting("transportCharge") : 0;
        int total = services + premium + prime + transport;
        boolean convenience = !consult && services < setting("convenienceFeeWaivedFrom");
        if (convenience) total += setting("convenienceFee");
        String code = call.param("coupon_added");
        int coupon = code.isEmpty() ? 0 : Math.max(0, discount(code, total));
        total -= coupon;
        int wallet = "true".equals(call.param("isWalletRedeem")) ? Math.min(balance(userId), total) : 0;
        total -= wallet;

        double tax = Math.round(total * setting("taxPercent") * 100.0 / (100 + setting("taxPercent"))) / 100.0;
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.addProperty("servicecharge", services);
        o.addProperty("productcost", 0);
        o.addProperty("primetimecharge", prime);
        o.addProperty("premiumcharges", premium);
        o.addProperty("transpotationcharge", transport);
        o.addProperty("disposable", 0);
        o.addProperty("taxTotal", String.valueOf(tax));
        o.addProperty("cgst", tax / 2);
        o.addProperty("sgst", tax / 2);
        o.addProperty("igst", 0);
        o.addProperty("covidSelfTestApplicable", false);
        o.addProperty("couponDiscount", coupon);
        o.addProperty("walletRedeemAmount", wallet);
        o.addProperty("minutes", minutes);
        JsonObject fee = new JsonObject();
        fee.addProperty("fee", setting("convenienceFee"));
        fee.addProperty("applicable", convenience);
        o.add("convenience", fee);
        JsonObject extra = new JsonObject();
        extra.addProperty("firstTimeCustomer", ordersOf(userId) == 0);
        o.add("extraDetails", extra);
        return o;
    }

    /** The chosen provider's charge a minute: the catalogue's for its id, else what the app sends. */
    private static int perMinuteCharge(AppServer.Call call) {
        String id = call.param("service_type_id");
        for (JsonElement e : AppServer.array("catalogue", "beauticians"))
            if (!id.isEmpty() && id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject().get("perMinuteCharge").getAsInt();
        return intOf(call.param("perMinCharge"));
    }

    private static int ordersOf(String userId) {
        int n = 0;
        for (JsonObject o : Store.ORDERS) if (userId.equals(str(o, "userId"))) n++;
        return n;
    }

    private static Object convenienceBreakUp(AppServer.Call call) {
        double fee = setting("convenienceFee");
        double amount = Math.round(fee * 10000 / (100 + setting("taxPercent"))) / 100.0;
        JsonObject o = new JsonObject();
        o.addProperty("amount", amount);
        o.addProperty("tax", setting("taxPercent"));
        o.addProperty("taxAmount", Math.round((fee - amount) * 100) / 100.0);
        o.addProperty("finalAmount", fee);
        return ok("Convenience fee", o);
    }

    private static Object coupon(AppServer.Call call) {
        String code = call.param("couponCode");
        int amount = intOf(call.param("amount"));
        int off = discount(code, amount);
        if (off < 0) return fail("201", "Coupon code " + code + " is not valid for this booking");
        JsonObject o = new JsonObject();
        o.addProperty("couponcode", code.trim().toUpperCase(Locale.US));
        o.addProperty("discount", String.valueOf(off));
        o.addProperty("nPrice", String.valueOf(amount - off));
        return ok("Coupon applied: you save ₹" + off, o);
    }

    private static Object redeemWallet(AppServer.Call call) {
        String userId = call.userId();
        int total = intOf(call.param("total_amount"));
        boolean redeem = "true".equals(call.param("isChecked"));
        int balance = balance(userId);
        if (redeem && balance <= 0) return fail("201", "Insufficient wallet balance!");
        int amount = redeem ? Math.min(balance, total) : 0;
        boolean insufficient = redeem && balance < total;
        JsonObject o = new JsonObject();
        o.addProperty("amount", call.param("amount"));
        o.addProperty("coupan_discount", redeem && !insufficient ? "0" : call.param("coupan_discount"));
        o.addProperty("transport_charge", call.param("transport_charge"));
        o.addProperty("total_amount", String.valueOf(total - amount));
        o.addProperty("is_wallet_redeem", redeem);
        o.addProperty("wallet_redeem_amount", String.valueOf(amount));
        o.addProperty("is_insufficient", insufficient);
        return ok(redeem ? "₹" + amount + " of your wallet will be used for this booking" : "Wallet removed from this booking", o);
    }

    private static Object referCode(AppServer.Call call) {
        String userId = call.userId();
        String code = call.param("referCode").trim();
        String owner = null;
        for (JsonElement e : AppServer.array("accounts", "users"))
            if (code.equalsIgnoreCase(str(e.getAsJsonObject(), "reference_id"))) owner = str(e.getAsJsonObject(), "id");
        if (owner == null) return fail("201", "Invalid referral code");
        if (owner.equals(userId)) return fail("201", "You can't use your own referral code");
        if (!REFERRED.add(userId)) return fail("201", "You have already used a referral code");
        int bonus = setting("referralBonus");
        int balance = Store.WALLET.merge(userId, bonus, Integer::sum);
        JsonObject t = new JsonObject();
        t.addProperty("amount", bonus);
        t.addProperty("type", "credit");
        t.addProperty("description", "Referral code " + code.toUpperCase(Locale.US));
        t.addProperty("created", System.currentTimeMillis());
        Store.transactions(userId).add(t);
        JsonObject o = new JsonObject();
        o.addProperty("newBalance", balance);
        return ok("Referral code applied: ₹" + bonus + " added to your wallet", o);
    }

    private static Object user(AppServer.Call call) {
        Accounts.User u = Accounts.byId(call.userId());
        if (!call.rest.isEmpty()) {
            call.status = 404;
            return fail("404", "No such path: " + call.path);
        }
        if (u == null) return fail("201", "No such user");
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("mobile", u.mobile);
        o.addProperty("whatsAppOptIn", WHATSAPP.contains(u.id));
        return ok("User", o);
    }

    // ----- the order -----

    /** Why this request can't be booked, or null. */
    private static String refusal(AppServer.Call call) {
        if (Accounts.byId(call.userId()) == null) return "Please log in to book";
        if (cart(call).isEmpty()) return "Your cart is empty";
        int hour = hourOf(call.param("booking_time"));
        LocalDate date;
        try {
            date = LocalDate.parse(call.param("booking_date"));
        } catch (RuntimeException e) {
            return "Please select a slot";
        }
        if (hour < 0 || !date.atTime(hour, 0).isAfter(LocalDateTime.now())) return "Please select a slot";
        if (booked(date.toString(), hour) >= setting("bookingsPerSlot")) return "This slot has just been booked. Please pick another one";
        return null;
    }

    private static Object checkOrder(AppServer.Call call) {
        String refusal = refusal(call);
        return refusal == null ? ok("OK", null) : fail("201", refusal);
    }

    private static Object createOrder(AppServer.Call call) {
        String refusal = refusal(call);
        if (refusal != null) return fail("201", refusal);
        String mode = call.param("payment_source");
        String paymentId = call.param("payment_source_id");
        boolean online = mode.equals("paytm") || mode.equals("upi") || mode.equals("prepaid");
        if (online && !"paid".equals(paymentStatus(paymentId))) return fail("201", "Payment not received for this order");
        String userId = call.userId();
        JsonObject summary = summary(call, userId);
        // The home-care products bought with the service, priced as the shop prices them.
        JsonElement bought = call.body.get("customerProductPurchaseRequest");
        JsonObject products = bought != null && bought.isJsonObject() ? ShopRoutes.summary(bought.getAsJsonObject()) : null;
        if (products != null && products.has("error")) return fail("201", products.get("error").getAsString());
        int productCost = products == null ? 0 : products.get("total").getAsInt();

        JsonObject order = new JsonObject();
        String id = Store.nextOrderId();
        int hour = hourOf(call.param("booking_time"));
        order.addProperty("id", id);
        order.addProperty("userId", userId);
        order.addProperty("status", "confirmed");
        order.addProperty("date", call.param("booking_date"));
        order.addProperty("time", String.format("%02d:00", hour));
        order.addProperty("slotId", String.valueOf(100 + hour));
        JsonObject address = null;
        for (JsonObject a : Store.addresses(userId))
            if (address == null || a.has("isDefault") && a.get("isDefault").getAsBoolean()) address = a;
        if (address != null) order.add("address", address);
        JsonArray services = new JsonArray();
        for (Map.Entry<JsonObject, Integer> e : cart(call).entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("id", str(e.getKey(), "id"));
            s.addProperty("name", str(e.getKey(), "name"));
            s.addProperty("quantity", e.getValue());
            s.addProperty("price", e.getKey().get("price").getAsInt());
            services.add(s);
        }
        order.add("services", services);
        order.addProperty("productCost", productCost);
        order.addProperty("total", summary.get("total").getAsInt() + productCost);
        order.addProperty("discount", summary.get("couponDiscount").getAsInt());
        int wallet = summary.get("walletRedeemAmount").getAsInt();
        order.addProperty("walletUsed", wallet);
        order.addProperty("couponCode", summary.get("couponDiscount").getAsInt() > 0 ? call.param("coupon_added") : "");
        order.addProperty("paymentMode", mode);
        order.addProperty("beauticianId", call.param("service_type_id"));
        order.addProperty("minutes", summary.get("minutes").getAsInt());
        order.addProperty("primeTimeCharge", summary.get("primetimecharge").getAsInt());
        order.addProperty("comment", call.param("additionalComment"));
        order.addProperty("created", System.currentTimeMillis());
        if (wallet > 0) {
            Store.WALLET.merge(userId, -wallet, Integer::sum);
            JsonObject t = new JsonObject();
            t.addProperty("amount", wallet);
            t.addProperty("type", "debit");
            t.addProperty("description", "Used for order " + id);
            t.addProperty("created", System.currentTimeMillis());
            Store.transactions(userId).add(t);
        }
        Store.ORDERS.add(order);

        JsonObject o = new JsonObject();
        o.addProperty("oid", id);
        o.addProperty("doid", id);
        o.addProperty("date", LocalDate.parse(str(order, "date")).format(DateTimeFormatter.ofPattern("EEE, d MMM yyyy", Locale.US))
                + " " + LocalTime.of(hour, 0).format(SLOT));
        return ok("Your booking is confirmed", o);
    }

    // ----- online payment (no payment page here: nothing is ever paid) -----

    /** A payment order the app asks for: its id, amount and a checksum over them. */
    private static Object checksumGenerate(AppServer.Call call) {
        int amount = intOf(call.param("finalAmount"));
        if (amount <= 0) return fail("201", "Invalid amount");
        String orderId = "PAY" + Store.nextOrderId();
        PAYMENTS.put(orderId, amount);
        JsonObject o = new JsonObject();
        o.addProperty("ORDER_ID", orderId);
        o.addProperty("TXN_AMOUNT", String.valueOf(amount));
        o.addProperty("CALLBACK_URL", AppServer.url("userapi/checksum/callback?ORDER_ID=" + orderId));
        o.addProperty("CHECKSUMHASH", checksum(orderId, amount, call.userId()));
        return ok("Checksum generated", o.toString());
    }

    private static Object checksumValidate(AppServer.Call call) {
        JsonElement e = call.body.get("paramMap");
        JsonObject map = e == null ? new JsonObject() : e.isJsonObject() ? e.getAsJsonObject() : JsonParser.parseString(e.getAsString()).getAsJsonObject();
        String orderId = str(map, "ORDER_ID");
        Integer amount = PAYMENTS.get(orderId);
        if (amount == null || !checksum(orderId, amount, call.userId()).equals(str(map, "CHECKSUMHASH")))
            return fail("201", "Checksum mismatch");
        return ok("Checksum valid", null);
    }

    /** No payment is ever completed here, so every payment order is unpaid. */
    private static String paymentStatus(String orderId) {
        return PAYMENTS.containsKey(orderId) ? "unpaid" : "unknown";
    }

    private static String checksum(String orderId, int amount, String userId) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(SECRET);
            sha.update((orderId + "|" + amount + "|" + userId).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sha.digest());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ----- helpers -----

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intOf(String s) {
        try {
            return (int) Math.round(Double.parseDouble(s.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
