package moengage.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.di.NetworkComponent;
import com.moengage.core.internal.rest.SdkServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.config.CampaignConfig;
import app.sdk.StorageManager;
import app.tracking.EventTracker;
import model.DeviceAttribute;
import model.EventPayload;
import testing.SdkTestState;

@RunWith(RobolectricTestRunner.class)
public class MoEDispatcherTest {
    private Context context;
    private NetworkComponent repository;
    private MoEDispatcher dispatcher;

    @Before
    public void setUp() throws Exception {
        SdkTestState.reset();
        context = RuntimeEnvironment.getApplication();
        repository = StorageManager.INSTANCE.getNetworkComponent(context, SdkConfig.getConfig());
        dispatcher = MoEDispatcher.getInstance(context);
    }

    @Test
    public void appOpenSyncsConfigRunsTheOpenTaskAndPicksFcm() throws Exception {
        dispatcher.onAppOpen2();
        SdkTestState.drainQueue();

        assertEquals(1, SdkServer.received(SdkServer.PATH_CONFIG).size());
        assertTrue(repository.getLastSyncTime() > 0);
        assertEquals(1, SdkServer.received(SdkServer.PATH_DEVICE).size());
        assertTrue(eventNames(repository).contains("MOE_APP_OPEN"));
        assertFalse(eventNames(repository).contains("EVENT_ACTION_ACTIVITY_START"));

        // a second open within the hour does not sync the config again
        dispatcher.onAppOpen2();
        SdkTestState.drainQueue();
        assertEquals(1, SdkServer.received(SdkServer.PATH_CONFIG).size());
    }

    @Test
    public void appOpenWithTheSdkDisabledClearsStoredDataAndDoesNothingElse() throws Exception {
        repository.saveAttribute(new DeviceAttribute("email", "a@b.c"));
        repository.setSdkStatus(new CampaignConfig(false));

        dispatcher.onAppOpen2();
        SdkTestState.drainQueue();

        assertNull(repository.getAttribute("email"));
        assertTrue(SdkServer.received(SdkServer.PATH_CONFIG).isEmpty());
        assertTrue(repository.getPendingEvents(10).isEmpty());
    }

    @Test
    public void logoutSendsTheLogoutEventUnderTheOldUserThenForgetsTheUser() throws Exception {
        repository.saveAttribute(new DeviceAttribute("email", "a@b.c"));
        final boolean[] notified = {false};
        api.ListenerManager.getInstance().addLogoutListener(() -> notified[0] = true);

        dispatcher.handleLogout2(true);

        List<JSONObject> reports = SdkServer.received(SdkServer.PATH_REPORT);
        assertEquals(1, reports.size());
        JSONObject event = reports.get(0).getJSONObject("batch").getJSONArray("viewsInfo").getJSONObject(0);
        assertEquals("MOE_LOGOUT", event.getString("EVENT_ACTION"));
        assertEquals("forced", new JSONObject(event.getString("EVENT_ATTRS")).getString("type"));
        assertEquals(1, event.getInt("N_I_E"));
        assertNull(repository.getAttribute("email"));
        assertTrue(notified[0]);
    }

    @Test
    public void flushAndAppUpdateSendStoredEventsToTheServer() throws Exception {
        new EventTracker(context).persistEvent(new EventPayload("Booked", new JSONObject().put("hub", "7")));
        repository.setVersionCode(3);

        dispatcher.handleAppUpdate();
        SdkTestState.drainQueue();

        List<String> sent = new ArrayList<>();
        JSONObject update = null;
        for (JSONObject report : SdkServer.received(SdkServer.PATH_REPORT)) {
            JSONArray views = report.getJSONObject("batch").getJSONArray("viewsInfo");
            for (int i = 0; i < views.length(); i++) {
                sent.add(views.getJSONObject(i).getString("EVENT_ACTION"));
                if ("UPDATE".equals(views.getJSONObject(i).getString("EVENT_ACTION"))) update = views.getJSONObject(i);
            }
        }
        assertTrue(sent.contains("Booked"));
        assertEquals(3, new JSONObject(update.getString("EVENT_ATTRS")).getInt("VERSION_FROM"));
        assertTrue(repository.getPendingEvents(10).isEmpty());
        assertTrue(repository.getBatches(10).isEmpty());
        assertFalse(sent.isEmpty());
    }

    static List<String> eventNames(NetworkComponent repository) throws Exception {
        List<String> names = new ArrayList<>();
        for (model.DataPoint point : repository.getPendingEvents(100)) {
            names.add(new JSONObject(point.getDetails()).getString("EVENT_ACTION"));
        }
        return names;
    }
}
