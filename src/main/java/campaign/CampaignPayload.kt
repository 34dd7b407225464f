package campaign

import android.os.Bundle

/**
 * A received push campaign: its id, tag, expiry (millis) and the payload as delivered.
 */
class CampaignPayload(
    val campaignId: String,
    val campaignTag: String,
    val expiry: Long,
    val payload: Bundle
)
