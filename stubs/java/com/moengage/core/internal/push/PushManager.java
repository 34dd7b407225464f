/* Stand-in for the push SDK's push manager: which push services are present, and the push side of app open and logout. */
package com.moengage.core.internal.push;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager c() {
        return instance;
    }

    /** Whether the Xiaomi push module is in the app. */
    public boolean d() {
        return isPresent("com.moengage.mi.MiPushHelper");
    }

    /** Whether the Huawei push module is in the app. */
    public boolean e() {
        return isPresent("com.moengage.hms.pushkit.PushKitHelper");
    }

    /** App open: makes sure a push token is registered. */
    public void k(Context context) {
        firebase.push.FcmController.Companion.getInstance().getPushToken2(context);
    }

    /** Logout: removes the notifications shown to the user who leaves. */
    public void l(Context context) {
        androidx.core.app.NotificationManagerCompat.from(context).cancelAll();
    }

    private static boolean isPresent(String className) {
        try {
            Class.forName(className, false, PushManager.class.getClassLoader());
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
