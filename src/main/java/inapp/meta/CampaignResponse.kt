package inapp.meta

import app.inapp.model.InAppCampaign

/**
 * A campaign payload fetched from the server: the status, the raw body, the parsed campaign, and
 * whether a successful answer could not be parsed.
 */
data class CampaignResponse(
    val statusCode: Int,
    val body: String,
    val campaign: InAppCampaign? = null,
    val syncBadRequest: Boolean = false
)
