package dorlelor.app.com.yesmadamservices.module.home;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import device.Phone;
import dorlelor.app.com.yesmadamservices.R;
import server.Accounts;
import server.AppServer;
import server.Store;

/**
 * What the home tests share: logging in through the screens, and an address in the catalogue's
 * hub for the user. Until the address area's routes are merged, the two address paths home needs
 * are answered here from the same state (Store's addresses, the catalogue's hubs).
 */
final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** Logs in through the screens, each step waiting (on a busy machine) for the server's answer. */
    static Phone logIn(Phone phone, String mobile) {
        phone.type("vMobile", mobile).tap("vLogin");
        waitFor(phone, () -> Accounts.lastOtp(mobile) != null && phone.find("otpEdit1", 1) != null);
        String otp = Accounts.lastOtp(mobile);
        for (int i = 0; i < 4; i++) phone.type("otpEdit" + (i + 1), otp.substring(i, i + 1));
        waitFor(phone, () -> phone.current() instanceof HomeActivity);
        return phone;
    }

    /** Lets the app run until the condition holds (or about a minute has passed). */
    static Phone waitFor(Phone phone, BooleanSupplier condition) {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) phone.settle();
        return phone;
    }

    /**
     * Taps the home screen's menu icon. The drawer slides open as the screen is drawn frame by
     * frame, so the screen is drawn here while the app runs.
     */
    static void openDrawer(Phone phone) {
        phone.tap("home_menu_hamburger");
        DrawerLayout drawer = phone.current().findViewById(R.id.drawer_layout);
        View root = phone.current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            root.draw(new Canvas(bitmap));
            phone.settle();
        }
    }

    /** A default address of the user inside the catalogue's first hub. */
    static void seedDelhiAddress(String userId) {
        AppServer.ensureRunning();
        answerAddressPathsUntilMerged();
        JsonObject hub = AppServer.array("catalogue", "hubs").get(0).getAsJsonObject();
        JsonObject a = new JsonObject();
        a.addProperty("id", 701);
        a.addProperty("user_id", Integer.parseInt(userId));
        a.addProperty("address", "12 Park Street");
        a.addProperty("landmark", "Near the metro");
        a.addProperty("city", hub.get("city").getAsString());
        a.addProperty("isDefault", true);
        a.addProperty("hub_id", hub.get("id").getAsInt());
        JsonObject geo = new JsonObject();
        geo.addProperty("lat", hub.get("lat").getAsString());
        geo.addProperty("lng", hub.get("lng").getAsString());
        geo.addProperty("placeId", "place-701");
        a.add("geoCode", geo);
        Store.addresses(userId).clear();
        Store.addresses(userId).add(a);
    }

    private static boolean answered(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppServer.url(path)).openConnection();
            return c.getResponseCode() != 404;
        } catch (Exception e) {
            return false;
        }
    }

    private static void answerAddressPathsUntilMerged() {
        if (!answered("userapi/address/all")) {
            AppServer.route("userapi/address/all", call -> {
                JsonArray list = new JsonArray();
                Store.addresses(call.userId()).forEach(list::add);
                return AppServer.ok("Addresses", list);
            });
        }
        if (!answered("eligible/address/validate")) {
            AppServer.route("eligible/address/validate", call -> {
                JsonObject geo = JsonParser.parseString(call.param("geoCode")).getAsJsonObject();
                double lat = geo.get("lat").getAsDouble(), lng = geo.get("lng").getAsDouble();
                JsonArray cities = new JsonArray();
                for (JsonElement e : AppServer.array("catalogue", "hubs")) {
                    JsonObject h = e.getAsJsonObject();
                    double dLat = (lat - h.get("lat").getAsDouble()) * 111, dLng = (lng - h.get("lng").getAsDouble()) * 111 * Math.cos(Math.toRadians(lat));
                    if (Math.hypot(dLat, dLng) <= h.get("radiusKm").getAsDouble()) {
                        JsonObject o = new JsonObject();
                        o.addProperty("hubid", h.get("id").getAsString());
                        return AppServer.ok("Eligible", o);
                    }
                    cities.add(h.get("city").getAsString());
                }
                JsonObject reply = AppServer.fail("404", "Services are not available here");
                reply.add("object", cities);
                return reply;
            });
        }
    }
}
