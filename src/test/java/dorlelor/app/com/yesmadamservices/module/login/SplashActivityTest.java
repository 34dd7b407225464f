package dorlelor.app.com.yesmadamservices.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void aNewUserStartsAtTheLoginScreen() {
        Phone phone = new Phone().start();

        assertEquals(LoginActivity.class, phone.current().getClass());
        assertNotNull(phone.find("vMobile", 1));
        assertNotNull(phone.find("vLogin", 1));
    }

    @Test
    public void aLoggedInUserStartsAtHome() {
        User.getInstance().setLoggedIn(true);

        Phone phone = new Phone().start();

        assertEquals(HomeActivity.class, phone.current().getClass());
    }

    @Test
    public void aKnownNumberLogsInWithTheTextedPasswordAndReachesHome() {
        Phone phone = new Phone().start();
        phone.type("vMobile", "9876543210").tap("vLogin");
        assertEquals(VerifyOTPActivity.class, phone.current().getClass());

        String otp = Accounts.lastOtp("9876543210");
        for (int i = 0; i < 4; i++) phone.type("otpEdit" + (i + 1), otp.substring(i, i + 1));

        assertEquals(HomeActivity.class, phone.current().getClass());
        assertTrue(User.getInstance().isLoggedIn());
        assertEquals("Asha Verma", User.getInstance().getName());
        assertTrue(App.getInstance().getAuthToken().length() > 0);
    }
}
