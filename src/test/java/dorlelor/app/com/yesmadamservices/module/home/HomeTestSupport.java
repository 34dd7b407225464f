package dorlelor.app.com.yesmadamservices.module.home;

import com.google.gson.JsonObject;


import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.function.BooleanSupplier;

import device.Phone;
import dorlelor.app.com.yesmadamservices.R;
import server.Accounts;
import server.AppServer;
import server.Store;

/**
 * What the home tests share: logging in through the screens, and an address in the catalogue's
 * hub for the user.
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

    /** Taps the home screen's menu icon and lets the drawer slide open. */
    static void openDrawer(Phone phone) {
        phone.tap("home_menu_hamburger");
        DrawerLayout drawer = phone.current().findViewById(R.id.drawer_layout);
        waitFor(phone, () -> drawer.isDrawerOpen(GravityCompat.START));
    }

    /** A default address of the user inside the catalogue's first hub. */
    static void seedDelhiAddress(String userId) {
        AppServer.ensureRunning();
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
}
