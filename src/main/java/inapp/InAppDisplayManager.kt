package inapp

import android.content.Context
import android.os.Bundle
import com.moengage.inapp.internal.InAppController
import logger.Logger
import model.EventPayload
import moengage.core.InAppConstants

/**
 * The core's link to the in-app module: app open (campaign sync), close (stats) and logout, tracked
 * events that may trigger a campaign, and a test campaign a push asks to show.
 */
class InAppDisplayManager private constructor() {
    private val tag = "Core_InAppDisplayManager"

    fun onAppOpen(context: Context) = InAppController.getInstance().onAppOpen(context)

    fun onAppClose(context: Context) = InAppController.getInstance().onAppClose(context)

    fun onLogout(context: Context) = InAppController.getInstance().onLogout(context)

    fun onEventTracked(context: Context, event: EventPayload) = InAppController.getInstance().onEvent(context, event)

    /**
     * The push carries the id of the campaign to show in "moe_inapp_cid".
     */
    fun showInAppFromPush(context: Context, extras: Bundle) {
        val campaignId = extras.getString(InAppConstants.inAppCidKey)
        if (campaignId.isNullOrEmpty()) {
            Logger.verbose("$tag showInAppFromPush() : no campaign in the push")
            return
        }
        InAppController.getInstance().showTestCampaign(context, campaignId)
    }

    fun resync(context: Context, reason: String) {
        Logger.verbose("$tag resync() : $reason")
        InAppController.getInstance().resync(context)
    }

    companion object {
        private val instance = InAppDisplayManager()

        @JvmStatic
        fun getInstance(): InAppDisplayManager = instance
    }
}
