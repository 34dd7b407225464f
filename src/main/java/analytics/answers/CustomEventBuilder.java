/*
 * Collects an event name and key/value attributes through chained putAttribute calls, then copies
 * them into a CustomEvent on conversion.
 */
package analytics.answers;

import com.crashlytics.android.answers.CustomEvent;

import java.util.HashMap;
import java.util.Map;

public class CustomEventBuilder {
    private final Map<String, Object> attributes = new HashMap<>();
    private final String name;

    public CustomEventBuilder(String name) {
        this.name = name;
    }

    public CustomEventBuilder putAttribute(String key, String value) {
        // A repeated key replaces the earlier value; returning this allows calls to be chained.
        attributes.put(key, value);
        return this;
    }

    CustomEvent toCustomEvent() {
        CustomEvent event = new CustomEvent(name);
        for (String k : attributes.keySet()) {
            final Object v = attributes.get(k);
            // Values that are neither String nor Number, including null, are skipped; HashMap
            // iteration order is unspecified.
            if (v instanceof String) {
                event.putCustomAttribute(k, (String)v);
            } else if (v instanceof Number) {
                event.putCustomAttribute(k, (Number)v);
            }
        }
        return event;
    }
}
