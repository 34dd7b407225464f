/*
 * Immutable record of a tracked event: an id, an event name, a JSON payload and a timestamp.
 */
package app.inapp.model;

import org.json.JSONObject;

public class CampaignRecord {
    public final long id;
    public final String eventName;
    public final JSONObject payload;
    public final long timestamp;

    public CampaignRecord(long timestamp, String eventName, JSONObject payload) {
        // Records built without an id get -1 as their id.
        this(-1L, timestamp, eventName, payload);
    }

    public CampaignRecord(long id, long timestamp, String eventName, JSONObject payload) {
        this.id=id;
        this.timestamp=timestamp;
        this.eventName=eventName;
        this.payload=payload;
    }
}
