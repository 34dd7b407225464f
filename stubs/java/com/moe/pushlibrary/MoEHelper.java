/* Stand-in for the push SDK's public helper (com.moe.pushlibrary.MoEHelper): what the app tracks is handed to the SDK pieces the project ships (EventTracker, MoEDispatcher). */
package com.moe.pushlibrary;

import android.content.Context;

import java.util.List;

import api.EventBuilder;
import app.sdk.StorageManager;
import app.sdk.VersionInfo;
import app.tracking.EventTracker;
import com.moengage.core.SdkConfig;
import com.moengage.core.internal.model.AttributeType;
import com.moengage.core.model.AppStatus;
import com.moengage.core.model.UserGender;
import model.AppMeta;
import model.Attribute;
import moengage.core.MoEDispatcher;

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

    public void setUniqueId(String uniqueId) {
        setUserAttribute("unique_id", uniqueId);
    }

    public void setFullName(String name) {
        setUserAttribute("name", name);
    }

    public void setFirstName(String firstName) {
        setUserAttribute("first_name", firstName);
    }

    public void setEmail(String email) {
        setUserAttribute("email", email);
    }

    public void setNumber(String number) {
        setUserAttribute("mobile", number);
    }

    public void setGender(UserGender gender) {
        setUserAttribute("gender", gender.name().toLowerCase(java.util.Locale.US));
    }

    public void logoutUser() {
        MoEDispatcher.getInstance(context).logoutUser(false);
    }

    /**
     * An install is tracked as such; an update goes to the dispatcher, which tracks it against the
     * version stored before. Either way the running version is stored afterwards.
     */
    public void setAppStatus(AppStatus status) {
        if (status == AppStatus.UPDATE) {
            MoEDispatcher.getInstance(context).handleAppUpdate();
        } else {
            trackEvent("INSTALL", new EventBuilder());
        }
        AppMeta meta = VersionInfo.getInstance().getCache(context);
        if (meta != null) {
            StorageManager.INSTANCE.getNetworkComponent(context, SdkConfig.getConfig()).setVersionCode(meta.getVersionCode());
        }
    }

    /** The in-app contexts currently set; null when none is. */
    public List<String> c() {
        return inAppContexts;
    }
}
