package app.inapp.remote

import app.network.NetworkResponse
import com.moengage.core.internal.rest.ApiService
import com.moengage.core.internal.rest.HttpClient
import inapp.meta.DeviceScopedModel
import inapp.meta.InAppCampaignData
import inapp.meta.InAppConfigModel
import model.BaseRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds each in-app request and sends it to the server, handing back the server's answer.
 */
internal class RequestBuilder {
    private val apiService = ApiService(HttpClient())

    fun buildTestRequest(request: InAppCampaignData): NetworkResponse =
        apiService.call(PATH_TEST, campaignBody(request))

    fun buildCampaignRequest(request: InAppCampaignData): NetworkResponse =
        apiService.call(PATH_CAMPAIGN, campaignBody(request))

    fun buildStatsRequest(request: InAppConfigModel): NetworkResponse {
        val stat = request.syncConfig
        val body = base(request, request.sdkVersion).put(
            "stat", JSONObject().put("event", stat.eventName).put("timestamp", stat.timestamp).put("payload", stat.payload)
        )
        return apiService.call(PATH_STATS, body)
    }

    fun buildInAppMetaRequest(request: DeviceScopedModel): NetworkResponse =
        apiService.call(PATH_META, base(request, request.sdkVersion).put("device_type", request.deviceType.name))

    /**
     * The campaign wanted, the screen and contexts it is asked for on, and the event that
     * triggered it if any.
     */
    private fun campaignBody(request: InAppCampaignData): JSONObject {
        val body = base(request, request.sdkVersion)
            .put("campaign_id", request.campaignId)
            .put("screen_name", request.campaignName)
            .put("contexts", JSONArray(request.campaignTags ?: emptyList<String>()))
            .put("device_type", request.deviceType?.name)
            .put("inapp_type", request.inAppType?.name)
        request.payload?.let {
            body.put("event", JSONObject().put("name", it.name).put("attributes", it.data).put("request_id", it.campaignId))
        }
        return body
    }

    private fun base(request: BaseRequest, sdkVersion: String): JSONObject =
        apiService.base(request).put("inapp_version", sdkVersion)

    companion object {
        const val PATH_META = "/v3/inapp/meta"
        const val PATH_CAMPAIGN = "/v3/inapp/campaign"
        const val PATH_TEST = "/v3/inapp/test"
        const val PATH_STATS = "/v3/inapp/stats"
    }
}
