package dorlelor.app.com.yesmadamservices.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.AppDatabase;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationTable;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.Faq.PdfActivity;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import server.Accounts;

/** Logging in with a mobile number and OTP, registering, skipping, and the other sign-ins. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** Lets the app run until the given screen is on top (a request may take a while). */
    static Phone until(Phone phone, Class<?> screen) {
        for (int i = 0; i < 10 && phone.current().getClass() != screen; i++) phone.settle();
        assertEquals(screen, phone.current().getClass());
        return phone;
    }

    static void typeOtp(Phone phone, String otp) {
        for (int i = 4; i > 0; i--) phone.type("otpEdit" + i, "");
        for (int i = 0; i < 4; i++) phone.type("otpEdit" + (i + 1), otp.substring(i, i + 1));
    }

    @Test
    public void anEmptyOrShortNumberIsRefusedBeforeAnyCall() {
        Phone phone = new Phone().start();
        for (String number : new String[]{"", "98765"}) {
            ShadowToast.reset();
            phone.type("vMobile", number).tap("vLogin");
            assertTrue(phone.screenText(), phone.screenText().contains("[toast \"Invalid Mobile Number!\"]"));
            assertEquals(LoginActivity.class, phone.current().getClass());
        }
        assertNull(Accounts.lastOtp("98765"));
    }

    @Test
    public void aWrongOtpIsRefusedResendGivesANewOneAndTheRightOneLogsIn() {
        Phone phone = new Phone().start();
        phone.type("vMobile", "9123456780").tap("vLogin");
        until(phone, VerifyOTPActivity.class);
        String first = Accounts.lastOtp("9123456780");

        typeOtp(phone, first.equals("0000") ? "1111" : "0000");
        for (int i = 0; i < 5 && !phone.screenText().contains("incorrect"); i++) phone.settle();
        assertTrue(phone.screenText().contains("The OTP you entered is incorrect"));
        assertFalse(User.getInstance().isLoggedIn());
        phone.back();

        phone.tap("resendOtpLay");
        assertEquals("A new OTP has been sent", ShadowToast.getTextOfLatestToast());
        String second = Accounts.lastOtp("9123456780");
        assertNotEquals(null, second);

        typeOtp(phone, second);
        until(phone, HomeActivity.class);
        assertTrue(User.getInstance().isLoggedIn());
        assertEquals("Ravi Kumar", User.getInstance().getName());
    }

    @Test
    public void anUnknownNumberRegistersAfterTheFieldChecksAndTheServerKeepsTheUser() {
        Phone phone = new Phone().start();
        phone.type("vMobile", "9000000001").tap("vLogin");
        until(phone, RegistrationActivity.class);
        assertTrue(phone.screenText().contains("\"9000000001\""));

        phone.type("vName", "R2D2").tap("email_reg_button");
        assertEquals("Invalid Name!", ShadowToast.getTextOfLatestToast());
        phone.type("vName", "Neha Rao").type("vEmail", "neha@").tap("email_reg_button");
        assertEquals("Invalid Email!", ShadowToast.getTextOfLatestToast());
        phone.type("vEmail", "neha@example.com").type("vReferrerCoupon", "NOSUCH").tap("email_reg_button");
        for (int i = 0; i < 5 && !phone.screenText().contains("NOSUCH is not"); i++) phone.settle();
        assertTrue(phone.screenText().contains("The referral code NOSUCH is not valid"));
        assertNull(Accounts.byMobile("9000000001"));
        phone.back();

        phone.tap("vFemale").type("vReferrerCoupon", "ASHA11").tap("email_reg_button");
        until(phone, VerifyOTPActivity.class);
        typeOtp(phone, Accounts.lastOtp("9000000001"));
        until(phone, HomeActivity.class);

        Accounts.User kept = Accounts.byMobile("9000000001");
        assertEquals("Neha Rao", kept.name);
        assertEquals("neha@example.com", kept.email);
        assertEquals("Female", kept.gender);
        assertEquals("Neha Rao", User.getInstance().getName());
        assertTrue(User.getInstance().isLoggedIn());
    }

    @Test
    public void theTermsLinkOnTheRegistrationScreenOpensTheTerms() {
        Phone phone = new Phone().start();
        phone.type("vMobile", "9000000003").tap("vLogin");
        until(phone, RegistrationActivity.class).tap("terms_and_cond");

        assertEquals(PdfActivity.class, phone.current().getClass());
        assertTrue(phone.screenText(), phone.screenText().contains("\"Terms & Conditions\""));
    }

    @Test
    public void skipReachesHomeWithoutALogin() {
        Phone phone = new Phone().start();
        phone.tap("vSkip");
        until(phone, HomeActivity.class);
        assertFalse(User.getInstance().isLoggedIn());
    }

    @Test
    public void truecallerFailureIsToldAndFacebookSignInLeavesTheUserOnTheLoginScreen() {
        Phone phone = new Phone().start();
        phone.tap("vTrueCaller");
        assertTrue(phone.screenText().contains("Truecaller app is not available on this phone"));
        phone.tap("btn_ok");

        // the SDK's login activity opens and, with no sign-in behind it, comes back cancelled
        phone.tap("vFacebookLoginContainer");
        assertEquals(LoginActivity.class, phone.current().getClass());
        assertFalse(User.getInstance().isLoggedIn());
    }

    @Test
    public void aLoginAskedForByAScreenHandsThatScreenOnToTheOtpStep() {
        Phone phone = new Phone().start();
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        login.putExtra("screen", "SCREEN_VOUCHERS");
        phone.open(login);
        phone.type("vMobile", "9876543210").tap("vLogin");
        until(phone, VerifyOTPActivity.class);
        typeOtp(phone, Accounts.lastOtp("9876543210"));
        phone.settle();
        assertTrue(User.getInstance().isLoggedIn());
        assertNotEquals(HomeActivity.class, phone.current().getClass());
    }

    /** Room refuses queries on the main thread, as on a phone. */
    static <T> T offMain(java.util.concurrent.Callable<T> query) throws Exception {
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(query).get();
    }

    @Test
    public void logOutClearsThePrefsAndTablesAndShowsTheLogin() throws Exception {
        Phone phone = new Phone().start();
        phone.type("vMobile", "9876543210").tap("vLogin");
        until(phone, VerifyOTPActivity.class);
        typeOtp(phone, Accounts.lastOtp("9876543210"));
        until(phone, HomeActivity.class);
        AppDatabase db = AppDatabase.getDatabase(phone.current());
        NotificationTable row = new NotificationTable();
        row.setId("n1");
        offMain(() -> { db.notificationDao().insert(row); return null; });

        phone.tap("home_menu_hamburger").tap("Logout");
        assertEquals("Logout", ((TextView) phone.find("name", 1)).getText().toString());
        assertEquals("Do you want to log out?", ((TextView) phone.find("message", 1)).getText().toString());
        phone.tap("btn_positive");
        until(phone, LoginActivity.class);

        assertFalse(User.getInstance().isLoggedIn());
        assertEquals("", User.getInstance().getName());
        assertEquals("", App.getInstance().getAuthToken());
        for (int i = 0; i < 20 && !offMain(() -> db.notificationDao().retrieveAll()).isEmpty(); i++) Thread.sleep(100);
        assertTrue(offMain(() -> db.notificationDao().retrieveAll()).isEmpty());
    }
}
