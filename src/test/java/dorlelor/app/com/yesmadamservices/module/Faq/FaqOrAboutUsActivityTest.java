package dorlelor.app.com.yesmadamservices.module.Faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.User;

@RunWith(RobolectricTestRunner.class)
// a tall phone (the whole side menu fits on screen)
@Config(qualifiers = "w360dp-h1280dp")
public class FaqOrAboutUsActivityTest {

    @Test
    public void faqOpensOneAnswerAtATimeAndMoreOpensTheFaqDocument() throws Exception {
        User.getInstance().setLoggedIn(true);
        Phone phone = new Phone().start();
        menu(phone).tap("Communication").tap("FAQ");

        assertEquals(FaqOrAboutUsActivity.class, phone.current().getClass());
        assertNull(phone.find("vAnswer", 1));
        phone.tap("How do I book a service?");
        assertNotNull(phone.find("Choose a category on the home screen, add the services you want to the cart, pick a slot and confirm the booking.", 1));
        phone.tap("Which payment methods are accepted?");
        assertEquals(1, count(phone));

        phone.tap("More");
        assertEquals(PdfActivity.class, phone.current().getClass());
        assertEquals(View.VISIBLE, phone.current().findViewById(dorlelor.app.com.yesmadamservices.R.id.vDownload).getVisibility());
        byte[] pdf = Files.readAllBytes(new File(phone.current().getFilesDir(), "faqs").toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
    }

    @Test
    public void aboutUsShowsItsOwnTopics() {
        User.getInstance().setLoggedIn(true);
        Phone phone = new Phone().start();
        menu(phone).tap("Communication").tap("About Us");

        assertNotNull(phone.find("Hygiene and safety", 1));
        assertNull(phone.find("More", 1));
    }

    private static int count(Phone phone) {
        int n = 0;
        while (phone.find("vAnswer", n + 1) != null) n++;
        return n;
    }

    /** Opens the side menu, as a swipe from the left edge does. */
    private static Phone menu(Phone phone) {
        ((DrawerLayout) phone.find("drawer_layout", 1)).openDrawer(GravityCompat.START, false);
        return phone.settle();
    }
}
