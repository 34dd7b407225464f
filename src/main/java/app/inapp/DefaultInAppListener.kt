package app.inapp

import logger.Logger

import campaign.InAppCampaign

/**
 * Listener for InApp message events.
 * Override its methods to handle callbacks for various InApp events.
 */
open class DefaultInAppListener {
    /**
     * The tag prefixes every log line from these default callbacks.
     */
    private val tag: String = "InApp_5.2.1_InAppMessageListener"

    /**
     * Called when the InApp campaign is closed.
     *
     * @param inAppCampaign The payload containing details about the campaign.
     */
    open fun onClosed(inAppCampaign: InAppCampaign) {
        // Every default implementation only logs, so overriding any method without calling super
        // drops that log line.
        Logger.verbose("$tag onClosed() : InApp Closed callback triggered. Campaign: $inAppCampaign")
    }

    /**
     * Called for custom actions triggered by the InApp campaign.
     *
     * @param inAppCampaign The payload containing details about the campaign.
     */
    open fun onCustomAction(inAppCampaign: InAppCampaign) {
        Logger.verbose("$tag onCustomAction() : InApp Click custom action triggered. Campaign: $inAppCampaign")

    }

    /**
     * Called when navigation is triggered by the InApp campaign.
     *
     * @param inAppCampaign The payload containing details about the campaign.
     * @return false by default.
     */
    open fun onNavigation(inAppCampaign: InAppCampaign): Boolean {
        Logger.verbose("$tag onNavigation() : InApp Click navigation callback triggered. Campaign: $inAppCampaign")
        return false
    }

    /**
     * Called when a self-handled InApp campaign is available.
     *
     * @param inAppCampaign The payload containing details about the campaign.
     */
    open fun onSelfHandledAvailable(inAppCampaign: InAppCampaign) {
        Logger.verbose("$tag onSelfHandledAvailable() : Self-Handled InApp Callback triggered." +
                "Campaign: $inAppCampaign")
    }

    /**
     * Called when the InApp campaign is shown.
     *
     * @param inAppCampaign The payload containing details about the campaign.
     */
    open fun onShown(inAppCampaign: InAppCampaign) {
        Logger.verbose("$tag onShown() : InApp Shown Callback triggered. Campaign: $inAppCampaign")

    }
}
