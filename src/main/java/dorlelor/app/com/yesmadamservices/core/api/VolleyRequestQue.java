/*
 * Lazily creates one holder for two long-lived Volley queues, a main one and one for analytics,
 * both built from Core's application context, and builds an extra queue on each getNew call.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.Core;

public class VolleyRequestQue {

    private static VolleyRequestQue instance;
    private final RequestQueue requestQueue;
    private final RequestQueue analyticsRequestQueue;


    private VolleyRequestQue() {
        requestQueue = Volley.newRequestQueue(Core.getAppContext());
        analyticsRequestQueue = Volley.newRequestQueue(Core.getAppContext());
    }



    public static VolleyRequestQue getInstance() {
        if (instance == null) {
            instance = new VolleyRequestQue();
        }
        return instance;
    }



    /**
     * Cancels tagged requests on the main queue only; the analytics queue keeps them.
     */
    public void clear(Object tag) {
        if(VolleyRequestQue.instance != null)
            requestQueue.cancelAll(tag);
    }

    public void clearAll() {
        if(requestQueue != null) {
            // The filter returns true, and so cancels, each main-queue request whose URL contains
            // neither the production base URL resource nor App's current base URL. For example, a
            // call to another host is dropped while a base-URL API call keeps running.
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return !request.getUrl().contains(Core.getAppContext().getResources().getString(R.string.BASE_URL_PRODUCTION))
                            && !request.getUrl().contains(App.getInstance().getBaseUrl());
                }
            });
        }

    }

    public RequestQueue get() {
        return requestQueue;
    }
    public RequestQueue getAnalytics() {
        return analyticsRequestQueue;
    }

    /**
     * On OutOfMemoryError, requests off the base URLs are cancelled through clearAll and creation
     * is tried once more; a second failure is not caught.
     */
    public RequestQueue getNew() {
        try {
            return Volley.newRequestQueue(Core.getAppContext());
        } catch (OutOfMemoryError e) {
            Log.e("memory", e.toString());
            clearAll();
            return Volley.newRequestQueue(Core.getAppContext());
        }
    }

}
