/* Stand-in for the push SDK's public helper (com.moe.pushlibrary.MoEHelper): what the app tracks is handed to the SDK pieces the project ships (EventTracker, MoEDispatcher). */
package com.moe.pushlibrary;

import android.content.Context;

import java.util.List;

import api.EventBuilder;
import app.tracking.EventTracker;
import com.moengage.core.internal.model.AttributeType;
import model.Attribute;

public class MoEHelper {
    private static MoEHelper instance;
    private final Context context;
    private List<String> inAppContexts;

    private MoEHelper(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper(context);
        }
        return instance;
    }

    public void trackEvent(String eventName, EventBuilder properties) {
        new EventTracker(context).trackEvent(eventName, properties);
    }

    public void setUserAttribute(String name, String value) {
        new EventTracker(context).trackAttribute(new Attribute(name, value, AttributeType.USER));
    }

    /** The in-app contexts currently set; null when none is. */
    public List<String> c() {
        return inAppContexts;
    }
}
