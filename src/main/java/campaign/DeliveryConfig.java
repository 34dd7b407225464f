package campaign;

import org.json.JSONObject;

/**
 * How a campaign may be delivered: its priority, whether it keeps showing after a click, and
 * how often it may show.
 */
public class DeliveryConfig {
    public final long priority;
    public final boolean persistent;
    public final FrequencyCapping frequencyCapping;

    public DeliveryConfig(long priority, boolean persistent, FrequencyCapping frequencyCapping) {
        this.priority = priority;
        this.persistent = persistent;
        this.frequencyCapping = frequencyCapping;
    }

    public static class FrequencyCapping {
        public final boolean ignoreGlobalDelay;
        /** 0 or less: no cap. */
        public final long maxCount;
        /** seconds between two showings of the campaign */
        public final long minimumDelay;

        public FrequencyCapping(boolean ignoreGlobalDelay, long maxCount, long minimumDelay) {
            this.ignoreGlobalDelay = ignoreGlobalDelay;
            this.maxCount = maxCount;
            this.minimumDelay = minimumDelay;
        }
    }

    static DeliveryConfig fromJson(JSONObject json) {
        JSONObject fc = json.optJSONObject("fc_meta");
        if (fc == null) fc = new JSONObject();
        return new DeliveryConfig(json.optLong("priority"), json.optBoolean("persistent"),
                new FrequencyCapping(fc.optBoolean("ignore_global_delay"), fc.optLong("count"), fc.optLong("delay")));
    }

    JSONObject toJson() throws org.json.JSONException {
        return new JSONObject().put("priority", priority).put("persistent", persistent)
                .put("fc_meta", new JSONObject().put("ignore_global_delay", frequencyCapping.ignoreGlobalDelay)
                        .put("count", frequencyCapping.maxCount).put("delay", frequencyCapping.minimumDelay));
    }
}
