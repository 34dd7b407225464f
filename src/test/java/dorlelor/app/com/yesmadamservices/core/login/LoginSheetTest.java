package dorlelor.app.com.yesmadamservices.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import device.Phone;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.login.LoginDialog;
import dorlelor.app.com.yesmadamservices.module.product.products.ProductsActivity;
import dorlelor.app.com.yesmadamservices.module.product.history.ProductsHistoryActivity;
import server.Accounts;

/**
 * The login sheet a screen opens when it needs a login (Login, OtpVerification and SignUp panels).
 * Its views are driven through the sheet itself: the loader the panels show is a later dialog, so
 * the phone's screen shows the loader's window instead of the sheet's.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSheetTest {

    private final List<String> events = new ArrayList<>();
    private LoginDialog sheet;
    private Phone phone;

    private void open() {
        phone = new Phone().start();
        sheet = new LoginDialog((FragmentActivity) phone.current(), new LoginDialog.Callback() {
            public void onOtpVerified() { events.add("verified"); }
            public void onShow() { events.add("show"); }
            public void onClose() { events.add("close"); }
        });
        sheet.show();
        phone.settle();
    }

    private View visible(int container, int id) {
        return sheet.findViewById(container).findViewById(id);
    }

    private void type(int container, int id, String text) {
        ((TextView) visible(container, id)).setText(text);
        phone.settle();
    }

    private void tap(int container, int id) {
        visible(container, id).performClick();
        for (int i = 0; i < 3; i++) phone.settle();
    }

    private void typeOtp(String otp) {
        int[] ids = {R.id.otpEdit1, R.id.otpEdit2, R.id.otpEdit3, R.id.otpEdit4};
        for (int i = 3; i >= 0; i--) ((TextView) visible(R.id.otp_container, ids[i])).setText("");
        for (int i = 0; i < 4; i++) type(R.id.otp_container, ids[i], otp.substring(i, i + 1));
        for (int i = 0; i < 3; i++) phone.settle();
    }

    @Test
    public void aKnownNumberIsRefusedAWrongOtpThenLogsInWithTheRightOne() {
        open();
        type(R.id.login_container, R.id.mobile, "9123456780");
        tap(R.id.login_container, R.id.login);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.otp_container).getVisibility());
        String otp = Accounts.lastOtp("9123456780");

        typeOtp(otp.equals("0000") ? "1111" : "0000");
        assertTrue(phone.screenText().contains("The OTP you entered is incorrect"));
        assertFalse(User.getInstance().isLoggedIn());
        phone.tap("btn_ok");

        typeOtp(otp);
        assertTrue(User.getInstance().isLoggedIn());
        assertEquals("Ravi Kumar", User.getInstance().getName());
        assertEquals(List.of("show", "verified", "close"), events);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void anUnknownNumberSignsUpInTheSheetAndIsLoggedIn() {
        open();
        type(R.id.login_container, R.id.mobile, "9000000002");
        tap(R.id.login_container, R.id.login);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.sign_up_container).getVisibility());
        assertEquals("9000000002", ((TextView) visible(R.id.sign_up_container, R.id.vMobile)).getText().toString());

        String panel = phone.screenText();
        assertTrue(panel, panel.indexOf("#vName") < panel.indexOf("#terms_and_cond") && panel.indexOf("#terms_and_cond") < panel.indexOf("#email_reg_button"));
        Spanned terms = (Spanned) ((TextView) visible(R.id.sign_up_container, R.id.terms_and_cond)).getText();
        ClickableSpan link = terms.getSpans(0, terms.length(), ClickableSpan.class)[0];
        assertEquals("Terms & Conditions", terms.subSequence(terms.getSpanStart(link), terms.getSpanEnd(link)).toString());

        type(R.id.sign_up_container, R.id.vName, "Kiran Das");
        visible(R.id.sign_up_container, R.id.vMale).performClick();
        tap(R.id.sign_up_container, R.id.email_reg_button);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.otp_container).getVisibility());
        assertEquals("Male", Accounts.byMobile("9000000002").gender);

        typeOtp(Accounts.lastOtp("9000000002"));
        assertTrue(User.getInstance().isLoggedIn());
        assertEquals("Kiran Das", User.getInstance().getName());
        assertTrue(events.contains("verified"));
    }

    @Test
    public void aGuestWhoLogsInForTheShopsHistoryIsShownTheHistory() {
        phone = new Phone().start();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class)).tap("vHistory");
        sheet = (LoginDialog) ShadowDialog.getLatestDialog();

        type(R.id.login_container, R.id.mobile, "9123456780");
        tap(R.id.login_container, R.id.login);
        typeOtp(Accounts.lastOtp("9123456780"));

        assertEquals(ProductsHistoryActivity.class, phone.current().getClass());
    }
}
