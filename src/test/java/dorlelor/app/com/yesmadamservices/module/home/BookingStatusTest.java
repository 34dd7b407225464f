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

import device.Phone;
import dorlelor.app.com.yesmadamservices.R;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class BookingStatusTest {

    @Test
    public void anOpenOrderShowsItsStatusAndTheServiceOtpOnHome() {
        HomeTestSupport.seedDelhiAddress("11");
        Store.ORDERS.add(order("11", "on the way", "1001"));
        Phone phone = HomeTestSupport.logIn(new Phone().start(), "9876543210");

        HomeActivity home = (HomeActivity) phone.current();
        HomeTestSupport.waitFor(phone, () -> home.findViewById(R.id.vServiceStatusContainer).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.vServiceStatusContainer).getVisibility());
        assertEquals("Service provider is on the way!", ((TextView) home.findViewById(R.id.vStatus)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.vOtpOrDate)).getText().toString().matches("OTP: [0-9]{4}"));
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
