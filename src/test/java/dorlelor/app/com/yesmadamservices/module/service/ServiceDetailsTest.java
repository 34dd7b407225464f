package dorlelor.app.com.yesmadamservices.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Phone;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;

@RunWith(RobolectricTestRunner.class)
public class ServiceDetailsTest {

    @Test
    public void theDetailsShowWhatTheServerHoldsAndTheStepperFollowsTheCart() {
        Phone phone = ServicesTest.openCategory("11");
        phone.tap("view_details");
        assertEquals(ServiceDetailsActivity.class, phone.current().getClass());
        String screen = phone.screenText();
        assertTrue(screen.contains("#name \"Full Arms Waxing\""));
        assertTrue(screen.contains("#price \"₹ 299\""));
        assertTrue(screen.contains("#header \"Smooth arms with honey wax\""));
        assertTrue(screen.contains("Disposable strips"));

        phone.tap("vAddToCart").tap("increase").tap("increase");
        assertEquals(3, Cart.getServices("11").get("1001").getQuantity());
        assertTrue(phone.screenText().contains("#quantity \"3\""));

        phone.back();
        assertEquals(ServicesActivity.class, phone.current().getClass());
        assertTrue(phone.screenText().contains("#vCartTotal \"₹897\""));
    }

    @Test
    public void aQuantityStopsAtFiveAndLoweringToZeroTakesTheServiceOut() {
        Phone phone = ServicesTest.openCategory("11");
        phone.tap("view_details").tap("vAddToCart");
        for (int i = 0; i < 5; i++) phone.tap("increase");
        assertEquals(5, Cart.getServices("11").get("1001").getQuantity());
        assertEquals("Maximum limit reached for this item", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 5; i++) phone.tap("decrease");
        assertFalse(Cart.getServices("11").containsKey("1001"));
        assertTrue(phone.screenText().contains("#vAddToCart \"Add to cart\""));
    }
}
