package dorlelor.app.com.yesmadamservices.module.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.ServicesTest;
import dorlelor.app.com.yesmadamservices.module.service.categories.ServiceCategoriesActivity;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Test
    public void theCartSurvivesClosingTheApp() {
        Phone phone = ServicesTest.openCategory("11");
        phone.tap("add_to_cart").tap("increase");
        assertEquals(2, Cart.getServices("11").get("1001").getQuantity());

        ServicesTest.emptyCart();
        new Phone().start();

        assertEquals(2, Cart.getServices("11").get("1001").getQuantity());
        assertEquals(40, Cart.getInstance().getServiceMinutes("11"));
    }

    @Test
    public void checkoutIsRefusedBelowTheCategorysMinimumMinutes() {
        ServicesTest.emptyCart();
        User.getInstance().setLoggedIn(true);
        Phone phone = new Phone().start();
        Intent intent = new Intent(phone.current(), ServiceCategoriesActivity.class);
        intent.putExtra("MAIN_CATEGORY_ID", 1);
        phone.open(intent).tap("Waxing");
        phone.tap("add_to_cart").tap("vCheckout");

        assertTrue(phone.screenText().contains("Total service minutes in your cart is 20, which is less than the required 30 minutes."));
        assertFalse(Cart.getInstance().isValidCheckout("11"));
        phone.back().tap("increase");
        assertTrue(Cart.getInstance().isValidCheckout("11"));
    }

    @Test
    public void theCartsScreenCountsTheBeautyCart() {
        Phone phone = ServicesTest.openCategory("5");
        phone.tap("add_to_cart");
        phone.open(new Intent(phone.current(), CartsActivity.class));

        assertTrue(phone.screenText().contains("You have 1 service saved in your cart"));
        assertTrue(phone.screenText().contains("#vView"));
    }
}
