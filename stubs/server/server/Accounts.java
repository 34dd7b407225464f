package server;

import static server.AppServer.fail;
import static server.AppServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the server stand-in: the users, their one-time passwords and sessions. A login of a
 * known number makes a one-time password and "sends" it by printing the text message; a number the
 * server doesn't know is told to register first; registering keeps the user and sends a password.
 */
public final class Accounts {

    /** A user as the server keeps it. */
    public static final class User {
        public String id;
        public String name = "";
        public String email = "";
        public String mobile = "";
        public String gender = "";
        public String dob = "";
        public String anniversaryDate = "";
        public String matrimonyStatus = "";
        public String referenceId = "";
        public String knowAboutUs = "";
        public String fbId = "";
        /** The profile photo's bytes and a count that changes its address on each upload. */
        public byte[] photo;
        public int photoVersion;
    }

    static final int MAX_LOGINS = 5;

    private static final Map<String, User> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> OTPS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> LOGINS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static int nextId = 100;

    private Accounts() {
    }

    static void register() {
        for (JsonElement e : AppServer.array("accounts", "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsString();
            u.name = o.get("name").getAsString();
            u.email = o.get("email").getAsString();
            u.mobile = o.get("mobile").getAsString();
            u.gender = o.get("gender").getAsString();
            u.referenceId = o.get("reference_id").getAsString();
            USERS.put(u.mobile, u);
            nextId = Math.max(nextId, Integer.parseInt(u.id) + 1);
        }
        AppServer.route("userapi/login", Accounts::login);
        AppServer.route("userapi/resendOTP", Accounts::resend);
        AppServer.route("userapi/otp/verification", Accounts::verify);
        AppServer.route("userapi/register", Accounts::signUp);
        AppServer.route("userapi/facebook/login", Accounts::facebookLogin);
        AppServer.route("userapi/update", Accounts::update);
        AppServer.route("userapi/dob-and-anniversary", Accounts::dobAndAnniversary);
        AppServer.route("profile/fetch", call -> photoReply(caller(call), "Profile picture"));
        AppServer.route("profile/upload", Accounts::upload);
        AppServer.route("profile/delete", Accounts::deletePhoto);
        AppServer.route("profile/photo", Accounts::photo);
    }

    /** The user with this id, or null. */
    public static User byId(String id) {
        for (User u : USERS.values()) if (u.id.equals(id)) return u;
        return null;
    }

    /** The last one-time password "sent" to this number, as its text message shows it, or null. */
    public static String lastOtp(String mobile) {
        return OTPS.get(mobile);
    }

    public static User byMobile(String mobile) {
        return USERS.get(mobile);
    }

    private static Object login(AppServer.Call call) {
        String mobile = call.param("mobile");
        if (!mobile.matches("[0-9]{10}")) return fail("404", "Please enter a valid mobile number");
        int tries = LOGINS.merge(mobile, 1, Integer::sum);
        if (tries > MAX_LOGINS) return withCode(ok("Too many attempts", null), 500);
        if (!USERS.containsKey(mobile)) return withCode(ok("Please register to continue", null), 400);
        sendOtp(mobile);
        return withCode(ok("OTP sent to " + mobile, null), 401);
    }

    private static Object resend(AppServer.Call call) {
        String mobile = call.param("username", "mobile");
        if (!OTPS.containsKey(mobile)) return fail("404", "No login is waiting for " + mobile);
        sendOtp(mobile);
        return ok("A new OTP has been sent", null);
    }

    private static Object verify(AppServer.Call call) {
        String mobile = call.param("mobile");
        String otp = call.param("otp");
        String expected = OTPS.get(mobile);
        User u = USERS.get(mobile);
        if (expected == null || u == null) return fail("404", "Please ask for a new OTP");
        if (!expected.equals(otp)) return fail("401", "The OTP you entered is incorrect");
        OTPS.remove(mobile);
        LOGINS.remove(mobile);
        String token = UUID.randomUUID().toString();
        AppServer.TOKENS.put(token, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("mobile", u.mobile);
        o.addProperty("gender", u.gender);
        o.addProperty("dob", u.dob);
        o.addProperty("anniversaryDate", u.anniversaryDate);
        o.addProperty("matrimonyStatus", u.matrimonyStatus);
        o.addProperty("reference_id", u.referenceId);
        o.addProperty("know_about_us", u.knowAboutUs);
        o.addProperty("message", "Use my code ------ to get a discount on your first booking");
        return ok(token, o);
    }

    private static Object signUp(AppServer.Call call) {
        String mobile = call.param("mobile");
        String email = call.param("email");
        if (!mobile.matches("[0-9]{10}")) return fail("404", "Please enter a valid mobile number");
        if (USERS.containsKey(mobile)) return fail("400", "This mobile number is already registered");
        for (User other : USERS.values())
            if (!email.isEmpty() && other.email.equalsIgnoreCase(email))
                return fail("400", "This e-mail is already registered");
        String referCode = call.param("referCode");
        if (!referCode.isEmpty() && USERS.values().stream().noneMatch(x -> x.referenceId.equalsIgnoreCase(referCode)))
            return fail("404", "The referral code " + referCode + " is not valid");
        User u = new User();
        synchronized (Accounts.class) {
            u.id = String.valueOf(nextId++);
        }
        u.name = call.param("nickName", "name");
        u.email = email;
        u.mobile = mobile;
        u.gender = call.param("gender");
        u.fbId = call.param("source_id");
        u.referenceId = ("REF" + u.id).toUpperCase();
        USERS.put(mobile, u);
        sendOtp(mobile);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", Integer.parseInt(u.id));
        o.addProperty("name", u.name);
        return ok("Registered; OTP sent to " + mobile, o);
    }

    /** A known Facebook id gets an OTP on its user's mobile (401); an unknown one must register (500). */
    private static Object facebookLogin(AppServer.Call call) {
        String fbId = call.param("fbId");
        if (fbId.isEmpty()) return fail("404", "No Facebook id was sent");
        for (User u : USERS.values()) {
            if (!fbId.equals(u.fbId)) continue;
            sendOtp(u.mobile);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", Integer.parseInt(u.id));
            o.addProperty("name", u.name);
            o.addProperty("email", u.email);
            o.addProperty("mobile", u.mobile);
            return withCode(ok("OTP sent to " + u.mobile, o), 401);
        }
        return withCode(ok("Please register to continue", null), 500);
    }

    private static User caller(AppServer.Call call) {
        String id = call.userId();
        return id.isEmpty() ? null : byId(id);
    }

    /** Changes what the request sends: name, mobile, e-mail, gender, birthday, marital status, anniversary. */
    private static Object update(AppServer.Call call) {
        User u = caller(call);
        if (u == null) return fail("404", "User not found");
        String mobile = call.param("mobile");
        String email = call.param("email");
        if (!mobile.isEmpty() && !mobile.matches("[0-9]{10}")) return fail("400", "Please enter a valid mobile number");
        if (!mobile.isEmpty() && !mobile.equals(u.mobile) && USERS.containsKey(mobile))
            return fail("400", "This mobile number is already registered");
        for (User other : USERS.values())
            if (other != u && !email.isEmpty() && other.email.equalsIgnoreCase(email))
                return fail("400", "This e-mail is already registered");
        synchronized (Accounts.class) {
            if (!call.param("name").isEmpty()) u.name = call.param("name");
            u.email = email;
            if (!call.param("gender").isEmpty()) u.gender = call.param("gender");
            if (!call.param("dateofbirth").isEmpty()) u.dob = isoDate(call.param("dateofbirth"));
            if (!call.param("matrimonyStatus").isEmpty()) {
                u.matrimonyStatus = call.param("matrimonyStatus");
                u.anniversaryDate = "Single".equalsIgnoreCase(u.matrimonyStatus) ? "" : isoDate(call.param("anniversarydate"));
            }
            if (!mobile.isEmpty() && !mobile.equals(u.mobile)) {
                USERS.remove(u.mobile);
                u.mobile = mobile;
                USERS.put(mobile, u);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", Integer.parseInt(u.id));
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("mobile", u.mobile);
        o.addProperty("gender", u.gender);
        o.addProperty("dob", u.dob);
        o.addProperty("matrimonyStatus", u.matrimonyStatus);
        o.addProperty("anniversaryDate", u.anniversaryDate);
        return ok("Profile updated", o);
    }

    private static Object dobAndAnniversary(AppServer.Call call) {
        User u = caller(call);
        if (u == null) return fail("404", "User not found");
        String dob = call.param("dob");
        if (dob.isEmpty()) return fail("400", "Please enter your date of birth");
        u.dob = isoDate(dob);
        String anniversary = call.param("anniversaryDate");
        if (!anniversary.isEmpty()) {
            u.anniversaryDate = isoDate(anniversary);
            u.matrimonyStatus = "Married";
        }
        return ok("Thank you! Your dates have been saved", null);
    }

    /** dd-MM-yyyy, as the app's date pickers write it, to the yyyy-MM-dd the app reads back. */
    private static String isoDate(String date) {
        String[] p = date.split("-");
        return p.length == 3 && p[0].length() <= 2 ? String.format("%s-%02d-%02d", p[2], Integer.parseInt(p[1]), Integer.parseInt(p[0])) : date;
    }

    private static Object upload(AppServer.Call call) {
        User u = caller(call);
        if (u == null) return fail("404", "User not found");
        byte[] file = call.files.get("file");
        if (file == null || file.length == 0) return fail("400", "Please choose a picture");
        u.photo = file;
        u.photoVersion++;
        return photoReply(u, "Profile picture uploaded");
    }

    private static Object deletePhoto(AppServer.Call call) {
        User u = caller(call);
        if (u == null) return fail("404", "User not found");
        if (u.photo == null) return fail("404", "There is no profile picture to delete");
        u.photo = null;
        return ok("Profile picture deleted", null);
    }

    /** The photo's address under both names the app reads: httpPath (fetch) and Image (upload). */
    private static Object photoReply(User u, String message) {
        if (u == null) return fail("404", "User not found");
        String url = u.photo == null ? "" : AppServer.url("profile/photo/" + u.id + "/" + u.photoVersion + ".jpg");
        JsonObject o = new JsonObject();
        o.addProperty("httpPath", url);
        o.addProperty("Image", url);
        return ok(message, o);
    }

    private static Object photo(AppServer.Call call) {
        User u = byId(call.rest.split("/")[0]);
        if (u == null || u.photo == null) return fail("404", "No picture");
        return u.photo;
    }

    private static void sendOtp(String mobile) {
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        OTPS.put(mobile, otp);
        AppServer.log("SMS to " + mobile + ": " + otp + " is your OTP to log in");
    }

    private static JsonObject withCode(JsonObject reply, int code) {
        reply.addProperty("status_code", code);
        reply.addProperty("statusCode", code);
        return reply;
    }
}
