package campaign;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How often and when a campaign was shown on this device, and whether it was clicked.
 */
public class CampaignState {
    public final long showCount;
    /** seconds */
    public final long lastShowTime;
    public final boolean isClicked;

    public CampaignState(long showCount, long lastShowTime, boolean isClicked) {
        this.showCount = showCount;
        this.lastShowTime = lastShowTime;
        this.isClicked = isClicked;
    }

    public static CampaignState fromJson(JSONObject json) throws JSONException {
        return new CampaignState(json.getLong("show_count"), json.getLong("last_show_time"), json.getBoolean("is_clicked"));
    }

    public static JSONObject toJson(CampaignState state) {
        try {
            return new JSONObject().put("show_count", state.showCount).put("last_show_time", state.lastShowTime)
                    .put("is_clicked", state.isClicked);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toJson(this).toString();
    }
}
