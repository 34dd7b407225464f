/*
 * Sends analytics events to the app's own server under a per-install tracking token. getInstance
 * lazily builds one shared instance, whose constructor requests a token from "track-event/token"
 * only when App has none stored, and onApiResult stores the token from a successful reply. track
 * merges the basic request params with the caller's params, adds a JSON string copy of them, the
 * event name, the stored token and the last notification time, and posts to "track-event/save".
 * The token request is asynchronous, so events tracked before its reply carry whatever token App
 * holds at that moment.
 */
package dorlelor.app.com.yesmadamservices.core.analytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;

public class DorlelorTracker implements Api.Callback {
    private static DorlelorTracker instance;

    private DorlelorTracker() {
        if (TextUtils.isEmpty(App.getInstance().getTrackingToken())) {
            getTrackingToken();
        }
    }

    public static DorlelorTracker getInstance() {
        if (instance == null)
            instance = new DorlelorTracker();

        return instance;
    }

    private void getTrackingToken() {
        new Api().setRequestTag(getClass().getSimpleName()).get("track-event/token", "", this);
    }

    @Override
    public void onApiResult(String path, String response, String message, Object requestTag) {
        if (TextUtils.isEmpty(response))
            return;

        // Replies to "track-event/save" also arrive here because track passes this as the
        // callback; only the token path is parsed.
        if (path.equalsIgnoreCase("track-event/token")) {
            try {
                JSONObject jo = new JSONObject(response);
                // A reply without an "object" member throws, which is logged and leaves the stored
                // token unchanged.
                if ("success".equalsIgnoreCase(jo.optString("status"))) {
                    JSONObject trackTokenJo = jo.getJSONObject("object");
                    String trackingToken = trackTokenJo.optString("token");
                    App.getInstance().saveTrackingToken(trackingToken);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    public void track(String eventName, HashMap<String, Object> params) {
        HashMap<String, Object> postParams = ApiHelper.getBasicParams(Core.getAppContext());
        JSONObject props = new JSONObject();
        try {
            if (params != null) {
                // Caller params overwrite basic params with the same key and keep their raw
                // values, while props gets string copies; an exception in the loop is swallowed
                // and the event is still posted.
                postParams.putAll(params);
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // String.valueOf turns a null value into the text "null".
                    String value = String.valueOf(entry.getValue());
                    props.put(entry.getKey(), value);
                }
            }
        } catch (Exception ignored) {
        }

        postParams.put("eventName", eventName);
        postParams.put("message", props.toString());

        postParams.put("trackingToken", App.getInstance().getTrackingToken());
        postParams.put("lastNotificationTime", App.getInstance().getLastNotificationTimeStamp());
        new Api().asAnalytics().setRequestTag(getClass().getSimpleName()).post("track-event/save", postParams, this);
    }

}
