package dorlelor.app.com.yesmadamservices.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /** The services screen of a category, as a category tap opens it. */
    public static Phone openCategory(String catId) {
        emptyCart();
        User.getInstance().setLoggedIn(true);
        Phone phone = new Phone().start();
        Intent intent = new Intent(phone.current(), ServicesActivity.class);
        intent.putExtra("catId", catId);
        return phone.open(intent);
    }

    /** The in-memory cart is kept by the JVM between tests, as a process would not keep it. */
    public static void emptyCart() {
        try {
            java.lang.reflect.Field f = Cart.class.getDeclaredField("services");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aTickedFilterNarrowsTheServicesAndResetBringsThemBack() {
        Phone phone = openCategory("11");
        assertTrue(phone.screenText().contains("Full Arms Waxing"));

        phone.tap("vFilter");
        assertFalse("nothing ticked, nothing to apply", phone.find("vApplyFilter", 1).isEnabled());
        phone.tap("RICA");
        assertTrue(phone.find("vApplyFilter", 1).isEnabled());
        phone.tap("vApplyFilter");
        String filtered = phone.screenText();
        assertTrue(filtered.contains("Underarms Waxing"));
        assertFalse(filtered.contains("Full Arms Waxing"));
        assertTrue(filtered.contains("\"Add-ons\""));

        phone.tap("vFilter").tap("vResetFilter");
        String all = phone.screenText();
        assertTrue(all.contains("Full Arms Waxing"));
        assertTrue(all.contains("\"Arms and Legs\""));
    }

    @Test
    public void aPackagesSubCategoryListsItsPackagesWithTheirOptions() {
        Phone phone = openCategory("11");
        phone.tap("image", 2); // the picture of the second sub-category, "Waxing Packages"

        String screen = phone.screenText();
        assertTrue(screen.contains("Waxing Combo"));
        assertTrue(screen.contains("Full Legs Waxing : "));
        assertTrue(screen.contains("#textrupayee \"₹\""));
        assertTrue(screen.contains("#textQuantityValue \"599\""));
        assertTrue(screen.contains("#apply_coupon \"Add to cart\""));
        // no layout's sample words on screen (price label, MRP, discount, the sub-category's stroke)
        assertFalse(screen, screen.contains("\"Textrupayee\"") || screen.contains("\"Mrp\"") || screen.contains("\"Discount\"") || screen.contains("\"Stroke\""));
    }
}
