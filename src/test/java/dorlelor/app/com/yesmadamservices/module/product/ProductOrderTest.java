package dorlelor.app.com.yesmadamservices.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.paytm.pgsdk.PaytmPGService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.Phone;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.product.categories.ProductCategoriesActivity;
import dorlelor.app.com.yesmadamservices.module.product.history.ProductsHistoryActivity;
import dorlelor.app.com.yesmadamservices.module.product.summary.ProductSummaryActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall phone: every product of a sub category on one screen
public class ProductOrderTest {

    @Before
    public void loggedIn() {
        PreferenceHandler.writeBoolean(RuntimeEnvironment.getApplication(), "isMobileDone", true);
        PreferenceHandler.writeString(RuntimeEnvironment.getApplication(), "sellerId", "11");
        PreferenceHandler.writeBoolean(RuntimeEnvironment.getApplication(), "isSavedAddress", true);
        AppServer.TOKENS.put("shop-order-token", "11");
    }

    /** From the shop's Skin Care products (serum, sunscreen, kit), the N-th added, to the summary. */
    private static Phone summaryOf(int product) {
        Phone phone = new Phone().start();
        App.getInstance().setAuthToken("shop-order-token"); // the user's token as login keeps it
        Cart.getInstance().clear();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ProductCategoriesActivity.class))
                .tap("image", 2).tap("vAddProduct", product).tap("vCheckout");
        assertEquals(ProductSummaryActivity.class, phone.current().getClass());
        // the default address arrives as AddressManager hands it on (the address paths are another area's)
        ((ProductSummaryActivity) phone.current()).onSetEnablePay(false);
        return phone;
    }

    private static Bundle paid() {
        Bundle b = new Bundle();
        b.putString("STATUS", "TXN_SUCCESS");
        b.putString("ORDERID", "PT1");
        b.putString("TXNID", "TXN1");
        b.putString("TXNDATE", "2026-12-14");
        return b;
    }

    @Test
    public void anUnpaidOnlinePaymentPlacesNoOrder() {
        Phone phone = summaryOf(1);
        assertTrue(phone.screenText(), phone.screenText().contains("548"));

        phone.tap("vPay");

        assertEquals(ProductSummaryActivity.class, phone.current().getClass());
        assertTrue(phone.screenText(), phone.screenText().contains("Paytm payment is not available"));
        assertFalse(Cart.getInstance().isEmpty());
    }

    @Test
    public void aPaidOrderIsThankedListedInTheHistoryAndCanBeCancelledOnce() {
        Phone phone = summaryOf(1);
        PaytmPGService.respondToNextTransaction(paid());
        phone.tap("vPay").tap("btn_ok");

        assertEquals(ProductsThankYouActivity.class, phone.current().getClass());
        assertTrue(Cart.getInstance().isEmpty());
        phone.tap("vOK");
        assertEquals(HomeActivity.class, phone.current().getClass());

        phone.open(new Intent(RuntimeEnvironment.getApplication(), ProductsHistoryActivity.class));
        String screen = phone.screenText();
        assertTrue(screen, screen.contains("Vitamin C Serum") && screen.contains("PAYTM") && screen.contains("548"));
        phone.tap("vCancelOrder").tap("btn_positive").tap("btn_ok");
        // the new order is the first row (newest first); the user's older orders follow it
        View newest = ((RecyclerView) phone.find("vOrders", 1)).getChildAt(0);
        assertEquals("Cancelled", ((TextView) newest.findViewById(R.id.vOrderStatus)).getText().toString());
        assertEquals(View.GONE, newest.findViewById(R.id.vCancelOrder).getVisibility());
    }

    @Test
    public void changingAnItemOfAKitRepricesTheOrderOnlyWhenDone() throws Exception {
        Phone phone = summaryOf(3);
        assertTrue(phone.screenText(), phone.screenText().contains("799"));

        phone.tap("vChangeProducts");
        ((Spinner) phone.find("spinnerProduct", 2)).setSelection(1);
        phone.settle().tap("vClose");
        assertEquals(799, Cart.getInstance().getTotalPrice());

        // the second item's replacement picked from its list, as a user picks it
        phone.tap("vChangeProducts").tap("spinnerProduct", 2);
        phone.command("tap Sunscreen Gel SPF 30");
        phone.tap("vDone");

        assertEquals(749, Cart.getInstance().getTotalPrice());
        assertTrue(phone.screenText(), phone.screenText().contains("749"));
    }
}
