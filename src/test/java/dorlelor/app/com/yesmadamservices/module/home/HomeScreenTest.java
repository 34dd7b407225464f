package dorlelor.app.com.yesmadamservices.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;
import dorlelor.app.com.yesmadamservices.R;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void afterLoginHomeShowsTheHubsBannersProductsReviewsAndFooterBanners() {
        HomeTestSupport.seedDelhiAddress("11");
        Phone phone = HomeTestSupport.logIn(new Phone().start(), "9876543210");

        HomeActivity home = (HomeActivity) phone.current();
        HomeTestSupport.waitFor(phone, () -> home.findViewById(R.id.bottom_banners_container).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.banners).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.buyProductsContainer).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottom_banners_container).getVisibility());
        String screen = phone.screenText();
        assertTrue(screen, screen.contains("Great waxing service, on time and clean."));
        assertTrue(screen, screen.contains("12 Park Street"));
        assertTrue(screen, screen.contains("Salon At Home"));
    }

}
