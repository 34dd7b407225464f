package pushsdk;

import notification.NotificationHandler;

/**
 * Gives the push module's handler.
 */
public final class PushSdk {
    private static final PushSdk instance = new PushSdk();

    private PushSdk() {
    }

    public static PushSdk getInstance() {
        return instance;
    }

    public NotificationHandler getHandler() {
        return NotificationHandler.instance;
    }
}
