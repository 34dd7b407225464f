package dorlelor.app.com.yesmadamservices.module.Wellness;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.User;

@RunWith(RobolectricTestRunner.class)
public class WellnessLanguageActivityTest {

    @Test
    public void enteringWellnessLeadsToItsHomeAndItsQuestions() {
        User.getInstance().setLoggedIn(true);
        Phone phone = new Phone().start();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), WellnessLanguageActivity.class));

        phone.tap("enter");
        assertEquals(WellnessHomeActivity.class, phone.current().getClass());
        phone.tap("faq");
        assertEquals(WellnessFaqActivity.class, phone.current().getClass());
    }
}
