package app.inapp.remote

import action.InAppAction
import app.inapp.model.CampaignAssets
import app.inapp.model.CampaignContext
import app.inapp.model.HtmlCampaign
import app.inapp.model.InAppComponent
import app.inapp.model.InAppTracker
import app.inapp.model.InAppWidget
import app.inapp.model.NativeCampaign
import app.inapp.model.WidgetDetails
import app.network.NetworkResponse
import campaign.Campaign
import campaign.CampaignMeta
import campaign.CampaignState
import com.moengage.inapp.internal.model.enums.InAppType
import com.moengage.inapp.internal.model.enums.ScreenOrientation
import com.moengage.inapp.internal.model.enums.TemplateAlignment
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.enums.WidgetType
import inapp.meta.InAppMetaResponse
import inapp.meta.InAppRequestResult
import logger.Logger
import org.json.JSONObject
import style.InAppStyle
import utils.CoreUtils
import java.net.HttpURLConnection
import java.util.EnumSet

/**
 * Reads the server's in-app answers: campaign payloads (HTML, native, self-handled), test
 * campaigns, stats uploads and the campaign meta sync.
 */
internal class ResponseParser {
    private val tag = "InApp_5.2.1_ResponseParser"

    fun htmlCampaignFromJson(json: JSONObject): HtmlCampaign {
        val assets = json.optJSONObject("assets")?.let { assetsJson ->
            CampaignAssets(assetsJson.keys().asSequence().associateWith { assetsJson.getString(it) }.toMutableMap())
        }
        return HtmlCampaign(
            json.getString("campaign_id"), json.optString("campaign_name"), json.getString("template_type"),
            json.optBoolean("dismissible", true), CoreUtils.now(), json, context(json), orientations(json),
            json.getString("html"), assets
        )
    }

    fun selfHandledCampaignFromJson(json: JSONObject): NativeCampaign = NativeCampaign(
        json.getString("campaign_id"), json.optString("campaign_name"), alignment(json),
        json.getString("template_type"), json.optBoolean("dismissible", true), CoreUtils.now(), json,
        json.getString("payload"), context(json), InAppType.NATIVE, orientations(json)
    )

    fun campaignFromResponse(json: JSONObject): NativeCampaign {
        val container = json.getJSONObject("primary_container")
        val widgets = container.getJSONArray("widgets")
        val details = (0 until widgets.length()).map { index ->
            val widget = widgets.getJSONObject(index)
            val actions = widget.optJSONArray("actions")
            WidgetDetails(
                WidgetType.WIDGET,
                InAppWidget(
                    widget.getInt("id"), ViewType.valueOf(widget.getString("type")),
                    InAppComponent(widget.getString("content"), style(widget)),
                    (0 until (actions?.length() ?: 0)).map {
                        val action = actions!!.getJSONObject(it)
                        InAppAction(action.getString("action_type"), action.optJSONObject("payload") ?: JSONObject())
                    }
                )
            )
        }
        return NativeCampaign(
            json.getString("campaign_id"), json.optString("campaign_name"),
            InAppTracker(container.getInt("id"), style(container), details), 0,
            json.getString("template_type"), alignment(json), json.optBoolean("dismissible", true),
            CoreUtils.now(), json, context(json), InAppType.NATIVE, orientations(json)
        )
    }

    /**
     * A test campaign that comes back is handed over in the result; otherwise the result carries
     * the server's error.
     */
    fun parseTestCampaign(response: NetworkResponse?): InAppRequestResult {
        val campaign = CampaignParser().parseCampaign(response).campaign
        return if (campaign != null) InAppRequestResult(true, campaign)
        else InAppRequestResult(false, response?.errorMessage ?: "No test campaign")
    }

    /**
     * Active when the server took the stats.
     */
    fun parseStatsUpload(response: NetworkResponse?): inapp.meta.CampaignMeta =
        inapp.meta.CampaignMeta(response?.statusCode == HttpURLConnection.HTTP_OK)

    fun parseSyncInAppMeta(response: NetworkResponse?): InAppMetaResponse {
        if (response?.statusCode != HttpURLConnection.HTTP_OK || response.responseBody == null) {
            return InAppMetaResponse(false)
        }
        return try {
            val json = JSONObject(response.responseBody)
            val metas = json.getJSONArray("campaigns")
            val now = CoreUtils.now()
            val campaigns = (0 until metas.length()).map {
                val meta = CampaignMeta.fromJson(metas.getJSONObject(it))
                Campaign(-1, "general", metas.getJSONObject(it).optString("status", "active"), meta.expiryTime, now, meta,
                    CampaignState(0, 0, false))
            }
            InAppMetaResponse(true, campaigns, json.optLong("sync_interval", -1), json.optLong("min_delay_btw_inapps", -1))
        } catch (e: Exception) {
            Logger.error("$tag parseSyncInAppMeta() : ", e)
            InAppMetaResponse(false)
        }
    }

    private fun context(json: JSONObject): CampaignContext {
        val context = json.optJSONObject("campaign_context") ?: JSONObject()
        return CampaignContext(context.optString("cid").ifEmpty { null }, context)
    }

    private fun orientations(json: JSONObject): Set<ScreenOrientation> {
        val set = EnumSet.noneOf(ScreenOrientation::class.java)
        val array = json.optJSONArray("orientations") ?: return EnumSet.allOf(ScreenOrientation::class.java)
        for (i in 0 until array.length()) set.add(ScreenOrientation.valueOf(array.getString(i)))
        return set
    }

    private fun alignment(json: JSONObject) = TemplateAlignment.valueOf(json.optString("alignment", "CENTER"))

    private fun style(json: JSONObject): InAppStyle {
        val style = json.optJSONObject("style") ?: JSONObject()
        return InAppStyle(style.optDouble("height", 0.0), style.optDouble("width", 0.0))
    }
}
