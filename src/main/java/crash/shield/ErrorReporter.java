/*
 * Records objects whose code crashed, once enabled, and lets callers ask whether an object has
 * crashed. The set uses weak keys, so an object drops out once it is garbage collected.
 */
package crash.shield;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ErrorReporter {
    private static final Set<Object> trackedObjects =
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
    private static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    public static void handleCrash(Throwable e, Object o) {
        if (!enabled) {
            return;
        }

        trackedObjects.add(o);
        // Analysis and saving of instrument data run only when automatic app-event logging is
        // enabled; the object is tracked either way.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e);
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save();
        }
        reportCrash(e);
    }

    public static boolean isCrashed(Object o) {
        return trackedObjects.contains(o);
    }

    private static void reportCrash(Throwable e) {
    }
}
