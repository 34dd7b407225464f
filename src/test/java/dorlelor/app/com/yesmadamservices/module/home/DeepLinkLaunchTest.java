package dorlelor.app.com.yesmadamservices.module.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLink;
import dorlelor.app.com.yesmadamservices.module.login.SplashActivity;
import dorlelor.app.com.yesmadamservices.module.service.categories.ServiceCategoriesActivity;

/** A link that opens the app hands its code to the splash, and home routes it once it knows the hub. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkLaunchTest {

    @Test
    public void aCodeInTheLaunchIntentReachesTheScreenDeepLinkRoutesItTo() {
        HomeTestSupport.seedDelhiAddress("11");
        Phone phone = HomeTestSupport.logIn(new Phone().start(), "9876543210");

        Intent link = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(DeepLink.DEEP_LINK_CODE, "11")
                .putExtra(DeepLink.KEY_MAIN_CATEGORY_ID, "2")
                .putExtra(DeepLink.KEY_MAIN_CATEGORY_NAME, "Spa and Wellness");
        phone.open(link);
        HomeTestSupport.waitFor(phone, () -> phone.current() instanceof ServiceCategoriesActivity);

        assertEquals(ServiceCategoriesActivity.class, phone.current().getClass());
        assertEquals(2, phone.current().getIntent().getIntExtra("MAIN_CATEGORY_ID", 0));
    }
}
