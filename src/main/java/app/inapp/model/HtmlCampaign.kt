package app.inapp.model

import com.moengage.inapp.internal.model.enums.InAppType
import com.moengage.inapp.internal.model.enums.ScreenOrientation
import org.json.JSONObject

/**
 * In-app campaign whose content is an HTML page, with the files it refers to.
 */
internal class HtmlCampaign(
    campaignId: String,
    campaignName: String,
    templateType: String,
    dismissible: Boolean,
    timestamp: Long,
    payload: JSONObject,
    campaignContext: CampaignContext,
    supportedOrientations: Set<ScreenOrientation>,
    val htmlContent: String,
    val assets: CampaignAssets?
) : InAppCampaign(
    campaignId, campaignName, templateType, dismissible, timestamp, payload, campaignContext,
    InAppType.HTML, supportedOrientations
)
