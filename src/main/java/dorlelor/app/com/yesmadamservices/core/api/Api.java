/*
 * Configures and issues one HTTP request through ApiVolley and reports its outcome to a single
 * Callback. Fluent setters adjust the base URL, request tag, files, async flag and analytics mode.
 * get or post then records the method, path, parameters and callback and calls execute. execute
 * rejects an empty URL or an offline device through onError before delegating to the superclass,
 * whose request data comes from the overridden getters here. onSuccess and onError both log
 * through showLog and then hand the Callback either a response string or an error string, never
 * both; a later get or post on the same instance replaces the recorded state.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class Api extends ApiVolley {
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    public interface Callback {
        void onApiResult(String mUrl, String response, String errorResponse, Object tag);
    }

    private Callback mCallback;
    private Object mTag;
    /**
     * POST is the default method until get is called; post sets it back explicitly.
     */
    private int method = Method.POST;
    private String mBaseUrl = WebAPIConstants.getBaseUrl();
    /**
     * Stays null until post supplies a map; getParameters then substitutes an empty map, and GET
     * requests never set it.
     */
    private Map<String, ?> parameters;
    private String mUrl, urlParam;
    private ArrayList<MultipartFile> files;
    private boolean async, analytics, disableAuthToken;
    private Object requestTag;
    private ApiHelper apiHelper;
    /**
     * Built once per instance from the application context, not from any Activity passed to
     * setContext.
     */
    private final Internet mInternet = new Internet(getContext());

    private Context getContext() {
        return Core.getAppContext();
    }

    @Override
    public boolean isAnalytics() {
        return analytics;
    }

    public Api asAnalytics() {
        this.analytics = true;
        return this;
    }

    public Api disableAuthToken(boolean disableAuthToken) {
        this.disableAuthToken = disableAuthToken;
        return this;
    }

    @Override
    public void execute() {
        if (TextUtils.isEmpty(getUrl())) {
            // The error is a String, not a VolleyError, so onError takes its ClassCastException
            // branch and the Callback receives this exact text as errorResponse.
            onError("url is null");
            return;
        }
        if (!mInternet.isActive()) {
            onError("Internet connection appears to be offline !");
            return;
        }
        super.execute();
    }

    /**
     * urlParam is appended verbatim after the path, so it must carry its own "?" and encoding; for
     * example, path "orders" with "?id=5" requests baseUrl + "orders?id=5".
     */
    public void get(String mUrl, String urlParam, Callback mCallback) {
        method = Method.GET;
        this.mUrl = mUrl;
        this.urlParam = urlParam;
        this.mCallback = mCallback;
        execute();
    }

    public String getAuthToken() {
        // An empty string, not an omitted header, is what getCustomHeaders then sends as
        // Authorization.
        if (disableAuthToken) return "";
        return "Bearer " + App.getInstance().getAuthToken();
    }

    @Override
    public Map<String, String> getCustomHeaders(Map<String, String> headers) {
        try {
            // A new map is built and returned, so the headers passed in are used only as the
            // fallback when an exception escapes.
            Map<String, String> params = new HashMap<>();
            String token = getAuthToken();
            params.put("Authorization", token);
            try {
                // Pattern "z" gives the device's short time-zone name for the current moment.
                params.put("timezone", new SimpleDateFormat("z", Locale.getDefault()).format(new Date()));
            } catch (AssertionError er) {
                //nothing to do
            }
            params.put("Content-Type", "application/json");
            // The hub id is sent under both an underscore and a hyphen spelling of the header
            // name, and is empty when no hub id is stored.
            params.put("x_hubid", PreferenceHandler.readString(Core.getAppContext(), "hub_id", ""));
            params.put("x-hubid", PreferenceHandler.readString(Core.getAppContext(), "hub_id", ""));
            // No separator is added, so release "13" gives "Android13".
            params.put("os", "Android" + Build.VERSION.RELEASE);
            return params;
        } catch (AssertionError er) {
            //nothing to do
        } catch (Exception e) {
            Log.exception(e);
        }
        return headers;
    }

    @Override
    public ArrayList<MultipartFile> getFiles() {
        return this.files;
    }

    @Override
    public int getMethod() {
        return this.method;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, ?> getParameters() {
        return parameters == null ? Collections.EMPTY_MAP : parameters;
    }

    @Override
    public Object getRequestTag() {
        // The calling class name is looked up once and cached for later calls.
        if (requestTag == null)
            requestTag = Utility.getCallingClassName();
        return requestTag;
    }

    @Override
    public String getUrl() {
        // Only GET appends urlParam; a POST on an instance that earlier ran get ignores the
        // leftover value.
        if (getMethod() == Method.GET) return mBaseUrl + mUrl + urlParam;
        return mBaseUrl + mUrl;
    }

    @Override
    public boolean isAsync() {
        return this.async;
    }

    @Override
    public void onError(Object error) {
        showLog(error);
        try {
            VolleyError err = (VolleyError) error;
            try {
                // When setContext supplied a helper and that helper declines the status code,
                // onError returns without calling the Callback at all. A VolleyError without
                // networkResponse throws NullPointerException here, which the empty catch swallows
                // so that reporting continues.
                if (apiHelper != null && !apiHelper.proceedOnError(err.networkResponse.statusCode, getUrl()))
                    return;
            } catch (Exception ignored) {
            }

            if (err.getMessage() == null) {
                if (mCallback != null)
                    mCallback.onApiResult(mUrl + "", null, "Server may temporarily down or Network too slow. Please try again later", mTag);
                return;
            }

            String errMsg = err.getMessage();
            // Every VolleyError reaching this point, whatever its message, produces the same
            // generic text as the null-message branch above and the fallthrough below.
            if (errMsg.equals("") || errMsg.contains("NoConnectionError") || errMsg.contains("EOFException") || errMsg.contains("java.lang.NullPointerException")) {
                if (mCallback != null)
                    mCallback.onApiResult(mUrl + "", null, "Server may temporarily down or Network too slow. Please try again later", mTag);
                return;
            }

            if (mCallback != null)
                mCallback.onApiResult(mUrl + "", null, "Server may temporarily down or Network too slow. Please try again later", mTag);

        } catch (NullPointerException ex) {
            if (mCallback != null)
                mCallback.onApiResult(mUrl + "", null, "Server may temporarily down or Network too slow. Please try again later", mTag);
        } catch (ClassCastException ex) {
            // Any error that is not a VolleyError, such as the Strings from execute, is passed
            // through as its String.valueOf text.
            if (mCallback != null)
                mCallback.onApiResult(mUrl + "", null, String.valueOf(error), mTag);
        } catch (Exception ex) {
            if (mCallback != null)
                mCallback.onApiResult(mUrl + "", null, ex.getMessage(), mTag);
        }
    }

    @Override
    public void onSuccess(Object response) {
        showLog(response);
        if (response == null) {
            // A null response is reported through errorResponse, so the Callback sees a null
            // response argument in this case too.
            if (mCallback != null)
                mCallback.onApiResult(mUrl + "", null, "Servers may be temporarily down. Please try after some time", mTag);
        } else {
            if (mCallback != null)
                mCallback.onApiResult(mUrl + "", String.valueOf(response), null, mTag);
        }
    }

    public void post(String mUrl, HashMap<String, ?> parameters, Callback mCallback) {
        method = Method.POST;
        this.mUrl = mUrl;
        this.parameters = parameters;
        this.mCallback = mCallback;
        execute();
    }

    public Api setAsync(boolean async) {
        this.async = async;
        return this;
    }

    public Api setBaseUrl(String mBaseUrl) {
        // A null base URL is ignored, keeping the value from WebAPIConstants.
        if (mBaseUrl != null)
            this.mBaseUrl = mBaseUrl;
        return this;
    }

    public Api setContext(Context context) {
        // A null context keeps any helper already created; without a helper, onError reports every
        // error to the Callback.
        if (context == null) return this;
        apiHelper = new ApiHelper(context);
        return this;
    }

    public Api setFiles(ArrayList<MultipartFile> files) {
        this.files = files;
        return this;
    }

    public Api setRequestTag(Object requestTag) {
        this.requestTag = requestTag;
        return this;
    }

    public Api setTag(Object mTag) {
        this.mTag = mTag;
        return this;
    }

    @Override
    public void showLog(Object data) {
        String method = getMethod() == Method.GET ? "GET" : "POST";
        // Runs before every Callback from onSuccess and onError, logging the token, full URL,
        // parameters and payload.
        Log.api(getAuthToken(), method, getUrl(), getParameters(), data, getRequestTag());
    }
}
