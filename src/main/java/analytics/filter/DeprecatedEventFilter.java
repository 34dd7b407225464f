/*
 * Strips deprecated events and deprecated event parameters from outgoing analytics data, using
 * rules parsed from the restrictive data setting JSON in the fetched app settings. enable() turns
 * filtering on and loads the rules; removeDeprecatedEvents() and removeDeprecatedParams() leave
 * their input untouched until that has happened. Loading fills two shared static collections: a
 * set of event names whose events are dropped whole, and a list of per-event configs naming
 * parameters to delete. Every entry point first asks the crash reporter whether this class is
 * marked crashed and returns at once if so, and hands any Throwable to it instead of throwing.
 */
package analytics.filter;

import com.facebook.appevents.AppEvent;
import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeprecatedEventFilter {
    /**
     * Set by enable() and never cleared here; both removal methods return without changing their
     * input while it is false.
     */
    private static boolean enabled;
    /**
     * Per-event parameter rules, cleared and rebuilt on each load whose JSON parses.
     */
    private static final List<DeprecatedEvent> eventConfigs = new ArrayList<DeprecatedEvent>();
    /**
     * Events named here are removed whole; loading only adds to this set and never clears it.
     */
    private static final Set<String> deprecatedEventNames = new HashSet<String>();

    public static void enable() {
        if (crash.shield.ErrorReporter.isCrashed(DeprecatedEventFilter.class)) {
            return;
        }
        try {
            // Set before loading, so filtering stays on even when the settings are missing or fail
            // to parse.
            DeprecatedEventFilter.enabled = true;
            DeprecatedEventFilter.loadDeprecatedEvents();
        } catch (Throwable t) {
            crash.shield.ErrorReporter.handleCrash(t, DeprecatedEventFilter.class);
        }
    }

    private static synchronized void loadDeprecatedEvents() {
        if (crash.shield.ErrorReporter.isCrashed(DeprecatedEventFilter.class)) {
            return;
        }
        try {
            // Reads settings for the current application id without forcing a refresh (second
            // argument false); null means none are available and the load is skipped.
            FetchedAppSettings appSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
            if (appSettings == null) {
                return;
            }
            String deprecatedEvents = appSettings.getRestrictiveDataSetting();
            // An empty setting leaves the previously loaded rules in place.
            if (deprecatedEvents.isEmpty()) {
                return;
            }
            // Expected shape: each key is an event name mapped to an object, e.g.
            // {"purchase":{"deprecated_param":["card"]},"old_evt":{"is_deprecated_event":true}}.
            JSONObject json = new JSONObject(deprecatedEvents);
            // Cleared only after the JSON has parsed, so a malformed string throws before this
            // point and the old configs survive.
            DeprecatedEventFilter.eventConfigs.clear();
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A value that is not a JSON object makes getJSONObject throw, which ends the loop
                // in the silent catch below with only the configs added so far.
                JSONObject value = json.getJSONObject(key);
                if (value == null) {
                    continue;
                }
                // A fully deprecated event gets no parameter config; optBoolean treats a missing
                // flag as false.
                if (value.optBoolean("is_deprecated_event")) {
                    DeprecatedEventFilter.deprecatedEventNames.add(key);
                    continue;
                }
                JSONArray array = value.optJSONArray("deprecated_param");
                // Events without a deprecated_param array still get a config, holding an empty
                // list that removes nothing.
                DeprecatedEvent config = new DeprecatedEvent(
                        key, new ArrayList<String>());
                if (array != null) {
                    config.deprecatedParams = Utility.convertJSONArrayToList(array);
                }
                DeprecatedEventFilter.eventConfigs.add(config);
            }
        } catch (Exception ignored) {
        } catch (Throwable t) {
            crash.shield.ErrorReporter.handleCrash(t, DeprecatedEventFilter.class);
        }
    }

    public static void removeDeprecatedParams(
            Map<String, String> params, String eventName) {
        if (crash.shield.ErrorReporter.isCrashed(DeprecatedEventFilter.class)) {
            return;
        }
        try {
            if (!DeprecatedEventFilter.enabled) {
                return;
            }
            // Keys are copied so entries can be removed from params inside the loop without
            // disturbing its live key view.
            List<String> paramKeys = new ArrayList<String>(params.keySet());
            // Works on a snapshot of the shared list rather than on the list a reload clears and
            // refills.
            List<DeprecatedEvent> configs = new ArrayList<DeprecatedEvent>(
                    DeprecatedEventFilter.eventConfigs);
            for (DeprecatedEvent config : configs) {
                if (!config.eventName.equals(eventName)) {
                    continue;
                }
                // Example: a config for "purchase" listing ["card"] turns {card=1234, value=10}
                // into {value=10}; params of other event names are untouched.
                for (String key : paramKeys) {
                    if (config.deprecatedParams.contains(key)) {
                        params.remove(key);
                    }
                }
            }
        } catch (Throwable t) {
            crash.shield.ErrorReporter.handleCrash(t, DeprecatedEventFilter.class);
        }
    }

    public static void removeDeprecatedEvents(List<AppEvent> events) {
        if (crash.shield.ErrorReporter.isCrashed(DeprecatedEventFilter.class)) {
            return;
        }
        try {
            if (!DeprecatedEventFilter.enabled) {
                return;
            }
            // Removes through the iterator, so events must be a mutable list; names are compared
            // exactly.
            Iterator<AppEvent> it = events.iterator();
            while (it.hasNext()) {
                AppEvent event = it.next();
                if (DeprecatedEventFilter.deprecatedEventNames.contains(event.getName())) {
                    it.remove();
                }
            }
        } catch (Throwable t) {
            crash.shield.ErrorReporter.handleCrash(t, DeprecatedEventFilter.class);
        }
    }

    /**
     * One event's name and the parameter names to strip from it; fields are package-visible so the
     * loader can replace the list after construction.
     */
    static class DeprecatedEvent {
        String eventName;
        List<String> deprecatedParams;

        DeprecatedEvent(String eventName, List<String> deprecatedParams) {
            this.eventName = eventName;
            this.deprecatedParams = deprecatedParams;
        }
    }
}
