package model;

import org.json.JSONObject;

/**
 * The user's opt-outs. Opting out of data tracking disables the device identifiers; opting out of
 * push drops the push tokens from what is sent.
 */
public class FeatureConfig {
    public final boolean dataTrackingOptedOut;
    public final boolean pushOptedOut;

    public FeatureConfig(boolean dataTrackingOptedOut, boolean pushOptedOut) {
        this.dataTrackingOptedOut = dataTrackingOptedOut;
        this.pushOptedOut = pushOptedOut;
    }

    public boolean isIdentifiersDisabled() {
        return dataTrackingOptedOut;
    }

    public boolean isPushIdsDisabled() {
        return pushOptedOut;
    }

    public JSONObject toJson() throws org.json.JSONException {
        return new JSONObject().put("data_tracking", dataTrackingOptedOut).put("push", pushOptedOut);
    }

    public static FeatureConfig fromJson(JSONObject json) {
        return new FeatureConfig(json.optBoolean("data_tracking"), json.optBoolean("push"));
    }
}
