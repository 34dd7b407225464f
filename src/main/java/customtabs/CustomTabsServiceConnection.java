package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsService;

/**
 * Callback for events when connecting to the Custom Tabs Service.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {

    /**
     * Must be set through setContext before the service connects. It is handed to every client
     * created in onServiceConnected.
     */
    private Context context;

    /**
     * Sets the Context that is handed to the client once the connection is successful.
     *
     * @param context The Context passed to the client on connection.
     */
    void setContext(Context context) {
        this.context = context;
    }

    /**
     * Called when the service is connected.
     * @param name   The concrete component name of the service that has been connected.
     * @param service The IBinder of the Service's communication channel,
     *               which you can now make calls on.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // A connection without a context fails fast here rather than building a client with a null
        // context.
        if (context == null) throw new IllegalStateException("Custom Tabs Service connected " +
                "before an applicationcontext has been provided.");

        // Wraps the raw binder in the service interface; for a binder from another process this is
        // a proxy.
        ICustomTabsService customTabsService = ICustomTabsService.Stub.asInterface(service);
        onSessionConnected(name, new CustomTabsClient(customTabsService, name, context) {});
    }

    /**
     * Called after the connection has been established.
     *
     * @param client The {@link CustomTabsClient} wrapping the connected service.
     */
    public abstract void onSessionConnected(ComponentName name, CustomTabsClient client);

}
