/*
 * Implements RemoteRepository by pairing one RequestBuilder method with one parser method per
 * call: the builder's result goes straight to ResponseParser or CampaignParser, and the parsed
 * model is returned. The builder and both parsers are created once per instance and shared by all
 * calls.
 */
package app.inapp.remote

import inapp.meta.CampaignMeta
import inapp.meta.CampaignResponse
import inapp.meta.DeviceScopedModel
import inapp.meta.InAppCampaignData
import inapp.meta.InAppConfigModel
import inapp.meta.InAppMetaResponse
import inapp.meta.InAppRequestResult

class RemoteRepositoryImpl : RemoteRepository {
    private val tag = "InApp_5.2.1_RemoteRepositoryImpl"
    private val requestBuilder: RequestBuilder = RequestBuilder()
    private val responseParser: ResponseParser = ResponseParser()
    private val campaignParser: CampaignParser = CampaignParser()

    override fun fetchTestCampaign(request: InAppCampaignData): InAppRequestResult {
        val apiRequest = requestBuilder.buildTestRequest(request)
        return responseParser.parseTestCampaign(apiRequest)
    }

    /**
     * fetchCampaign and fetchCampaignData go through the same builder and parser methods.
     */
    override fun fetchCampaign(request: InAppCampaignData): CampaignResponse {
        val apiRequest = requestBuilder.buildCampaignRequest(request)
        // If the builder yields null, parseCampaign reports status 999.
        return campaignParser.parseCampaign(apiRequest)
    }

    override fun uploadStats(request: InAppConfigModel): CampaignMeta {
        val apiRequest = requestBuilder.buildStatsRequest(request)
        return responseParser.parseStatsUpload(apiRequest)
    }

    override fun fetchCampaignData(request: InAppCampaignData): CampaignResponse {
        val apiRequest = requestBuilder.buildCampaignRequest(request)
        return campaignParser.parseCampaign(apiRequest)
    }

    override fun fetchInAppMeta(inAppMetaRequest: DeviceScopedModel): InAppMetaResponse {
        val apiRequest = requestBuilder.buildInAppMetaRequest(inAppMetaRequest)
        return responseParser.parseSyncInAppMeta(apiRequest)
    }
}
