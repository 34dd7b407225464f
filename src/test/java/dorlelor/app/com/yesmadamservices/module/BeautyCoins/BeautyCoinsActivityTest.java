package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;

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
public class BeautyCoinsActivityTest {

    private static void logIn() {
        LoggedIn.asUser11();
    }

    @Test
    public void redeemingGoesThroughProductsAndPaymentAndThankYouReturnsToTheHistoryTab() {
        logIn();
        Phone phone = new Phone().start();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), BeautyCoinsActivity.class));
        assertNotNull(phone.find("BOOK A SERVICE", 1));
        assertNotNull(phone.find("History", 1));

        phone.tap("redeem");
        assertEquals(BeautyCoinsProductsActivity.class, phone.current().getClass());
        assertNotNull(phone.find("Nail Paint", 1));
        phone.tap("container_cart").tap("vPlaceOrder");
        assertEquals(BeautyCoinsThankYouActivity.class, phone.current().getClass());

        phone.back();
        assertEquals(BeautyCoinsActivity.class, phone.current().getClass());
        assertEquals(1, ((ViewPager) phone.find("view_pager", 1)).getCurrentItem());
        phone.tap("knowMore");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BeautyCoinsStepsDialog);
        assertNotNull(phone.find("Beauty product will be delivered on your next service by beautician", 1));
    }
}
