// Stand-in for Fabric's Crashlytics Answers kit (com.crashlytics.android.answers), which is not
// served. Fabric is never started here, so no Answers kit is registered and getInstance() answers
// null, as Answers does before Fabric.with(...).
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    public static Answers getInstance() {
        return null;
    }

    /** Writes the event to the log, where a kit would send it to its back end. */
    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
