package dorlelor.app.com.yesmadamservices.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.User;
import testing.Snackbars;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall phone: the whole side menu fits on screen
public class TieUpFormActivityTest {

    @Test
    public void theBannersShowAndTheFormIsSentOnlyWithItsRequiredFields() {
        User.getInstance().setLoggedIn(true);
        Phone phone = new Phone().start();
        menu(phone).tap("Communication").tap("Tie Up");
        assertEquals(TieUpFormActivity.class, phone.current().getClass());
        List<String> shown = Snackbars.shownIn(phone.current().findViewById(android.R.id.content));
        ViewPager pager = (ViewPager) phone.find("view_pager", 1);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());

        phone.type("name", "Meera Shah").type("mobile", "9988776655").tap("submit");
        assertEquals("Company name required !", shown.get(shown.size() - 1));

        phone.type("company_name", "Acme Offices").type("time", "20-12-2026 11:00").tap("submit");
        assertTrue(phone.screenText().contains("Thank you! We will get in touch with you soon."));
        phone.tap("btn_ok");
        assertEquals(HomeActivity.class, phone.current().getClass());
    }

    /** Opens the side menu, as a swipe from the left edge does. */
    private static Phone menu(Phone phone) {
        ((DrawerLayout) phone.find("drawer_layout", 1)).openDrawer(GravityCompat.START, false);
        return phone.settle();
    }
}
