package dorlelor.app.com.yesmadamservices.module.home.Remedies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.viewpager.widget.ViewPager;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import device.Phone;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.User;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall phone: the whole side menu fits on screen
public class RemediesActivityTest {

    @Test
    public void eachCategoryPageListsItsRemediesAndARemedyOpensItsSteps() {
        User.getInstance().setLoggedIn(true);
        Phone phone = new Phone().start();
        menu(phone).tap("Beauty Zone").tap("Home Remedies");
        assertEquals(RemediesActivity.class, phone.current().getClass());

        ((RecyclerView) phone.find("vCategories", 1)).scrollToPosition(1);
        View hair = (View) phone.settle().find("Hair", 1).getParent();
        hair.findViewById(R.id.image).performClick();
        phone.settle();
        assertEquals(1, ((ViewPager) phone.find("viewPager", 1)).getCurrentItem());
        phone.tap("Warm coconut oil massage");
        assertNotNull(phone.find("Approx. time: 30 mins", 1));
        assertNotNull(phone.find("Massage into the scalp", 1));
    }

    /** Opens the side menu, as a swipe from the left edge does. */
    private static Phone menu(Phone phone) {
        ((DrawerLayout) phone.find("drawer_layout", 1)).openDrawer(GravityCompat.START, false);
        return phone.settle();
    }
}
