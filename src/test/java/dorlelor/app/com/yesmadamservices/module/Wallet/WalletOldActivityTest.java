package dorlelor.app.com.yesmadamservices.module.Wallet;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Phone;
import dorlelor.app.com.yesmadamservices.LoggedIn;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import server.AppServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class WalletOldActivityTest {

    private static void logIn() {
        LoggedIn.asUser11();
    }

    @Test
    public void theMenuWalletShowsTheBalanceAndExpiryTheServerHoldsAndHidesExpiryAtZero() {
        logIn();
        Phone phone = new Phone().start();
        menu(phone).tap("My Account").tap("Glow Wallet");

        assertEquals(WalletOldActivity.class, phone.current().getClass());
        assertEquals("\u20b9250", ((TextView) phone.find("vAmount", 1)).getText().toString());
        assertEquals("31-03-2027", ((TextView) phone.find("vExpiry", 1)).getText().toString());

        Store.WALLET.put("11", 0);
        menu(phone.back()).tap("Glow Wallet");

        assertEquals("\u20b90", ((TextView) phone.find("vAmount", 1)).getText().toString());
        assertEquals(View.GONE, phone.current().findViewById(dorlelor.app.com.yesmadamservices.R.id.vExpiry).getVisibility());
    }

    @Test
    public void aGuestWhoLeavesTheWalletsLoginLeavesTheWalletToo() {
        Phone phone = new Phone().start().tap("vSkip");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), WalletOldActivity.class));
        assertEquals(LoginActivity.class, phone.current().getClass());

        phone.back();

        assertEquals(HomeActivity.class, phone.current().getClass());
    }

    /** Opens the side menu, as a swipe from the left edge does. */
    private static Phone menu(Phone phone) {
        ((DrawerLayout) phone.find("drawer_layout", 1)).openDrawer(GravityCompat.START, false);
        return phone.settle();
    }
}
