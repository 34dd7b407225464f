package dorlelor.app.com.yesmadamservices.module.service.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static dorlelor.app.com.yesmadamservices.module.service.payment.BookingTest.atPayment;
import static dorlelor.app.com.yesmadamservices.module.service.payment.BookingTest.text;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;
import server.Store;

/**
 * The prices the payment screen shows and books: 895 = 698 services + 99 prime time + 49 transport
 * + 49 convenience fee (the first free slot is a prime-time one).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    @Test
    public void aWrongCouponIsRefusedAndAGoodOneLowersTheTotalAndTheOrder() {
        Phone phone = atPayment();

        phone.tap("coupon").type("input", "BOGUS").tap("submit");
        assertTrue(phone.screenText().contains("Coupon code BOGUS is not valid"));
        assertEquals("₹895", text(phone, "vTotal"));
        phone.tap("btn_ok");

        phone.tap("coupon").type("input", "first100").tap("submit");
        assertEquals("₹795", text(phone, "vTotal"));
        phone.tap("btn_ok");

        phone.tap("vPayContainer");
        JsonObject order = Store.ORDERS.get(Store.ORDERS.size() - 1);
        assertEquals(795, order.get("total").getAsInt());
        assertEquals("FIRST100", order.get("couponCode").getAsString());
    }

    @Test
    public void aCodeThatFillsTheCouponFieldCanStillBeSubmitted() {
        Phone phone = atPayment();

        phone.tap("coupon").type("input", "ABCDEFGHIJKLMNOPQRSTUVWX");
        assertTrue(phone.screenText().contains("You have reached the 24 characters limit of text"));
        phone.tap("btn_ok");
        assertTrue(phone.find("submit", 1).isEnabled());
    }

    /** The user's wallet opens with 250 (the wallet's data); a friend's referral code adds 100. */
    @Test
    public void aReferralCodeFillsTheWalletWhichPaysPartOfTheOrder() {
        Phone phone = atPayment();
        phone.tap("referral_code").type("input", "ASHA11").tap("submit");
        assertTrue(phone.screenText().contains("You can't use your own referral code"));
        phone.tap("btn_ok");
        phone.tap("referral_code").type("input", "RAVI12").tap("submit");
        assertTrue(phone.screenText().contains("₹100 added to your wallet"));
        phone.tap("btn_ok");

        phone.tap("wallet_balance_container").tap("check_box");
        assertEquals("₹545", text(phone, "vTotal"));
        phone.tap("btn_ok");

        phone.tap("vPayContainer");
        assertEquals(350, Store.ORDERS.get(Store.ORDERS.size() - 1).get("walletUsed").getAsInt());
        assertEquals(0, (int) Store.WALLET.get("11"));
    }

    @Test
    public void theConvenienceFeeAndTaxBreakupsAddUpToWhatIsCharged() {
        Phone phone = atPayment();
        assertEquals("₹49", text(phone, "convenience_fee"));

        phone.tap("convenience_info");
        assertTrue(phone.screenText().contains("Tax(18.0%)"));
        assertEquals("₹49.00", text(phone, "vTotal"));
        phone.tap("vOk");

        phone.tap("total_info");
        assertEquals("₹136.53", text(phone, "vTaxTotal"));
    }
}
