package dorlelor.app.com.yesmadamservices.module.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.Phone;
import dorlelor.app.com.yesmadamservices.LoggedIn;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall phone: the whole side menu fits on screen
public class VouchersActivityTest {

    private static void logIn() {
        LoggedIn.asUser11();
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

    @Test
    public void withoutALoginTheLoginScreenOpensAndComingBackStillLoggedOutClosesVouchers() {
        Phone phone = new Phone().start();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), VouchersActivity.class));
        assertEquals(LoginActivity.class, phone.current().getClass());
        assertEquals("SCREEN_VOUCHERS", phone.current().getIntent().getStringExtra("screen"));

        phone.back();
        assertEquals(LoginActivity.class, phone.current().getClass());
        assertEquals(null, phone.current().getIntent().getStringExtra("screen"));
    }

    /** Opens the side menu, as a swipe from the left edge does. */
    private static Phone menu(Phone phone) {
        ((DrawerLayout) phone.find("drawer_layout", 1)).openDrawer(GravityCompat.START, false);
        return phone.settle();
    }
}
