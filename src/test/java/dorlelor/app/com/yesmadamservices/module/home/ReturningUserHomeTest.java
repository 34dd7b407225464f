package dorlelor.app.com.yesmadamservices.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import device.Phone;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.profile.GenderDialog;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class ReturningUserHomeTest {

    @Test
    public void aUserWithNoGenderIsAskedForItAndACompletedOrdersServiceIsOfferedAgain() {
        HomeTestSupport.seedDelhiAddress("13");
        Store.ORDERS.add(order("13", "completed", "1201"));
        Phone phone = HomeTestSupport.logIn(new Phone().start(), "9811122233");

        HomeActivity home = (HomeActivity) phone.current();
        HomeTestSupport.waitFor(phone, () -> home.findViewById(R.id.vLastServiceContainer).getVisibility() == View.VISIBLE
                && ShadowDialog.getLatestDialog() instanceof GenderDialog);
        assertEquals("Facial | Fruit Cleanup", ((TextView) home.findViewById(R.id.vLastServiceName)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The server's data gives the known user a completed order not yet rated. */
    @Test
    public void theKnownUserIsAskedToRateHerPastOrder() {
        HomeTestSupport.seedDelhiAddress("11");
        Phone phone = HomeTestSupport.logIn(new Phone().start(), "9876543210");

        HomeTestSupport.waitFor(phone, () -> phone.screenText().contains("How was your session with"));
        assertTrue(phone.screenText(), phone.screenText().contains("#vSecondLine \"Meena?\""));
    }

    private static JsonObject order(String userId, String status, String serviceId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.nextOrderId());
        o.addProperty("userId", userId);
        o.addProperty("status", status);
        o.addProperty("date", "2026-12-20");
        o.addProperty("time", "10:00");
        JsonArray services = new JsonArray();
        JsonObject s = new JsonObject();
        s.addProperty("id", serviceId);
        s.addProperty("quantity", 1);
        services.add(s);
        o.add("services", services);
        return o;
    }
}
