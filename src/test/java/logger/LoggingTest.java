package logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.moengage.core.internal.rest.SdkServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import remoteconfig.SyncConfig;
import testing.SdkTestState;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        SdkTestState.reset();
        context = RuntimeEnvironment.getApplication();
        LogManager.getInstance().initBatchLogger(context, new SyncConfig(true, true, true, 3, true, 60, true));
    }

    private static List<JSONObject> awaitLogs(int requests, Runnable poke) throws InterruptedException {
        for (int i = 0; i < 200 && SdkServer.received(SdkServer.PATH_LOGS).size() < requests; i++) {
            poke.run();
            Thread.sleep(20);
        }
        return SdkServer.received(SdkServer.PATH_LOGS);
    }

    @Test
    public void tenLinesAtOrBelowTheLevelAreSentAsOneBatch() throws Exception {
        Logger.verbose("too verbose, dropped");
        for (int i = 0; i < 10; i++) Logger.info("line " + i);

        List<JSONObject> requests = awaitLogs(1, () -> { });
        assertEquals(1, requests.size());
        JSONArray logs = requests.get(0).getJSONArray("logs");
        assertEquals(10, logs.length());
        assertEquals("info", logs.getJSONObject(0).getString("log_type"));
        assertEquals("line 0", logs.getJSONObject(0).getString("msg"));
    }

    @Test
    public void goingToTheBackgroundSendsAPartialBatchWithTheErrorTrace() throws Exception {
        Logger.error("failed", new IllegalStateException("boom"));

        List<JSONObject> requests = awaitLogs(1, () -> LogManager.getInstance().onReady(context));
        JSONObject log = requests.get(0).getJSONArray("logs").getJSONObject(0);
        assertEquals("error", log.getString("log_type"));
        assertTrue(log.getString("trace").contains("boom"));
        assertFalse(new BatchLogger(context, false, 5).isLoggable(1, "tag"));
    }
}
