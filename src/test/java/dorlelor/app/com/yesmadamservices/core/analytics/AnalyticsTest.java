package dorlelor.app.com.yesmadamservices.core.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.moengage.core.SdkConfig;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

import app.sdk.StorageManager;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.App;
import server.AppServer;
import server.TrackingRoutes;
import testing.SdkTestState;

/**
 * A screen's event reaches the app's own tracker on the server with its attributes and token, and
 * the push SDK's and Mixpanel's queues with its attributes.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static JsonObject last(String eventName) {
        for (int i = 0; i < 20 && TrackingRoutes.EVENTS.stream().noneMatch(e -> eventName.equals(e.get("eventName").getAsString())); i++)
            new Phone().settle();
        JsonObject found = null;
        for (JsonObject e : TrackingRoutes.EVENTS) if (eventName.equals(e.get("eventName").getAsString())) found = e;
        return found;
    }

    /** The event as Mixpanel keeps it in its database until it is sent; null when it isn't there. */
    private static JSONObject mixpanelQueued(String eventName) throws Exception {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("mixpanel");
        for (int i = 0; i < 20; i++) {
            if (file.exists()) {
                try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                     Cursor c = db.rawQuery("SELECT data FROM events", null)) {
                    while (c.moveToNext()) {
                        JSONObject event = new JSONObject(c.getString(0));
                        if (eventName.equals(event.optString("event"))) return event;
                    }
                }
            }
            new Phone().settle();
        }
        return null;
    }

    @Test
    public void aScreenEventIsSavedWithItsAttributesAndTheTokenFetchedFirst() throws Exception {
        AppServer.ensureRunning();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Action", "Open");
        Analytics.getInstance().trackEvent("HOME_SCREEN", params);

        JsonObject first = last("HOME_SCREEN");
        JsonObject attributes = JsonParser.parseString(first.get("message").getAsString()).getAsJsonObject();
        assertEquals("Open", attributes.get("Action").getAsString());
        assertEquals("No", attributes.get(Analytics.Attribute.USER_LOGGED_IN).getAsString());
        // sent before the token's reply came: no token yet
        assertFalse(first.get("known").getAsBoolean());

        SdkTestState.drainQueue();
        JSONObject pushSdk = null;
        for (model.DataPoint point : StorageManager.INSTANCE.getNetworkComponent(RuntimeEnvironment.getApplication(), SdkConfig.getConfig()).getPendingEvents(100)) {
            JSONObject event = new JSONObject(point.getDetails());
            if ("HOME_SCREEN".equals(event.getString("EVENT_ACTION"))) pushSdk = event;
        }
        assertEquals("Open", new JSONObject(pushSdk.getString("EVENT_ATTRS")).getString("Action"));
        assertEquals("Open", mixpanelQueued("HOME_SCREEN").getJSONObject("properties").getString("Action"));

        for (int i = 0; i < 20 && App.getInstance().getTrackingToken().isEmpty(); i++) new Phone().settle();
        Analytics.getInstance().trackAppActivated();
        assertTrue(last(Analytics.Event.APP_ACTIVATED).get("known").getAsBoolean());
    }
}
