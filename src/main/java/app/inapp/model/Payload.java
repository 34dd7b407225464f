/*
 * Immutable bundle of a name, JSON data and a campaign id.
 */
package app.inapp.model;

import org.json.JSONObject;

public class Payload {
    public final String campaignId;
    public final JSONObject data;
    public final String name;

    public Payload(String name, JSONObject data, String campaignId) {
        this.name=name;
        this.data=data;
        this.campaignId=campaignId;
    }
}
