/*
 * Keeps one ContextInstanceCache per Context in a weak-keyed map, so an entry can be dropped once
 * its context key is no longer strongly held elsewhere. Lookups and inserts run under the map's
 * own lock because WeakHashMap is not synchronized.
 */
package app.instance;

import android.content.Context;

import java.util.WeakHashMap;

public final class ContextInstanceCache {
    private static final WeakHashMap<Context, ContextInstanceCache> instances;

    static {
        instances = new WeakHashMap<>();
    }

    private final Context context;

    private ContextInstanceCache(Context context) {
        // Keeps the application context; the context passed in serves only as the map key.
        this.context = context.getApplicationContext();
    }

    public static ContextInstanceCache getInstance(Context context) {
        synchronized (ContextInstanceCache.instances) {
            ContextInstanceCache instance = ContextInstanceCache.instances.get(context);
            if (instance == null) {
                instance = new ContextInstanceCache(context);
                ContextInstanceCache.instances.put(context, instance);
            }
            return instance;
        }
    }
}
