/* Stand-in for the push SDK's push helper: holds the app's push listener and hands it the pushes received. */
package com.moengage.pushbase;

import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.push.PushMessageListener;

public final class MoEPushHelper {
    private static final MoEPushHelper instance = new MoEPushHelper();
    private volatile PushMessageListener listener = new PushMessageListener();

    private MoEPushHelper() {
    }

    public static MoEPushHelper getInstance() {
        return instance;
    }

    public void registerMessageListener(PushMessageListener listener) {
        this.listener = listener;
    }

    public PushMessageListener getMessageListener() {
        return listener;
    }

    public void handlePushPayload(Context context, Bundle payload) {
        listener.onMessageReceived(context, payload);
    }
}
