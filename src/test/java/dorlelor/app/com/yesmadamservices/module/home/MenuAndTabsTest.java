package dorlelor.app.com.yesmadamservices.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import device.Phone;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.CashKaro.CashKaroActivity;
import dorlelor.app.com.yesmadamservices.module.home.menu.SettingsActivity;
import dorlelor.app.com.yesmadamservices.module.service.appointment.AppointmentsActivity;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MenuAndTabsTest {

    @Test
    public void drawerItemsAndBottomTabsOpenTheirScreens() {
        HomeTestSupport.seedDelhiAddress("11");
        Phone phone = HomeTestSupport.logIn(new Phone().start(), "9876543210");
        HomeActivity home = (HomeActivity) phone.current();

        // the last rows are below the drawer's fold, as a user would scroll to them
        HomeTestSupport.openDrawer(phone);
        RecyclerView menu = home.findViewById(R.id.vMenu);
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        phone.settle().tap("Settings");
        assertEquals(SettingsActivity.class, phone.current().getClass());

        phone.back();
        HomeTestSupport.openDrawer(phone);
        menu.scrollToPosition(0);
        phone.settle().tap("My Account").tap("My Appointments");
        assertEquals(AppointmentsActivity.class, phone.current().getClass());

        phone.back().tap("appointments");
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("BOOKINGS").isVisible());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("HOME").isHidden());
    }

    @Test
    public void theServersCashBackShowsCashKaroInTheMenuOfTheFirstHomeAfterALogin() throws Exception {
        HomeTestSupport.seedDelhiAddress("11");
        // the server answers once the home screen has built its menu, as on a slow network
        CountDownLatch menuBuilt = new CountDownLatch(1);
        AppServer.route("cashkro/is-cashkroenabled", call -> {
            menuBuilt.await(60, TimeUnit.SECONDS);
            return AppServer.ok("Cash-back", AppServer.data("content").get("cashKaroEnabled").getAsBoolean());
        });
        Phone phone = HomeTestSupport.logIn(new Phone().start(), "9876543210");
        assertTrue(((RecyclerView) phone.current().findViewById(R.id.vMenu)).getChildCount() > 0);
        menuBuilt.countDown();

        HomeTestSupport.openDrawer(phone);
        phone.tap("Cash Karo");
        assertEquals(CashKaroActivity.class, phone.current().getClass());
    }
}
