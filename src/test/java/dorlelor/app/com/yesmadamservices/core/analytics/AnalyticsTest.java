package dorlelor.app.com.yesmadamservices.core.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.App;
import server.AppServer;
import server.TrackingRoutes;

/** A screen's event reaches the app's own tracker on the server with its attributes and token. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static JsonObject last(String eventName) {
        for (int i = 0; i < 20 && TrackingRoutes.EVENTS.stream().noneMatch(e -> eventName.equals(e.get("eventName").getAsString())); i++)
            new Phone().settle();
        JsonObject found = null;
        for (JsonObject e : TrackingRoutes.EVENTS) if (eventName.equals(e.get("eventName").getAsString())) found = e;
        return found;
    }

    @Test
    public void aScreenEventIsSavedWithItsAttributesAndTheTokenFetchedFirst() {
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

        for (int i = 0; i < 20 && App.getInstance().getTrackingToken().isEmpty(); i++) new Phone().settle();
        Analytics.getInstance().trackAppActivated();
        assertTrue(last(Analytics.Event.APP_ACTIVATED).get("known").getAsBoolean());
    }
}
