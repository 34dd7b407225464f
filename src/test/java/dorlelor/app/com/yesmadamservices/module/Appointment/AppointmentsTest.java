package dorlelor.app.com.yesmadamservices.module.Appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import device.Phone;
import dorlelor.app.com.yesmadamservices.module.address.AddAddressActivity;
import dorlelor.app.com.yesmadamservices.module.service.appointment.AppointmentDetailsActivity;
import dorlelor.app.com.yesmadamservices.module.service.appointment.AppointmentsActivity;
import dorlelor.app.com.yesmadamservices.module.service.appointment.FeedbackActivity;
import dorlelor.app.com.yesmadamservices.module.service.appointment.RescheduleActivity;
import dorlelor.app.com.yesmadamservices.module.service.slots.SlotsDialog;
import server.Accounts;
import server.Store;
import testing.Snackbars;

@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

    /** Logs a user known to the server in through the login screens, as a user does. */
    static Phone loggedIn(String mobile) {
        Phone phone = new Phone().start();
        phone.type("vMobile", mobile).tap("vLogin");
        for (int i = 0; i < 10 && (Accounts.lastOtp(mobile) == null || phone.find("otpEdit1", 1) == null); i++) phone.settle();
        String otp = Accounts.lastOtp(mobile);
        for (int i = 0; i < 4; i++) phone.type("otpEdit" + (i + 1), otp.substring(i, i + 1));
        Store.ORDERS.removeIf(o -> o.get("userId").getAsString().equals(Accounts.byMobile(mobile).id));
        return phone;
    }

    /** An order as the booking puts it in the server's store (its neutral shape). */
    static JsonObject order(String userId, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.nextOrderId());
        o.addProperty("userId", userId);
        o.addProperty("status", status);
        o.addProperty("date", "2026-12-20");
        o.addProperty("time", "11:00");
        JsonObject address = new JsonObject();
        address.addProperty("id", 1);
        address.addProperty("address", "12 Park Lane");
        address.addProperty("landmark", "Near the mall");
        address.addProperty("hub_id", 1);
        o.add("address", address);
        JsonArray services = new JsonArray();
        JsonObject s = new JsonObject();
        s.addProperty("id", "1001");
        s.addProperty("name", "Full Arms Waxing");
        s.addProperty("quantity", 1);
        s.addProperty("price", 299);
        services.add(s);
        o.add("services", services);
        o.addProperty("total", 299);
        o.addProperty("paymentMode", "Cash");
        o.addProperty("beauticianId", "1");
        o.addProperty("created", System.currentTimeMillis());
        Store.ORDERS.add(o);
        return o;
    }

    private static Phone openAppointments(Phone phone) {
        return phone.open(new Intent(RuntimeEnvironment.getApplication(), AppointmentsActivity.class));
    }

    /** The rows of the n-th appointment list (1: ongoing, 2: history). */
    private static int rows(Phone phone, int n) {
        return ((RecyclerView) phone.find("list", n)).getAdapter().getItemCount();
    }

    private static String id(JsonObject order) {
        return order.get("id").getAsString();
    }

    @Test
    public void ongoingAndPastOrdersShowInTheirOwnTabs() {
        Phone phone = loggedIn("9876543210");
        JsonObject ongoing = order("11", "confirmed");
        order("11", "completed");
        order("11", "cancelled");
        order("12", "confirmed");

        openAppointments(phone).tap("History");

        assertEquals(1, rows(phone, 1));
        assertEquals(2, rows(phone, 2));
        assertTrue(phone.screenText().contains("#orderId \"" + id(ongoing) + "\""));
    }

    @Test
    public void aUserWithoutOrdersSeesNoData() {
        Phone phone = loggedIn("9876543210");

        openAppointments(phone);

        assertEquals(0, rows(phone, 1));
        assertNotNull(phone.find("No data found", 1));
    }

    @Test
    public void theDetailsShowTheServicesAndCancellingWithAReasonCancelsTheOrder() {
        Phone phone = loggedIn("9876543210");
        JsonObject o = order("11", "confirmed");
        openAppointments(phone).tap("vViewDetails");
        assertEquals(AppointmentDetailsActivity.class, phone.current().getClass());
        assertTrue(phone.screenText().contains("Full Arms Waxing"));

        phone.tap("cancel_appointment");
        assertEquals(CancelAppointmentActivity.class, phone.current().getClass());
        phone.tap("submit").tap("btn_ok");

        assertEquals("cancelled", o.get("status").getAsString());
        assertEquals("Booked by mistake", o.get("cancelReason").getAsString());
        assertEquals(AppointmentsActivity.class, phone.current().getClass());
    }

    @Test
    public void cancellingForAnotherReasonSendsWhatTheUserTyped() {
        Phone phone = loggedIn("9876543210");
        JsonObject o = order("11", "confirmed");
        openAppointments(phone).tap("vViewDetails").tap("cancel_appointment");

        phone.tap("Others").type("comments", "Going out of town").tap("submit").tap("btn_ok");

        assertEquals("Going out of town", o.get("cancelReason").getAsString());
    }

    @Test
    public void aCancelledOrderOpenedFromHistoryOffersNoRescheduleOrCancel() {
        Phone phone = loggedIn("9876543210");
        order("11", "cancelled");
        openAppointments(phone).tap("History").tap("vViewDetails");

        assertEquals(AppointmentDetailsActivity.class, phone.current().getClass());
        assertNull(phone.find("container_reschedule_cancel", 1));
    }

    @Test
    public void rescheduleKeepsTheNewSlot() {
        Phone phone = loggedIn("9876543210");
        JsonObject o = order("11", "confirmed");
        openAppointments(phone).tap("vViewDetails").tap("reschedule_appointment");
        assertEquals(RescheduleActivity.class, phone.current().getClass());
        SlotsDialog dialog = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof SlotsDialog) dialog = (SlotsDialog) d;
        assertTrue(dialog.isShowing());

        // Done asks the booking's prime-time check first; the reschedule it then sends:
        dialog.rescheduleOrder(id(o));
        phone.settle().tap("btn_ok");

        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        assertEquals(tomorrow, o.get("date").getAsString());
        assertEquals("09:00", o.get("time").getAsString());
        assertEquals(AppointmentDetailsActivity.class, phone.current().getClass());
    }

    @Test
    public void startingTheJobMovesTheOrderOn() {
        Phone phone = loggedIn("9876543210");
        JsonObject o = order("11", "on the way");
        openAppointments(phone);
        assertTrue(phone.screenText().contains("OTP: "));

        phone.tap("vStartJob");

        assertEquals("started", o.get("status").getAsString());
    }

    @Test
    public void feedbackOnACompletedOrderIsKept() {
        Phone phone = loggedIn("9876543210");
        JsonObject o = order("11", "completed");
        openAppointments(phone).tap("History");
        View feedback = phone.find("vFeedback", 1);
        feedback.performClick();
        phone.settle();
        assertEquals(FeedbackActivity.class, phone.current().getClass());

        phone.tap("vShareFeedback").tap("btn_ok");

        assertEquals(5.0, o.get("rating").getAsDouble(), 0);
        assertEquals(AppointmentsActivity.class, phone.current().getClass());
        assertNotNull(phone.find("refer", 1)); // a good rating goes on to the refer dialog
    }

    @Test
    public void trackingAnOngoingOrderShowsItsStepsAndProvider() {
        Phone phone = loggedIn("9876543210");
        JsonObject o = order("11", "assigned");
        o.addProperty("beauticianName", "Meena");
        openAppointments(phone).tap("vTrackOrderContainer");

        assertNotNull(phone.find("vTrackContainer", 1));
        assertTrue(phone.screenText().contains("Name: Meena"));
    }

    @Test
    public void theRowLeftAfterACancelShowsNoOtherOrdersTracker() {
        Phone phone = loggedIn("9876543210");
        order("11", "confirmed");
        order("11", "confirmed");
        openAppointments(phone).tap("vTrackOrderContainer");
        assertNotNull(phone.find("vTrackContainer", 1));

        phone.tap("vViewDetails").tap("cancel_appointment").tap("submit").tap("btn_ok");

        assertEquals(1, rows(phone, 1));
        assertNull(phone.find("vTrackContainer", 1));
    }

    @Test
    public void aFinishedOrdersDetailsShowThePicturesAfterTheServiceAndTheShareDialog() {
        Phone phone = loggedIn("9876543210");
        JsonObject o = order("11", "completed");
        JsonArray pics = new JsonArray();
        pics.add("img/after-1.png");
        pics.add("img/after-2.png");
        o.add("postPics", pics);
        o.addProperty("spReferCode", "MEENA5");
        openAppointments(phone).tap("History").tap("vViewDetails");

        assertEquals(2, ((RecyclerView) phone.find("vPics", 1)).getAdapter().getItemCount());
        phone.tap("vKnowMore");
        assertTrue(ShadowDialog.getLatestDialog() instanceof KnowMoreShareDialog);
    }

    @Test
    public void aVoiceInstructionRecordedInTheDetailsIsUploadedAndPlaysBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Phone phone = loggedIn("9876543210");
        JsonObject o = order("11", "confirmed");
        openAppointments(phone).tap("vViewDetails");

        phone.tap("vVoiceInstructions").tap("vStartRecording").tap("vStopRecording").tap("vSubmit");
        assertTrue(o.get("voiceBytes").getAsInt() > 6);

        phone.tap("vPlay");
        SeekBar seek = (SeekBar) phone.find("vPlaySeekBar", 1);
        assertTrue(seek.getMax() > 0);
        assertEquals(seek.getMax(), seek.getProgress());
        assertEquals(View.VISIBLE, phone.find("vPlay", 1).getVisibility());
    }

    @Test
    public void theTypedPlaceIsSharedForAnOngoingOrderAndAnEmptyOneRefused() {
        Phone phone = loggedIn("9876543210");
        JsonObject o = order("11", "confirmed");
        openAppointments(phone).tap("share_location");
        assertEquals(AddAddressActivity.class, phone.current().getClass());
        ViewGroup screen = phone.current().findViewById(android.R.id.content);
        List<String> shown = Snackbars.shownIn((ViewGroup) screen.getChildAt(0));

        phone.tap("vContinueContainer");
        assertEquals(List.of("Please select a location"), shown);
        assertFalse(o.has("sharedLocation"));

        phone.type("vLocation", "Gate 2, Connaught Place").tap("vContinueContainer").tap("btn_ok");

        assertEquals("Gate 2, Connaught Place", o.getAsJsonObject("sharedLocation").get("address").getAsString());
        assertEquals(AppointmentsActivity.class, phone.current().getClass());
    }
}
