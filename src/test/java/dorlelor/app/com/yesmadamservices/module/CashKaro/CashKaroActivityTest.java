package dorlelor.app.com.yesmadamservices.module.CashKaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import device.Phone;
import dorlelor.app.com.yesmadamservices.LoggedIn;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CashKaroActivityTest {

    private static void logIn() {
        LoggedIn.asUser11();
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id, 1)).getText().toString();
    }

    @Test
    public void rewardsAddUpTheOrdersAndAScratchedCardPaidToAValidNumberCountsAsTransferred() throws Exception {
        logIn();
        Phone phone = new Phone().start();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), CashKaroActivity.class));

        phone.tap("Rewards");
        assertEquals("165", text(phone, "totalAmount"));
        assertEquals("0", text(phone, "total_amount_transferred_details"));
        assertEquals("115", text(phone, "pending_amount_from_own_details"));
        phone.tap("pending_amount_from_own_details");
        assertEquals(CashKaroRewardDetailsActivity.class, phone.current().getClass());
        assertEquals("115", text(phone, "totalAmount"));
        phone.back();

        phone.tap("Invite & Earn");
        assertEquals("OrderId is 4002", text(phone, "orderId"));
        phone.tap("cash_karo_scratch_gift");
        assertEquals("40", text(phone, "amount"));
        phone.type("paytm_number", "12345").tap("cash_karo_scratch_card_save_and_next");
        assertTrue(ShadowDialog.getLatestDialog() instanceof CashKaroScratchCardDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        phone.type("paytm_number", "9876543210").tap("cash_karo_scratch_card_save_and_next");
        assertFalse(ShadowDialog.getLatestDialog() instanceof CashKaroScratchCardDialog);
        phone.tap("btn_ok");

        assertEquals("9876543210", text(phone, "paytm_number"));
        TextView seconds = (TextView) phone.find("seconds", 1);
        phone.back();
        Thread.sleep(1500);
        phone.settle();
        String shown = seconds.getText().toString();
        Thread.sleep(2500);
        phone.settle();
        assertEquals(shown, seconds.getText().toString()); // a closed screen's countdown has stopped
        phone.open(new Intent(RuntimeEnvironment.getApplication(), CashKaroActivity.class)).tap("Rewards");
        assertEquals("40", text(phone, "total_amount_transferred_details"));
    }
}
