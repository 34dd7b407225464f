/* Stand-in for the push SDK's in-app module: a campaign the app shows itself (its payload as sent and as key-value pairs), or the key-value pairs of a navigation the user tapped. */
package com.moengage.inapp.model;

import java.util.Map;

public class SelfHandledCampaign {
    public final String rawPayload;
    public final Map<String, Object> payload;

    public SelfHandledCampaign(String rawPayload, Map<String, Object> payload) {
        this.rawPayload = rawPayload;
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "SelfHandledCampaign" + payload;
    }
}
