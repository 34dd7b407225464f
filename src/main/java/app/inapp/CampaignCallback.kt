package app.inapp

import campaign.InAppMessage

/**
 * Receives dismiss and accept outcomes for a shown message.
 */
interface CampaignCallback {
    fun onCampaignDismissed(campaign: InAppMessage)
    fun onCampaignAccepted(campaign: InAppMessage)
}
