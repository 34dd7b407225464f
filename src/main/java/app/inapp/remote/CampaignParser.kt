/*
 * Turns a campaign network response into a CampaignResponse, choosing an HTML, self-handled or
 * native parser from fields of the JSON body. parseCampaign checks the response and status first,
 * then dispatches on inapp_type and, for native campaigns, on template_type; each parse creates a
 * fresh ResponseParser.
 */
package app.inapp.remote

import app.network.NetworkResponse
import com.moengage.inapp.internal.model.enums.InAppType
import inapp.meta.CampaignResponse
import logger.Logger
import app.inapp.model.HtmlCampaign
import app.inapp.model.InAppCampaign
import app.inapp.model.NativeCampaign
import org.json.JSONObject
import java.net.HttpURLConnection

class CampaignParser {

    private val tag = "InApp_5.2.1_Parser"

    private fun parseHtmlCampaign(responseJson: JSONObject): HtmlCampaign {
        return ResponseParser().htmlCampaignFromJson(responseJson)
    }

    private fun parseNativeCampaign(responseJson: JSONObject): NativeCampaign {
        val responseParser = ResponseParser()
        // getString throws if template_type is missing, and that exception reaches the catch in
        // parseCampaign.
        return if ("SELF_HANDLED" == responseJson.getString("template_type")) {
            responseParser.selfHandledCampaignFromJson(responseJson)
        } else {
            responseParser.campaignFromResponse(responseJson)
        }
    }

    fun parseCampaign(response: NetworkResponse?): CampaignResponse {
        // A missing response is reported with status code 999
        response ?: return CampaignResponse(999, "")
        if (response.statusCode != HttpURLConnection.HTTP_OK) {
            // Example: a 404 with a null error message yields CampaignResponse(404, "").
            return CampaignResponse(response.statusCode, response.errorMessage ?: "")
        }
        try {
            val responseBody = response.responseBody ?: return CampaignResponse(
                response.statusCode,
                response.errorMessage ?: ""
            )
            val responseJson = JSONObject(responseBody)
            // valueOf throws IllegalArgumentException for an unknown type string, and getString
            // throws for a missing key; the catch below turns either into a bad-request result.
            val inAppType = InAppType.valueOf(responseJson.getString("inapp_type"))
            val campaign: InAppCampaign = when (inAppType) {
                InAppType.HTML -> parseHtmlCampaign(responseJson)
                InAppType.NATIVE -> parseNativeCampaign(responseJson)
            }
            return CampaignResponse(response.statusCode, responseBody, campaign)
        } catch (e: Exception) {
            Logger.debug("$tag campaignFromJson() ", e)
        }
        // Reached only after an exception, so the status is 200 here; the body is dropped and
        // syncBadRequest is set.
        return CampaignResponse(response.statusCode, "", syncBadRequest = true)
    }
}
