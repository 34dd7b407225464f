package customtabs;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import java.util.List;

/**
 * A class providing communication to an on-going Custom Tabs Session through the connected
 * service.
 */
public final class CustomTabsSession {
    private final ICustomTabsService service;
    private final ICustomTabsCallback callback;
    private final ComponentName componentName;
    private final Object lock = new Object();
    /**
     * May be null; in that case no session id is added to outgoing bundles.
     */
    private final PendingIntent sessionIntent;

    CustomTabsSession(ICustomTabsService service, ICustomTabsCallback callback,
                      ComponentName componentName, PendingIntent sessionIntent) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
        this.sessionIntent = sessionIntent;
    }

    IBinder getCallbackBinder() {
        return callback.asBinder();
    }

    /**
     * @return The ComponentName associated with the connection.
     */
    ComponentName getComponentName() {
        return componentName;
    }

    /**
     * @return The PendingIntent associated with the session.
     */
    PendingIntent getPendingIntent() {
        return sessionIntent;
    }

    /**
     * Tells the browser of a likely future navigation to a URL.
     * @param url The likely URL.
     * @param extras An optional bundle passed to the service.
     * @param otherLikelyBundles Bundles of other likely URLs.
     * @return Whether the call was successful.
     */
    public boolean mayLaunchUrl(Uri url, Bundle extras, List<Bundle> otherLikelyBundles) {
        // Always a fresh bundle, so the caller's extras are never modified when the session id is
        // added.
        Bundle bundle = prepareBundle(extras);
        try {
            // A RemoteException, for example from a dead service, is reported as false rather than
            // thrown.
            return service.mayLaunchUrl(callback, url, bundle, otherLikelyBundles);
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * Puts the session id into the passed in bundle if there is a PendingIntent.
     */
    private void putSessionId(Bundle into) {
        if (sessionIntent == null) return;

        // Written after the caller's extras are copied, so it overrides any SESSION_ID entry the
        // caller supplied.
        into.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionIntent);
    }

    /**
     * Consistency method for creating Bundles to pass to the Service. It copies the passed in
     * Bundle and adds the session id.
     * @param from The original Bundle used to construct the new one. Can be null.
     * @return The new prepared Bundle, will not be null.
     */
    private Bundle prepareBundle(Bundle from) {
        Bundle into = new Bundle();
        // A null from yields a bundle holding only the session id, or an empty bundle when there
        // is no PendingIntent.
        if (from != null) into.putAll(from);
        putSessionId(into);
        return into;
    }
}
