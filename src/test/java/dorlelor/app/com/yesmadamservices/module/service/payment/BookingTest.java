package dorlelor.app.com.yesmadamservices.module.service.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.address.MyAddress;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.summary.SummaryActivity;
import dorlelor.app.com.yesmadamservices.module.service.thanks.ThankYouActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import server.AppServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /** A logged-in user (as the login screen leaves it) with two waxing services in the cart. */
    static Phone loggedInWithCart() {
        AppServer.ensureRunning();
        String token = UUID.randomUUID().toString();
        AppServer.TOKENS.put(token, "11");
        logIn(token);
        Phone phone = new Phone().start();
        logIn(token);
        Cart.clearAll();
        add("{id:'1001',cat_id:'11',sub_cat_id:'111',name:'Full Arms Waxing',price:'299',approx_time:'20'}");
        add("{id:'1002',cat_id:'11',sub_cat_id:'111',name:'Full Legs Waxing',price:'399',approx_time:'30'}");
        return phone;
    }

    private static void logIn(String token) {
        Context c = RuntimeEnvironment.getApplication();
        App.getInstance().setAuthToken(token);
        User.getInstance().setLoggedIn(true);
        User.getInstance().setId("11");
        PreferenceHandler.writeBoolean(c, "isMobileDone", true);
        PreferenceHandler.writeString(c, "sellerId", "11");
        PreferenceHandler.writeBoolean(c, "isSavedAddress", true);
    }

    private static void add(String json) {
        Service service = new Gson().fromJson(json, Service.class);
        service.setQuantity(1);
        service.setSelected(true);
        Cart.getInstance().addService(RuntimeEnvironment.getApplication(), service);
    }

    /** Opens the summary as the services screen does, with the default address chosen. */
    static Phone atSummary() {
        Phone phone = loggedInWithCart();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SummaryActivity.class).putExtra("CATID", "11"));
        ((SummaryActivity) phone.current()).onSetAddress(new MyAddress("1", "1", "Home", true, "9876543210",
                "12 Park Street", "Sector 4", "New Delhi", "Delhi", "110001", "", "", "", "", "", ""));
        return phone;
    }

    /** Summary, the first free slot (a prime-time one), checkout and the health agreement. */
    static Phone atPayment() {
        Phone phone = atSummary();
        phone.tap("vSelectSlot").tap("vDone").tap("vCheckout").tap("vAgree");
        assertEquals(PaymentActivity.class, phone.current().getClass());
        return phone;
    }

    @Test
    public void aCashBookingGoesFromSummaryToThankYouAndIsHeldByTheServer() {
        Phone phone = atSummary();
        assertTrue(phone.screenText().contains("Full Legs Waxing"));
        assertTrue(phone.screenText().contains("₹698"));

        phone.tap("vSelectSlot");
        assertTrue(phone.screenText().contains("prime time +₹99"));
        phone.tap("vDone").tap("vCheckout").tap("vAgree");
        assertEquals(PaymentActivity.class, phone.current().getClass());
        // 698 for the services, 99 prime time, 49 transport and 49 convenience fee
        assertEquals("₹99", text(phone, "textvaluePrimeTimeCharges"));
        assertEquals("₹895", text(phone, "vTotal"));

        phone.tap("vPayContainer");

        assertEquals(ThankYouActivity.class, phone.current().getClass());
        JsonObject order = Store.ORDERS.get(Store.ORDERS.size() - 1);
        assertEquals("Order ID: " + order.get("id").getAsString(), text(phone, "vOrderId"));
        assertEquals("11", order.get("userId").getAsString());
        assertEquals("cod", order.get("paymentMode").getAsString());
        assertEquals(895, order.get("total").getAsInt());
        assertTrue(Cart.getServices("11").isEmpty());
    }

    static String text(Phone phone, String id) {
        return ((TextView) phone.find(id, 1)).getText().toString();
    }
}
