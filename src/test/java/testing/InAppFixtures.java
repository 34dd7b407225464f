package testing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import campaign.Campaign;
import campaign.CampaignMeta;
import campaign.CampaignState;

/** Campaign meta and payloads as the server stand-in hands them out. */
public final class InAppFixtures {
    private InAppFixtures() {
    }

    public static JSONObject meta(String id, String templateType) throws JSONException {
        return new JSONObject()
                .put("campaign_id", id)
                .put("campaign_name", "name " + id)
                .put("expiry_time", System.currentTimeMillis() / 1000 + 3600)
                .put("template_type", templateType)
                .put("inapp_type", "NATIVE")
                .put("orientations", new JSONArray().put("PORTRAIT").put("LANDSCAPE"))
                .put("delivery", new JSONObject().put("priority", 1).put("persistent", false)
                        .put("fc_meta", new JSONObject().put("count", 0).put("delay", 0)))
                .put("campaign_context", new JSONObject().put("cid", "ctx-" + id));
    }

    public static JSONObject nativePayload(String id) throws JSONException {
        JSONArray widgets = new JSONArray()
                .put(new JSONObject().put("id", 2).put("type", "TEXT").put("content", "Hello " + id))
                .put(new JSONObject().put("id", 3).put("type", "BUTTON").put("content", "Get offer")
                        .put("actions", new JSONArray().put(new JSONObject().put("action_type", "custom_action")
                                .put("payload", new JSONObject().put("kv_pairs", new JSONObject().put("coupon", "SAVE10"))))));
        return new JSONObject()
                .put("campaign_id", id)
                .put("campaign_name", "name " + id)
                .put("inapp_type", "NATIVE")
                .put("template_type", "POP_UP")
                .put("campaign_context", new JSONObject().put("cid", "ctx-" + id))
                .put("primary_container", new JSONObject().put("id", 1).put("widgets", widgets));
    }

    public static Campaign campaign(JSONObject meta, CampaignState state) throws JSONException {
        return new Campaign(-1, "general", "active", 0, 0, CampaignMeta.fromJson(meta), state);
    }
}
