package server;

import static server.AppServer.array;
import static server.AppServer.ok;

import static server.AppServer.data;
import static server.AppServer.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the server stand-in: wallet, rewards, cash-back, beauty coins, vouchers, FAQ and PDFs, franchise, blog and remedies.
 */
final class ContentRoutes {

    private ContentRoutes() {
    }

    static void register() {
        // Each user's opening wallet (balance and a credit transaction), which a redemption at
        // payment later changes in the Store.
        for (JsonElement e : array("content", "wallets")) {
            JsonObject w = e.getAsJsonObject();
            String user = w.get("userId").getAsString();
            int balance = w.get("balance").getAsInt();
            Store.WALLET.putIfAbsent(user, balance);
            if (balance > 0 && Store.transactions(user).isEmpty()) {
                JsonObject t = new JsonObject();
                t.addProperty("type", "credit");
                t.addProperty("amount", balance);
                t.addProperty("title", w.get("title").getAsString());
                t.addProperty("expireAt", w.get("expireAt").getAsString());
                Store.transactions(user).add(t);
            }
        }
        AppServer.route("userapi/user/wallet", ContentRoutes::wallet);
        AppServer.route("userapi/user/vouchers", call -> ok("Vouchers", ofUser("vouchers", call.userId())));
        AppServer.route("rewards", ContentRoutes::rewards);
        AppServer.route("cashkro/invite-and-earn", ContentRoutes::invites);
        AppServer.route("cashkro/scratch-card-response", ContentRoutes::scratch);
        AppServer.route("cashkro/add-paytm-number", ContentRoutes::savePaytmNumber);
        AppServer.route("cashkro/rewards", ContentRoutes::cashbackRewards);
        AppServer.route("cashkro/reward-details", call -> cashbackDetails(call, -1));
        AppServer.route("cashkro/reward-amount-details", call -> cashbackDetails(call, Integer.parseInt(call.param("type"))));
        AppServer.route("remedies/categories", call -> ok("Categories", url(array("content", "remedyCategories"))));
        AppServer.route("remedies", ContentRoutes::remedies);
        AppServer.route("corporate/banner-images", call -> ok("Banners", urls(array("content", "corporateBanners"))));
        AppServer.route("corporate", call -> enquiry(call, CORPORATE, "name", "mobile", "companyName", "timeForCall"));
        AppServer.route("franchise", call -> enquiry(call, FRANCHISE, "name", "email", "phoneNumber", "city", "state", "query"));
        AppServer.route("userapi/download", ContentRoutes::download);
    }

    /** Tie-up and franchise enquiries sent, in order. */
    static final List<JsonObject> CORPORATE = new CopyOnWriteArrayList<>();
    static final List<JsonObject> FRANCHISE = new CopyOnWriteArrayList<>();

    /** An enquiry form: kept when each named field is filled, else refused with the first empty one. */
    private static Object enquiry(AppServer.Call call, List<JsonObject> into, String... required) {
        for (String field : required)
            if (call.param(field).trim().isEmpty()) return fail("400", field + " is required");
        into.add(call.body.deepCopy());
        return ok("Thank you! We will get in touch with you soon.", null);
    }

    // ----- cash-back -----

    /** A scratched card per "user:order": when it was scratched and the Paytm number saved for it. */
    static final Map<String, JsonObject> SCRATCHED = new ConcurrentHashMap<>();

    private static List<JsonObject> cashback(String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("content", "cashback"))
            if (user.equals(e.getAsJsonObject().get("userId").getAsString())) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject cashbackOrder(String user, String oid) {
        for (JsonObject o : cashback(user))
            if (o.get("oid").getAsString().equals(oid)) return o;
        return null;
    }

    /** Each order's earnings; the own share counts as transferred once a Paytm number is saved for it. */
    private static List<JsonObject> entries(String user, JsonObject order) {
        JsonObject card = SCRATCHED.get(user + ":" + order.get("oid").getAsString());
        boolean paid = card != null && card.has("paytm_number");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            if (paid && "own".equals(entry.get("source").getAsString())) {
                entry.addProperty("amountStatus", "Transferred");
                entry.addProperty("transactionAt", card.get("paid_on").getAsString());
            }
            out.add(entry);
        }
        return out;
    }

    private static Object invites(AppServer.Call call) {
        String user = call.userId();
        JsonArray list = new JsonArray();
        for (JsonObject order : cashback(user)) {
            JsonObject card = SCRATCHED.get(user + ":" + order.get("oid").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("oid", order.get("oid").getAsString());
            o.addProperty("code", order.get("code").getAsString());
            o.addProperty("maxvalidity", order.get("maxvalidity").getAsInt());
            o.addProperty("cashback_amount", card == null ? null : order.get("wamount").getAsString());
            o.addProperty("timestamp", card == null ? 0 : card.get("scratch_at").getAsLong());
            o.addProperty("paytm_number", card == null || !card.has("paytm_number") ? null : card.get("paytm_number").getAsString());
            list.add(o);
        }
        return ok("Invites", list);
    }

    private static Object scratch(AppServer.Call call) {
        String user = call.userId();
        String oid = call.param("oid");
        JsonObject order = cashbackOrder(user, oid);
        if (order == null) return fail("404", "No cashback for this order");
        JsonObject card = SCRATCHED.computeIfAbsent(user + ":" + oid, k -> {
            JsonObject c = new JsonObject();
            c.addProperty("scratch_at", System.currentTimeMillis());
            return c;
        });
        JsonObject details = new JsonObject();
        details.addProperty("id", order.get("oid").getAsInt());
        details.addProperty("oid", order.get("oid").getAsInt());
        details.addProperty("percentage", order.get("percentage").getAsInt());
        details.addProperty("scratch_at", card.get("scratch_at").getAsLong());
        details.addProperty("wamount", order.get("wamount").getAsInt());
        return ok("You have won cashback", details);
    }

    private static Object savePaytmNumber(AppServer.Call call) {
        String user = call.userId();
        String number = call.param("mnumber");
        JsonObject card = SCRATCHED.get(user + ":" + call.param("oid"));
        if (card == null) return fail("404", "Scratch the card of this order first");
        if (!number.matches("[0-9]{10}")) return fail("400", "Please enter a valid Paytm number");
        card.addProperty("paytm_number", number);
        card.addProperty("paid_on", new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date()));
        return ok("Your Paytm number is saved", null);
    }

    private static int sum(List<JsonObject> entries, String source, String status) {
        int total = 0;
        for (JsonObject e : entries)
            if ((source == null || source.equals(e.get("source").getAsString()))
                    && (status == null || status.equals(e.get("amountStatus").getAsString())))
                total += e.get("amount").getAsInt();
        return total;
    }

    private static Object cashbackRewards(AppServer.Call call) {
        String user = call.userId();
        List<JsonObject> all = new ArrayList<>();
        JsonArray orders = new JsonArray();
        for (JsonObject order : cashback(user)) {
            List<JsonObject> entries = entries(user, order);
            all.addAll(entries);
            JsonObject o = new JsonObject();
            o.addProperty("oid", order.get("oid").getAsInt());
            o.addProperty("totalEarn", sum(entries, null, null));
            orders.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalEarn", sum(all, null, null));
        o.addProperty("transferredAmount", sum(all, null, "Transferred"));
        o.addProperty("totalPendingFromOwn", sum(all, "own", "Pending"));
        o.addProperty("totalPendingFromRef", sum(all, "referral", "Pending"));
        o.add("orderResponses", orders);
        return ok("Rewards", o);
    }

    /** One order's earnings (type -1, by "oid"), or all transferred (1), own pending (2) or referral pending (3). */
    private static Object cashbackDetails(AppServer.Call call, int type) {
        String user = call.userId();
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject order : cashback(user)) {
            if (type < 0 && !order.get("oid").getAsString().equals(call.param("oid"))) continue;
            for (JsonObject e : entries(user, order)) {
                String status = e.get("amountStatus").getAsString();
                String source = e.get("source").getAsString();
                if (type < 0 || type == 1 && status.equals("Transferred")
                        || type == 2 && source.equals("own") && status.equals("Pending")
                        || type == 3 && source.equals("referral") && status.equals("Pending"))
                    picked.add(e);
            }
        }
        JsonArray list = new JsonArray();
        picked.forEach(list::add);
        JsonObject o = new JsonObject();
        o.addProperty("oid", call.param("oid"));
        o.addProperty("total", String.valueOf(sum(picked, null, null)));
        o.add("list", list);
        return ok("Details", o);
    }

    // ----- remedies, banners -----

    /** The rows with their "httpPath" image paths made full addresses. */
    private static JsonArray url(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("httpPath", AppServer.url(o.get("httpPath").getAsString()));
            out.add(o);
        }
        return out;
    }

    private static JsonArray urls(JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement e : paths) out.add(AppServer.url(e.getAsString()));
        return out;
    }

    /** remedies?cid=: the remedies of one category. */
    private static Object remedies(AppServer.Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : url(array("content", "remedies")))
            if (e.getAsJsonObject().get("cat_id").getAsString().equals(call.param("cid"))) out.add(e);
        return ok("Remedies", out);
    }

    // ----- documents -----

    /** userapi/download/{name}: the document as a PDF, one page per paragraph of its text. */
    private static Object download(AppServer.Call call) {
        JsonArray pages = data("content").getAsJsonObject("documents").getAsJsonArray(call.rest);
        if (pages == null) {
            call.status = 404;
            return fail("404", "No such document");
        }
        List<String> texts = new ArrayList<>();
        for (JsonElement e : pages) texts.add(e.getAsString());
        return pdf(texts);
    }

    /** A plain PDF: each text on a page of its own, in Helvetica. */
    static byte[] pdf(List<String> texts) {
        int n = texts.size();
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < n; i++) {
            String text = texts.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            String stream = "BT /F1 14 Tf 40 760 Td (" + text + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The rows of a content.json list that belong to this user. */
    private static JsonArray ofUser(String list, String user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array("content", list))
            if (user.equals(e.getAsJsonObject().get("userId").getAsString())) out.add(e.deepCopy());
        return out;
    }

    /** The balance as "object" (a whole number), and the latest credit's expiry in "object2". */
    private static Object wallet(AppServer.Call call) {
        String user = call.userId();
        String expireAt = "";
        for (JsonObject t : Store.transactions(user))
            if ("credit".equals(t.has("type") ? t.get("type").getAsString() : "") && t.has("expireAt"))
                expireAt = t.get("expireAt").getAsString();
        JsonObject reply = ok("Wallet", String.valueOf(Store.WALLET.getOrDefault(user, 0)));
        JsonObject expiry = new JsonObject();
        expiry.addProperty("expireAt", expireAt);
        reply.add("object2", expiry);
        return reply;
    }

    /** rewards/{userId}: the referral rewards earned and their total. */
    private static Object rewards(AppServer.Call call) {
        String user = call.rest.isEmpty() ? call.userId() : call.rest;
        JsonArray entries = ofUser("rewards", user);
        int total = 0;
        for (JsonElement e : entries) total += e.getAsJsonObject().get("amount").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.add("orderRefEntries", entries);
        return ok("Rewards", o);
    }
}
