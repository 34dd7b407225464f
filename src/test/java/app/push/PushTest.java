package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.moengage.core.SdkConfig;
import com.moengage.core.internal.di.NetworkComponent;
import com.moengage.firebase.MoEFireBaseMessagingService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.campaign.store.LocalCampaignStore;
import app.config.NotificationConfig;
import app.push.task.LogNotificationClickTask;
import app.sdk.StorageManager;
import listeners.PushEventListener;
import registry.PushListenerRegistry;
import testing.SdkTestState;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Context context;
    private NetworkComponent repository;
    private MoEFireBaseMessagingService service;
    private NotificationManager notificationManager;

    @Before
    public void setUp() throws Exception {
        SdkTestState.reset();
        context = RuntimeEnvironment.getApplication();
        repository = StorageManager.INSTANCE.getNetworkComponent(context, SdkConfig.getConfig());
        SdkConfig.getConfig().d.setMeta(new NotificationConfig(android.R.drawable.star_on, android.R.drawable.star_off,
                android.R.color.holo_red_dark, null, true, true, false));
        service = Robolectric.buildService(MoEFireBaseMessagingService.class).create().get();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static RemoteMessage.Builder push(String campaignId) {
        return new RemoteMessage.Builder("sender").addData("push_from", "moe").addData("gcm_campaign_id", campaignId)
                .addData("gcm_title", "Hi").addData("gcm_alert", "Your slot is booked");
    }

    private List<JSONObject> events(String name) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (model.DataPoint point : repository.getPendingEvents(100)) {
            JSONObject event = new JSONObject(point.getDetails());
            if (name.equals(event.getString("EVENT_ACTION"))) found.add(new JSONObject(event.getString("EVENT_ATTRS")));
        }
        return found;
    }

    @Test
    public void aPushIsShownWithTheConfiguredLookAndItsImpressionLoggedOnce() throws Exception {
        String buttons = new JSONArray().put(new JSONObject().put("action_id", "a1").put("action_title", "Book")
                .put("name", "navigate").put("value", "app://book")).toString();
        service.onMessageReceived(push("cid1DTSDK9").addData("gcm_actions", buttons).build());
        SdkTestState.drainQueue();
        service.onMessageReceived(push("cid1DTSDK9").build());
        SdkTestState.drainQueue();

        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Hi", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your slot is booked", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(android.R.drawable.star_on, notification.getSmallIcon().getResId());
        assertEquals(context.getColor(android.R.color.holo_red_dark), notification.color);
        assertEquals("moe_default_channel", notification.getChannelId());
        assertEquals("Book", notification.actions[0].title.toString());

        List<JSONObject> impressions = events("NOTIFICATION_RECEIVED_MOE");
        assertEquals(1, impressions.size());
        assertEquals("cid1", impressions.get(0).getString("gcm_campaign_id"));
        assertEquals(1, new LocalCampaignStore(context).getMessageCount());
    }

    @Test
    public void aClickIsLoggedWithTheButtonAndMarksTheInboxEntry() throws Exception {
        service.onMessageReceived(push("cid2").build());
        SdkTestState.drainQueue();
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        tap.putExtra("moe_action_id", "a1");

        new LogNotificationClickTask(context, tap).execute();
        SdkTestState.drainQueue();

        JSONObject click = events("NOTIFICATION_CLICKED_MOE").get(0);
        assertEquals("cid2", click.getString("gcm_campaign_id"));
        assertEquals("a1", click.getString("gcm_action_id"));
        android.database.Cursor cursor = StorageManager.INSTANCE.getDeviceComponent(context).query("MESSAGES",
                new db.query.QueryParams(new String[]{"msgclicked"}, null, null, null, null, -1));
        cursor.moveToFirst();
        assertEquals(1, cursor.getInt(0));
        cursor.close();
    }

    @Test
    public void aRichTemplateSetsTheExpandedViewAndItsDefaultAction() throws Exception {
        JSONObject template = new JSONObject().put("templateId", "t1")
                .put("defaultActions", new JSONArray().put(new JSONObject().put("type", "coupon").put("code", "SAVE5")))
                .put("expanded", new JSONObject().put("title", "Big").put("message", "All the details"));
        service.onMessageReceived(push("cid3").addData("moe_rich_push", template.toString()).build());
        SdkTestState.drainQueue();

        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertNotNull(notification.bigContentView);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("SAVE5", tap.getStringExtra("gcm_coupon_code"));
        assertEquals("t1", events("NOTIFICATION_RECEIVED_MOE").get(0).getString("template_name"));
    }

    @Test
    public void aPushOfSomeoneElseGoesToThePushListenersAndIsNotShown() {
        List<String> heard = new ArrayList<>();
        PushListenerRegistry.getInstance().addListener(new PushEventListener() {
            @Override
            public void onNonMoEngageMessageReceived(RemoteMessage remoteMessage) {
                heard.add(remoteMessage.getData().get("orderId"));
            }
        });
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("orderId", "42").build());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("42"), heard);
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }
}
