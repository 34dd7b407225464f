package dorlelor.app.com.yesmadamservices.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLink;
import dorlelor.app.com.yesmadamservices.module.Franchise.FranchiseActivity;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationRepository;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationTable;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationsActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationsListTest {

    @Test
    public void storedNotificationsShowNewestFirstAndATapFollowsItsLink() {
        Phone phone = new Phone().start();
        long now = System.currentTimeMillis();
        NotificationRepository.getInstance(null).insert(notification("n1", "Older offer", now - 3_600_000, DeepLink.CODE_TIE_UP));
        NotificationRepository.getInstance(null).insert(notification("n2", "Newer offer", now - 60_000, DeepLink.CODE_FRANCHISE));

        phone.open(new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class));
        HomeTestSupport.waitFor(phone, () -> phone.screenText().contains("Older offer"));
        String screen = phone.screenText();
        assertTrue(screen, screen.indexOf("Newer offer") >= 0 && screen.indexOf("Newer offer") < screen.indexOf("Older offer"));

        phone.tap("Newer offer");
        assertEquals(FranchiseActivity.class, phone.current().getClass());
    }

    private static NotificationTable notification(String id, String title, long time, int code) {
        NotificationTable n = new NotificationTable();
        n.setId(id);
        n.setTitle(title);
        n.setMessage(title + " inside");
        n.setTimeStamp(time);
        n.setDeeplinkCode(code);
        return n;
    }
}
