package dorlelor.app.com.yesmadamservices.module.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VouchersActivityTest {

    /** The app's logged-in state as a login leaves it, for the server's user 11. */
    private static void logIn() {
        Context app = RuntimeEnvironment.getApplication();
        User.getInstance().setLoggedIn(true);
        PreferenceHandler.writeString(app, "sellerId", "11");
        PreferenceHandler.writeString(app, "reference_id", "ASHA11");
        App.getInstance().setAuthToken("token-11");
        AppServer.TOKENS.put("token-11", "11");
    }

    @Test
    public void theMenuListsTheUsersVouchersWithAnExpiryOnlyWhereOneIsSet() {
        logIn();
        Phone phone = new Phone().start();

        menu(phone).tap("Gift Vouchers");

        assertEquals(VouchersActivity.class, phone.current().getClass());
        String screen = phone.screenText();
        assertTrue(screen, screen.contains("\"GIFT500\"") && screen.contains("\"\u20b9500\"") && screen.contains("\"Valid till 30-06-2027\""));
        assertTrue(screen, screen.contains("\"GIFT250\""));
        assertNull(phone.find("vVoucherExpiry", 2));
    }

    /** Opens the side menu, as a swipe from the left edge does. */
    private static Phone menu(Phone phone) {
        ((DrawerLayout) phone.find("drawer_layout", 1)).openDrawer(GravityCompat.START, false);
        return phone.settle();
    }
}
