package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.support.customtabs.ICustomTabsService;

/**
 * A client of a connected Custom Tabs service: the service binder, the component that serves it
 * and the application context, as CustomTabsServiceConnection hands them over on connection.
 */
public class CustomTabsClient {
    private final ICustomTabsService service;
    private final ComponentName serviceComponentName;
    private final Context applicationContext;

    protected CustomTabsClient(ICustomTabsService service, ComponentName componentName, Context applicationContext) {
        this.service = service;
        this.serviceComponentName = componentName;
        this.applicationContext = applicationContext;
    }
}
