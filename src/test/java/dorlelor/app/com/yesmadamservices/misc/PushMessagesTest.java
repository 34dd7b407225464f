package dorlelor.app.com.yesmadamservices.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.moengage.firebase.MoEFireBaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.AppDatabase;
import dorlelor.app.com.yesmadamservices.module.login.SplashActivity;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationTable;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import server.AppServer;
import server.TrackingRoutes;

/**
 * Pushes as Firebase hands them in, to a process started for them (no screen has run): shown,
 * stored, tapped; and the new push token.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static RemoteMessage message(String... data) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < data.length; i += 2) builder.addData(data[i], data[i + 1]);
        return builder.build();
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent tapped(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void anOwnPushIsShownAndItsTapOpensSplashWithItsData() {
        Robolectric.setupService(MyAndroidFirebaseMsgService.class).onMessageReceived(
                message("id", "7", "title", "Facials", "message", "20% off today", "deeplinkCode", "11", "mainCategoryId", "2"));

        assertEquals(1, shown().size());
        Intent tap = tapped(shown().get(0));
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("11", tap.getStringExtra("deeplinkCode"));
        assertEquals("2", tap.getStringExtra("mainCategoryId"));
    }

    @Test
    public void theSdksPushIsShownStoredAndItsTapOpensSplashWithTheLink() throws Exception {
        Robolectric.setupService(MoEFireBaseMessagingService.class).onMessageReceived(
                message("push_from", "moe", "gcm_campaign_id", "c-1", "gcm_title", "Spa week", "gcm_alert", "Book a massage",
                        "deeplinkCode", "11", "mainCategoryId", "2", "mainCategoryName", "Spa and Wellness"));
        new Phone().settle();

        assertEquals(1, shown().size());
        List<NotificationTable> stored = java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> AppDatabase.getDatabase(context).notificationDao().retrieveAll()).get();
        assertEquals(1, stored.size());
        assertEquals("Spa week", stored.get(0).getTitle());
        assertEquals(11, stored.get(0).getDeeplinkCode());

        Activity tracker = Robolectric.buildActivity(com.moengage.pushbase.activities.PushTracker.class, tapped(shown().get(0))).create().get();
        Intent splash = shadowOf(tracker).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(11, splash.getIntExtra("deeplinkCode", 0));
        assertEquals(2, splash.getIntExtra("mainCategoryId", 0));
        assertTrue(splash.getBooleanExtra("KEY_IS_NOTIFICATION", false));
    }

    @Test
    public void theSdksProductPushStoresAndOpensItsProduct() throws Exception {
        Robolectric.setupService(MoEFireBaseMessagingService.class).onMessageReceived(
                message("push_from", "moe", "gcm_campaign_id", "c-2", "gcm_title", "Kits", "gcm_alert", "New kit",
                        "deeplinkCode", "5", "productCategoryId", "31", "productId", "3001"));
        new Phone().settle();

        List<NotificationTable> stored = java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> AppDatabase.getDatabase(context).notificationDao().retrieveAll()).get();
        assertEquals(3001, stored.get(0).getProductId());
        Activity tracker = Robolectric.buildActivity(com.moengage.pushbase.activities.PushTracker.class, tapped(shown().get(0))).create().get();
        Intent splash = shadowOf(tracker).getNextStartedActivity();
        assertEquals(3001, splash.getIntExtra("productId", 0));
        assertEquals(31, splash.getIntExtra("productCategoryId", 0));
    }

    @Test
    public void aPushNotFromTheSdkReachesTheAppsOwnHandler() {
        Robolectric.setupService(MoEFireBaseMessagingService.class).onMessageReceived(
                message("id", "8", "title", "Wallet", "message", "Cashback added", "deeplinkCode", "9"));
        new Phone().settle();

        assertEquals(1, shown().size());
        assertEquals("9", tapped(shown().get(0)).getStringExtra("deeplinkCode"));
    }

    @Test
    public void aNewPushTokenIsSentToTheServerForTheUser() {
        AppServer.ensureRunning();
        PreferenceHandler.writeString(context, "sellerId", "u-token-1");
        Robolectric.setupService(MoEFireBaseMessagingService.class).onNewToken("token-abc");
        for (int i = 0; i < 20 && !TrackingRoutes.PUSH_TOKENS.containsKey("u-token-1"); i++) new Phone().settle();

        assertEquals("token-abc", PreferenceHandler.readString(context, "REGID", ""));
        assertEquals("token-abc", TrackingRoutes.PUSH_TOKENS.get("u-token-1"));
    }
}
