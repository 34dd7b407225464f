package dorlelor.app.com.yesmadamservices.module.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.User;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall phone: the whole side menu fits on screen
public class ContactUsActivityTest {

    @Test
    public void contactUsShowsTheSupportLineAndCallHandsItToTheDialler() {
        User.getInstance().setLoggedIn(true);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Phone phone = new Phone(new PrintStream(printed, true)).start();
        menu(phone).tap("Contact Us");

        assertEquals(ContactUsActivity.class, phone.current().getClass());
        assertEquals("+910000000000", ((TextView) phone.find("vPhone", 1)).getText().toString());
        phone.tap("vCall");
        assertTrue(printed.toString(), printed.toString().contains("act=android.intent.action.DIAL"));
    }

    @Test
    public void settingsClearTheStoredNotificationsOnlyWhenConfirmed() {
        User.getInstance().setLoggedIn(true);
        Phone phone = new Phone().start();
        menu(phone).tap("Settings");

        assertEquals(SettingsActivity.class, phone.current().getClass());
        phone.tap("vClearNotifications").tap("btn_negative");
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        phone.tap("vClearNotifications").tap("btn_positive");
        assertEquals("Notifications cleared", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the side menu, as a swipe from the left edge does. */
    private static Phone menu(Phone phone) {
        ((DrawerLayout) phone.find("drawer_layout", 1)).openDrawer(GravityCompat.START, false);
        return phone.settle();
    }
}
