package dorlelor.app.com.yesmadamservices.module.Wallet;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class WalletOldActivityTest {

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

    /** Opens the side menu, as a swipe from the left edge does. */
    private static Phone menu(Phone phone) {
        ((DrawerLayout) phone.find("drawer_layout", 1)).openDrawer(GravityCompat.START, false);
        return phone.settle();
    }
}
