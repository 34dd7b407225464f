package dorlelor.app.com.yesmadamservices.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Phone;

@RunWith(RobolectricTestRunner.class)
public class AddOnTest {

    @Test
    public void anAddOnFromTheSheetBringsItsParentAndStaysWithinTheParentsQuantity() {
        Phone phone = ServicesTest.openCategory("11");
        phone.tap("vUpgradeAndAddOn");
        assertTrue(phone.screenText().contains("#vServiceName \"Underarms Waxing\""));

        phone.tap("vAddToCart");
        assertEquals(1, Cart.getServices("11").get("1001").getQuantity());
        assertEquals(1, Cart.getServices("11").get("1003").getQuantity());

        phone.tap("increase");
        assertEquals(1, Cart.getServices("11").get("1003").getQuantity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Maximum limit reached for this Add-On."));

        phone.tap("vClose");
        phone.tap("decrease");
        assertFalse("the add-on leaves with its parent", Cart.getServices("11").containsKey("1003"));
        assertTrue(Cart.getServices("11").isEmpty());
    }
}
