package analytics.filter;

import static org.junit.Assert.assertEquals;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.internal.FetchedAppSettingsManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeprecatedEventFilterTest {

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static AppEvent event(String name) throws Exception {
        return new AppEvent("activity", name, null, null, false, false, UUID.randomUUID());
    }

    @Test
    public void fetchedSettingsDropDeprecatedEventsAndParameters() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("fb_price", "10");
        params.put("old_param", "x");
        DeprecatedEventFilter.removeDeprecatedParams(params, "purchase");
        assertEquals(2, params.size());

        // The settings the SDK would fetch for the app, put where it keeps them (no network here).
        setStatic(FacebookSdk.class, "applicationId", "4242");
        setStatic(FacebookSdk.class, "sdkInitialized", true);
        try {
            Method parse = FetchedAppSettingsManager.class.getDeclaredMethod("parseAppSettingsFromJSON", String.class, JSONObject.class);
            parse.setAccessible(true);
            parse.invoke(null, "4242", new JSONObject().put("restrictive_data_filter_params",
                    "{\"purchase\":{\"deprecated_param\":[\"old_param\"]},\"legacy_open\":{\"is_deprecated_event\":true}}"));

            DeprecatedEventFilter.enable();
        } finally {
            setStatic(FacebookSdk.class, "sdkInitialized", false);
            setStatic(FacebookSdk.class, "applicationId", null);
        }

        DeprecatedEventFilter.removeDeprecatedParams(params, "purchase");
        assertEquals(Collections.singleton("fb_price"), params.keySet());
        List<AppEvent> events = new ArrayList<>(Arrays.asList(event("legacy_open"), event("purchase")));
        DeprecatedEventFilter.removeDeprecatedEvents(events);
        assertEquals(1, events.size());
        assertEquals("purchase", events.get(0).getName());
    }
}
