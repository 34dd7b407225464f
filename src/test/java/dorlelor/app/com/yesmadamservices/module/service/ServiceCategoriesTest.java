package dorlelor.app.com.yesmadamservices.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.service.categories.ServiceCategoriesActivity;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;

@RunWith(RobolectricTestRunner.class)
public class ServiceCategoriesTest {

    @Test
    public void aMainCategoryListsItsCategoriesAndBannersAndACategoryOpensItsServices() {
        User.getInstance().setLoggedIn(true);
        Phone phone = new Phone().start();
        Intent intent = new Intent(phone.current(), ServiceCategoriesActivity.class);
        intent.putExtra("MAIN_CATEGORY_ID", 1);
        phone.open(intent);
        String screen = phone.screenText();
        assertTrue(screen.contains("#vName \"Facial\""));
        assertTrue(!screen.contains("Massage"));
        assertTrue(screen.contains("#vBanners"));

        phone.tap("Waxing");
        assertEquals(ServicesActivity.class, phone.current().getClass());
        assertEquals(30, Cart.MINIMUM_SERVICE_MINUTES);
        assertTrue(phone.screenText().contains("Full Arms Waxing"));
    }
}
