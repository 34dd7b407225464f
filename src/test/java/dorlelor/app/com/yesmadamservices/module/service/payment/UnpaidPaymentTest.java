package dorlelor.app.com.yesmadamservices.module.service.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static dorlelor.app.com.yesmadamservices.module.service.payment.BookingTest.atPayment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Phone;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class UnpaidPaymentTest {

    @Test
    public void paytmAndUpiThatAreNotPaidPlaceNoOrder() {
        Phone phone = atPayment();
        int orders = Store.ORDERS.size();

        phone.tap("pay_tm").tap("vPayContainer");
        assertTrue(phone.screenText().contains("Paytm payment is not available"));
        assertEquals(PaymentActivity.class, phone.current().getClass());
        phone.tap("btn_ok");

        phone.tap("vUpiPayLabel").tap("vPayContainer");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No UPI app found"));
        assertTrue(phone.find("vPayContainer", 1).isEnabled());
        assertEquals(PaymentActivity.class, phone.current().getClass());
        assertEquals(orders, Store.ORDERS.size());
    }
}
