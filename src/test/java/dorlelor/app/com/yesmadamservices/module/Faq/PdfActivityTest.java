package dorlelor.app.com.yesmadamservices.module.Faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
// a tall phone (the whole side menu fits on screen)
@Config(qualifiers = "w360dp-h1280dp")
public class PdfActivityTest {

    @Test
    public void thePrivacyPolicyIsDownloadedFromTheServerAsAPdfOfItsPages() throws Exception {
        User.getInstance().setLoggedIn(true);
        Phone phone = new Phone().start();
        menu(phone).tap("Communication").tap("Privacy Policy");

        assertEquals(PdfActivity.class, phone.current().getClass());
        String pdf = new String(Files.readAllBytes(new File(phone.current().getFilesDir(), "privacy_policy").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("/Count 3"));
        assertTrue(pdf.contains("(We never sell your data.)"));

        ViewPager pages = (ViewPager) phone.find("vPdfViewPager", 1);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.VISIBLE, phone.find("vRightArrow", 1).getVisibility());
        assertNull(phone.find("vLeftArrow", 1));
        pages.setCurrentItem(2);
        phone.settle();
        assertEquals(View.VISIBLE, phone.find("vLeftArrow", 1).getVisibility());
        assertNull(phone.find("vRightArrow", 1));
    }

    @Test
    public void aDocumentTheServerLacksOrAMissingTitleEndsInTheAlertThatClosesTheScreen() {
        User.getInstance().setLoggedIn(true);
        Phone phone = new Phone().start();
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtra(PdfActivity.URL_PDF, WebAPIConstants.getBaseUrl() + "/userapi/download/no-such-document")
                .putExtra(PdfActivity.TITLE, "Nothing");
        phone.open(missing);
        assertTrue(phone.screenText().contains("Unable to fetch information! Please try after some time."));
        phone.tap("btn_ok");
        assertEquals(HomeActivity.class, phone.current().getClass());

        Intent noTitle = new Intent(missing);
        noTitle.removeExtra(PdfActivity.TITLE);
        phone.open(noTitle);
        assertNotEquals(-1, phone.screenText().indexOf("Unable to fetch information!"));
        phone.tap("btn_ok");
        assertEquals(HomeActivity.class, phone.current().getClass());
    }

    /** Opens the side menu, as a swipe from the left edge does. */
    private static Phone menu(Phone phone) {
        ((DrawerLayout) phone.find("drawer_layout", 1)).openDrawer(GravityCompat.START, false);
        return phone.settle();
    }
}
