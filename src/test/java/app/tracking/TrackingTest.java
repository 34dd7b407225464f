package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.di.NetworkComponent;
import com.moengage.core.internal.model.AttributeType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.EventBuilder;
import app.sdk.StorageManager;
import model.Attribute;
import model.FeatureConfig;
import model.KeyValue;
import remoteconfig.SyncConfig;
import testing.SdkTestState;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private Context context;
    private NetworkComponent repository;

    @Before
    public void setUp() throws Exception {
        SdkTestState.reset();
        context = RuntimeEnvironment.getApplication();
        repository = StorageManager.INSTANCE.getNetworkComponent(context, SdkConfig.getConfig());
    }

    @Test
    public void deviceInfoIsEmptyWhenDeviceAttributeTrackingIsOff() throws Exception {
        JSONObject info = DeviceInfoUtils.deviceInfo(context, SdkConfig.getConfig());
        assertTrue(info.has("OS_API_LEVEL") && info.has("MODEL") && info.has("WIDTH"));

        SdkConfig.getConfig().f.setDeviceAttributeTrackingEnabled(false);
        assertEquals(0, DeviceInfoUtils.deviceInfo(context, SdkConfig.getConfig()).length());
    }

    @Test
    public void userInfoLeavesOutPushTokensWhenPushIsOptedOut() throws Exception {
        KeyValue tokens = new KeyValue("fcm-token", "mi-token");
        JSONObject info = DeviceInfoUtils.userInfo(context, SdkConfig.getConfig(), new FeatureConfig(false, false), tokens);
        assertEquals("fcm-token", info.getString("push_id"));
        assertEquals("mi-token", info.getString("mi_push_id"));
        assertEquals("test-app", info.getString("app_id"));

        JSONObject optedOut = DeviceInfoUtils.userInfo(context, SdkConfig.getConfig(), new FeatureConfig(true, true), tokens);
        assertFalse(optedOut.has("push_id") || optedOut.has("mi_push_id") || optedOut.has("android_id"));
    }

    @Test
    public void trackingNeedsTheSdkEnabledByTheServer() {
        assertTrue(DeviceInfoUtils.isTrackingEnabled(context, new SyncConfig(), SdkConfig.getConfig()));
        SyncConfig disabled = new SyncConfig(true, false, false, 0, true, 60, true);
        assertFalse(DeviceInfoUtils.isTrackingEnabled(context, disabled, SdkConfig.getConfig()));
    }

    @Test
    public void trackedEventsAndChangedAttributesAreStored() throws Exception {
        EventTracker tracker = new EventTracker(context);
        tracker.trackEvent("Booked", new EventBuilder().addAttribute("slot", "10am").setNonInteractive());
        tracker.trackAttribute(new Attribute("email", "a@b.c", AttributeType.USER));
        tracker.trackAttribute(new Attribute("email", "a@b.c", AttributeType.USER));
        SdkTestState.drainQueue();

        assertEquals("a@b.c", repository.getAttribute("email").value);
        int attributeEvents = 0;
        JSONObject booked = null;
        for (model.DataPoint point : repository.getPendingEvents(10)) {
            JSONObject event = new JSONObject(point.getDetails());
            if ("Booked".equals(event.getString("EVENT_ACTION"))) booked = event;
            if ("EVENT_ACTION_USER_ATTRIBUTE".equals(event.getString("EVENT_ACTION"))) attributeEvents++;
        }
        assertEquals("10am", new JSONObject(booked.getString("EVENT_ATTRS")).getString("slot"));
        assertEquals(1, booked.getInt("N_I_E"));
        assertEquals(1, attributeEvents);

        remoteconfig.SdkInstance.INSTANCE.setSyncConfig(new SyncConfig(true, false, false, 0, true, 60, true));
        tracker.trackAttribute(new Attribute("phone", "99", AttributeType.USER));
        SdkTestState.drainQueue();
        assertNull(repository.getAttribute("phone"));
    }
}
