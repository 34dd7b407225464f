package campaign;

import com.moengage.inapp.internal.model.EvaluationFilter;
import com.moengage.inapp.internal.model.enums.InAppType;
import com.moengage.inapp.internal.model.enums.ScreenOrientation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import app.inapp.model.CampaignContext;

/**
 * What the server says about a campaign: where and when it may show, how often, and on which
 * trigger. Times are in seconds.
 */
public class CampaignMeta {
    public final String campaignId;
    public final String campaignName;
    public final long expiryTime;
    public final long lastUpdatedTime;
    public final DisplayControl displayControl;
    public final String templateType;
    public final DeliveryConfig deliveryControl;
    /** Null unless the campaign is shown on a trigger event. */
    public final EvaluationFilter filter;
    public final CampaignContext campaignContext;
    public final InAppType inAppType;
    public final Set<ScreenOrientation> supportedOrientations;

    public CampaignMeta(String campaignId, String campaignName, long expiryTime, long lastUpdatedTime,
                        DisplayControl displayControl, String templateType, DeliveryConfig deliveryControl,
                        EvaluationFilter filter, CampaignContext campaignContext, InAppType inAppType,
                        Set<ScreenOrientation> supportedOrientations) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.expiryTime = expiryTime;
        this.lastUpdatedTime = lastUpdatedTime;
        this.displayControl = displayControl;
        this.templateType = templateType;
        this.deliveryControl = deliveryControl;
        this.filter = filter;
        this.campaignContext = campaignContext;
        this.inAppType = inAppType;
        this.supportedOrientations = supportedOrientations;
    }

    public static class DisplayControl {
        public final Rules rules;

        public DisplayControl(Rules rules) {
            this.rules = rules;
        }
    }

    public static class Rules {
        /** The only screen the campaign may show on; null for any. */
        public final String screenName;
        /** The campaign shows only while one of these contexts is set; empty for any. */
        public final Set<String> contexts;

        public Rules(String screenName, Set<String> contexts) {
            this.screenName = screenName;
            this.contexts = contexts;
        }
    }

    public static CampaignMeta fromJson(JSONObject json) throws JSONException {
        JSONObject rules = json.optJSONObject("display") == null ? new JSONObject()
                : json.getJSONObject("display").optJSONObject("rules");
        if (rules == null) rules = new JSONObject();
        Set<String> contexts = new HashSet<>();
        JSONArray contextArray = rules.optJSONArray("contexts");
        for (int i = 0; contextArray != null && i < contextArray.length(); i++) contexts.add(contextArray.getString(i));
        JSONObject trigger = json.optJSONObject("trigger");
        JSONObject context = json.optJSONObject("campaign_context");
        Set<ScreenOrientation> orientations = EnumSet.noneOf(ScreenOrientation.class);
        JSONArray orientationArray = json.optJSONArray("orientations");
        for (int i = 0; orientationArray != null && i < orientationArray.length(); i++) {
            orientations.add(ScreenOrientation.valueOf(orientationArray.getString(i)));
        }
        JSONObject delivery = json.optJSONObject("delivery");
        return new CampaignMeta(json.getString("campaign_id"), json.optString("campaign_name", null),
                json.optLong("expiry_time"), json.optLong("last_updated_time"),
                new DisplayControl(new Rules(rules.has("screen_name") ? rules.getString("screen_name") : null, contexts)),
                json.optString("template_type", null),
                DeliveryConfig.fromJson(delivery == null ? new JSONObject() : delivery),
                trigger == null ? null : new EvaluationFilter(trigger.getString("event_name"), trigger.optJSONObject("condition")),
                new CampaignContext(context == null ? null : context.optString("cid", null), context == null ? new JSONObject() : context),
                InAppType.valueOf(json.optString("inapp_type", InAppType.NATIVE.name())),
                orientations);
    }

    public static JSONObject toJson(CampaignMeta meta) {
        try {
            JSONObject rules = new JSONObject().put("contexts", new JSONArray(meta.displayControl.rules.contexts));
            if (meta.displayControl.rules.screenName != null) rules.put("screen_name", meta.displayControl.rules.screenName);
            JSONArray orientations = new JSONArray();
            for (ScreenOrientation orientation : meta.supportedOrientations) orientations.put(orientation.name());
            JSONObject json = new JSONObject()
                    .put("campaign_id", meta.campaignId)
                    .put("campaign_name", meta.campaignName)
                    .put("expiry_time", meta.expiryTime)
                    .put("last_updated_time", meta.lastUpdatedTime)
                    .put("display", new JSONObject().put("rules", rules))
                    .put("template_type", meta.templateType)
                    .put("delivery", meta.deliveryControl.toJson())
                    .put("campaign_context", meta.campaignContext.getAttributes())
                    .put("inapp_type", meta.inAppType.name())
                    .put("orientations", orientations);
            if (meta.filter != null) {
                json.put("trigger", new JSONObject().put("event_name", meta.filter.eventName)
                        .put("condition", meta.filter.condition.json));
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toJson(this).toString();
    }
}
