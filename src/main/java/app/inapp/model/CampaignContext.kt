package app.inapp.model

import org.json.JSONObject

/**
 * The campaign's context as the server gave it; its id goes back with every request about the
 * campaign.
 */
class CampaignContext(
    val contextId: String?,
    val attributes: JSONObject
)
