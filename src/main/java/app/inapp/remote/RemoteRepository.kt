/*
 * Declares the remote in-app operations: fetching test and live campaigns, campaign data and
 * in-app meta, and uploading stats. Each call takes a request model and returns its parsed result
 * directly.
 */
package app.inapp.remote

import inapp.meta.CampaignMeta
import inapp.meta.CampaignResponse
import inapp.meta.DeviceScopedModel
import inapp.meta.InAppCampaignData
import inapp.meta.InAppConfigModel
import inapp.meta.InAppMetaResponse
import inapp.meta.InAppRequestResult

interface RemoteRepository {
    fun fetchTestCampaign(request: InAppCampaignData): InAppRequestResult
    fun fetchCampaign(request: InAppCampaignData): CampaignResponse
    fun uploadStats(request: InAppConfigModel): CampaignMeta
    fun fetchCampaignData(request: InAppCampaignData): CampaignResponse
    fun fetchInAppMeta(inAppMetaRequest: DeviceScopedModel): InAppMetaResponse
}
