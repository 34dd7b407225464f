package dorlelor.app.com.yesmadamservices.module.Franchise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import testing.Snackbars;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall phone: the whole side menu fits on screen
public class FranchiseActivityTest {

    @Test
    public void theFormStopsAtTheFirstBadFieldAndIsSentOnceAllAreFilled() {
        User.getInstance().setLoggedIn(true);
        Phone phone = new Phone().start();
        menu(phone).tap("Communication").tap("Franchise");
        assertEquals(FranchiseActivity.class, phone.current().getClass());
        List<String> shown = Snackbars.shownIn(phone.current().findViewById(android.R.id.content));

        phone.tap("submit");
        assertEquals("ENTER YOUR FULL NAME", shown.get(shown.size() - 1));

        phone.type("name", "Meera Shah").type("email", "meera@example.com").type("mobile", "9988776655")
                .type("city", "Pune").type("state", "Maharashtra").type("age", "17")
                .type("occupation", "Salon owner").type("work_experience", "6 years").type("query", "Costs?");
        phone.tap("submit");
        assertEquals("YOU MUST BE AT LEAST 18 YEARS OLD!", shown.get(shown.size() - 1));
        assertEquals(FranchiseActivity.class, phone.current().getClass());

        phone.type("age", "30").tap("submit");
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
