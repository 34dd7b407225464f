package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.di.NetworkComponent;
import com.moengage.core.internal.rest.SdkServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.DeviceTrackingConfig;
import app.sdk.StorageManager;
import app.sdk.VersionInfo;
import device.Phone;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.home.menu.SettingsActivity;
import testing.SdkTestState;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    private Application app;
    private NetworkComponent repository;

    @Before
    public void setUp() throws Exception {
        SdkTestState.reset();
        app = RuntimeEnvironment.getApplication();
        repository = StorageManager.INSTANCE.getNetworkComponent(app, SdkConfig.getConfig());
    }

    private List<String> screensTracked() throws Exception {
        List<String> screens = new ArrayList<>();
        for (model.DataPoint point : repository.getPendingEvents(100)) {
            JSONObject event = new JSONObject(point.getDetails());
            JSONObject attrs = new JSONObject(event.getString("EVENT_ATTRS"));
            if (attrs.has("ACTIVITY_NAME")) screens.add(attrs.getString("ACTIVITY_NAME"));
        }
        return screens;
    }

    @Test
    public void aScreenIsTrackedOnceAndAnOptedOutScreenNever() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        DeviceTrackingConfig tracking = SdkConfig.getConfig().f;
        SdkConfig.getConfig().f = new DeviceTrackingConfig(true, true, true, true, Collections.singleton(Activity.class));
        new ActivityStartTask(activity).execute();
        SdkTestState.drainQueue();
        assertTrue(screensTracked().isEmpty());

        SdkConfig.getConfig().f = tracking;
        new ActivityStartTask(activity).execute();
        new ActivityStartTask(activity).execute();
        SdkTestState.drainQueue();
        assertEquals(Collections.singletonList(Activity.class.getName()), screensTracked());
        assertTrue(VersionInfo.getInstance().getScreenNames().contains(Activity.class.getName()));
    }

    @Test
    public void appCloseKeepsTheReportedScreensAndLeavesTheExitEventForTheNextFlush() throws Exception {
        VersionInfo.getInstance().addScreenName("a.Home");
        new AppCloseTask(app).execute();
        SdkTestState.drainQueue();

        assertTrue(repository.getStoredState().contains("a.Home"));
        assertTrue(SdkServer.received(SdkServer.PATH_REPORT).isEmpty());
        JSONObject pending = new JSONObject(repository.getPendingEvents(10).get(0).getDetails());
        assertEquals("MOE_APP_EXIT", pending.getString("EVENT_ACTION"));
    }

    @Test
    public void theFirstActivityStartedOpensTheAppAndTheLastStoppedClosesIt() throws Exception {
        app.registerActivityLifecycleCallbacks(new MoEActivityLifecycleCallbacks());
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        SdkTestState.drainQueue();
        assertEquals(1, SdkServer.received(SdkServer.PATH_CONFIG).size());

        first.pause().stop();
        SdkTestState.drainQueue();
        assertTrue(SdkServer.received(SdkServer.PATH_REPORT).isEmpty());

        second.pause().stop();
        SdkTestState.drainQueue();
        assertFalse(SdkServer.received(SdkServer.PATH_REPORT).isEmpty());
    }

    @Test
    public void goingFromOneOfTheAppsScreensToAnotherNeitherClosesNorReopensTheApp() throws Exception {
        Phone phone = new Phone().start().tap("vSkip");
        phone.tap("home_menu_hamburger").tap("Settings");
        assertEquals(SettingsActivity.class, phone.current().getClass());
        phone.back();
        SdkTestState.drainQueue();

        assertEquals(HomeActivity.class, phone.current().getClass());
        assertTrue(SdkServer.received(SdkServer.PATH_REPORT).isEmpty());
        for (model.DataPoint point : StorageManager.INSTANCE.getNetworkComponent(app, SdkConfig.getConfig()).getPendingEvents(100))
            assertNotEquals("MOE_APP_EXIT", new JSONObject(point.getDetails()).getString("EVENT_ACTION"));
    }
}
