package dorlelor.app.com.yesmadamservices.module.Blog;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.User;

@RunWith(RobolectricTestRunner.class)
public class BlogActivityTest {

    @Test
    public void continueReadingOpensThePostsPageInTheBrowser() {
        User.getInstance().setLoggedIn(true);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Phone phone = new Phone(new PrintStream(printed, true)).start();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), BlogActivity.class));

        phone.tap("continueReading");
        assertTrue(printed.toString(), printed.toString().contains("act=android.intent.action.VIEW")
                && printed.toString().contains("salon-blog.example"));
    }
}
