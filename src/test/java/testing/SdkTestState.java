package testing;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.rest.SdkServer;

import executor.TaskQueue;
import remoteconfig.SdkInstance;
import remoteconfig.SyncConfig;

/**
 * Robolectric gives every test a new Application; the SDK's process-wide singletons would keep
 * the previous one. This forgets them, and waits for the task queue to run dry.
 */
public final class SdkTestState {
    private SdkTestState() {
    }

    public static void reset() throws Exception {
        setStatic(Class.forName("app.sdk.StorageManager"), "deviceComponent", null);
        setStatic(Class.forName("app.sdk.StorageManager"), "networkComponent", null);
        setStatic(Class.forName("app.sdk.StorageManager"), "inAppComponent", null);
        setStatic(Class.forName("moengage.core.MoEDispatcher"), "instance", null);
        setStatic(Class.forName("com.moe.pushlibrary.MoEHelper"), "instance", null);
        setStatic(Class.forName("state.StateManager"), "instance", null);
        setStatic(Class.forName("app.sdk.VersionInfo"), "instance", null);
        setStatic(Class.forName("logger.LogManager"), "instance", null);
        setStatic(SdkConfig.class, "config", new SdkConfig("test-app"));
        SdkInstance.INSTANCE.setSyncConfig(new SyncConfig());
        SdkServer.reset();
        api.ListenerManager.getInstance().getBackgroundListeners().clear();
        api.ListenerManager.getInstance().getLogoutListeners().clear();
        logger.Logger.setDefaultLogger(null);
        logger.Logger.setBatchLogger(null);
        Object controller = com.moengage.inapp.internal.InAppController.getInstance();
        for (String flag : new String[]{"synced", "showPending", "selfHandledPending"}) setField(controller, flag, false);
        setField(controller, "context", null);
        setField(controller, "showing", null);
        com.moengage.inapp.internal.InAppController.getInstance().u().clear();
        app.inapp2.InAppTracker.Companion.getInstance().drain();
    }

    /** Runs the task queue dry, also the tasks that queued tasks add. */
    public static void drainQueue() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            TaskQueue.getInstance().addTask(latch::countDown);
            if (!latch.await(10, TimeUnit.SECONDS)) throw new AssertionError("task queue stuck");
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
