package dorlelor.app.com.yesmadamservices.module.service.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import device.Phone;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.address.MyAddress;
import dorlelor.app.com.yesmadamservices.module.address.myaddress.AddressesActivity;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.consultation.ConsultationActivity;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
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

    /** Summary, the next day's first slot (8 am, prime time), checkout and the health agreement. */
    static Phone atPayment() {
        Phone phone = atSummary();
        phone.tap("vSelectSlot").tap("vDay", 2).tap("vDone").tap("vCheckout").tap("vAgree");
        assertEquals(PaymentActivity.class, phone.current().getClass());
        return phone;
    }

    /** From the summary: the next day's 9 am slot (no prime time), checkout and the health agreement. */
    private static void atNineAmAndPayment(Phone phone) {
        phone.tap("vSelectSlot").tap("vDay", 2).tap("time", 2).tap("vDone").tap("vCheckout").tap("vAgree");
    }

    @Test
    public void aCashBookingGoesFromSummaryToThankYouAndIsHeldByTheServer() {
        Phone phone = atSummary();
        assertTrue(phone.screenText().contains("Full Legs Waxing"));
        assertTrue(phone.screenText().contains("₹698"));

        phone.tap("vSelectSlot").tap("vDay", 2);
        assertTrue(phone.screenText().contains("Early morning · prime time +₹99"));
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

    @Test
    public void aSlotOutsidePrimeTimeHasNoSurcharge() {
        Phone phone = atSummary();
        phone.tap("vSelectSlot").tap("vDay", 2).tap("time", 2).tap("vDone");
        assertTrue(text(phone, "vSlot").endsWith("09:00 AM"));

        phone.tap("vCheckout").tap("vAgree");
        assertEquals(View.GONE, phone.current().findViewById(R.id.summary_primetime_charges).getVisibility());
        assertEquals("₹796", text(phone, "vTotal"));
    }

    @Test
    public void aPremiumProviderChargesHerRateOverTheServiceMinutes() {
        Phone phone = atSummary();
        assertEquals("₹698", text(phone, "vEstimate"));

        phone.tap("vBeauticianContainer", 2);
        assertTrue(phone.screenText().contains("Premium Service Provider charges of Rs. 5/min"));
        // 698 and 50 service minutes at 5 a minute
        assertEquals("₹948", text(phone, "vEstimate"));
    }

    @Test
    public void aPackageCostsAtPaymentWhatTheCartShows() {
        Phone phone = loggedInWithCart();
        Cart.clearAll();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ServicesActivity.class).putExtra("catId", "11"))
                .tap("image", 2).tap("apply_coupon");
        assertEquals("₹599", text(phone, "vCartTotal"));

        phone.tap("vCheckout");
        atNineAmAndPayment(phone);
        assertEquals("₹599", text(phone, "textvalueServiceCharge"));
    }

    @Test
    public void homeCareProductsBoughtWithTheServiceAreKeptWithTheOrder() {
        Phone phone = loggedInWithCart();
        Cart.clearAll();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ServicesActivity.class).putExtra("catId", "12"))
                .tap("add_to_cart").tap("vCheckout").tap("vAdd").tap("vAdd").tap("vContinue");
        atNineAmAndPayment(phone);
        // 499 + 49 transport + 49 convenience fee, and the serum and the sunscreen: 499 + 349
        assertEquals("PAY  ₹1445", text(phone, "vPay"));

        phone.tap("vPayContainer");
        JsonObject order = Store.ORDERS.get(Store.ORDERS.size() - 1);
        assertEquals(848, order.get("productCost").getAsInt());
        assertEquals(1445, order.get("total").getAsInt());
    }

    @Test
    public void aConsultationCarriesNoTransportOrConvenienceFee() {
        Phone phone = loggedInWithCart();
        Cart.clearAll();
        add("{id:'2201',cat_id:'22',sub_cat_id:'221',name:'Skin Expert Video Consultation',price:'299',approx_time:'15'}");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SummaryActivity.class).putExtra("CATID", "22")
                .putExtra(ConsultationActivity.IS_CONSULTATION, true));
        phone.tap("vSelectSlot").tap("vDay", 2).tap("time", 2).tap("vDone").tap("vCheckout");

        assertEquals(PaymentActivity.class, phone.current().getClass());
        assertEquals("₹299", text(phone, "vConsultationPrice"));
    }

    @Test
    public void theSummaryRecommendsTheCartsAddOnAndAddsIt() {
        Phone phone = atSummary();
        View row = ((RecyclerView) phone.find("vRecommendedServices", 1)).getChildAt(0);
        assertEquals("Underarms Waxing", ((TextView) row.findViewById(R.id.vName)).getText().toString());

        row.findViewById(R.id.vAdd).performClick();
        phone.settle();
        assertEquals("₹797", text(phone, "vEstimate"));
    }

    @Test
    public void changingTheAddressHandsOnToTheAddressScreens() {
        Phone phone = atSummary();
        phone.tap("vChangeAddress");
        assertEquals(AddressesActivity.class, phone.current().getClass());
    }

    @Test
    public void aVoiceInstructionIsRecordedForTheBookingAndUploadedWithTheOrder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Phone phone = atPayment();

        phone.tap("vVoiceInstructions").tap("vStartRecording").tap("vStopRecording").tap("vSubmit");
        assertEquals(View.VISIBLE, phone.current().findViewById(R.id.vPlayRecordingContainer).getVisibility());

        phone.tap("vPayContainer").settle();
        assertEquals(ThankYouActivity.class, phone.current().getClass());
        assertTrue(Store.ORDERS.get(Store.ORDERS.size() - 1).has("voiceBytes"));
    }

    static String text(Phone phone, String id) {
        return ((TextView) phone.find(id, 1)).getText().toString();
    }
}
