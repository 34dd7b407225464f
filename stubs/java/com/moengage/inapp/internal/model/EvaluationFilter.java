/* Stand-in for the push SDK's in-app module: the condition on a trigger event's attributes that a triggered campaign needs. */
package com.moengage.inapp.internal.model;

import org.json.JSONObject;

public class EvaluationFilter {
    /** The event whose tracking triggers the campaign. */
    public final String eventName;
    public final Condition condition;

    public EvaluationFilter(String eventName, JSONObject conditionJson) {
        this.eventName = eventName;
        this.condition = new Condition(conditionJson);
    }

    public static class Condition {
        /** Null or empty means no condition. */
        public final JSONObject json;

        Condition(JSONObject json) {
            this.json = json;
        }
    }
}
