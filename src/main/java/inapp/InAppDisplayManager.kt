package inapp

import android.content.Context
import android.os.Bundle
import logger.Logger
import model.EventPayload

/**
 * The core's link to the in-app module: app open, close and logout, tracked events that may
 * trigger a campaign, and a campaign a push asks to show.
 */
class InAppDisplayManager private constructor() {
    private val tag = "Core_InAppDisplayManager"

    fun onAppOpen(context: Context) = notPresent("onAppOpen")

    fun onAppClose(context: Context) = notPresent("onAppClose")

    fun onLogout(context: Context) = notPresent("onLogout")

    fun onEventTracked(context: Context, event: EventPayload) = notPresent("onEventTracked")

    fun showInAppFromPush(context: Context, extras: Bundle) = notPresent("showInAppFromPush")

    fun resync(context: Context, reason: String) = notPresent("resync")

    private fun notPresent(call: String) = Logger.verbose("$tag $call() : in-app module not present")

    companion object {
        private val instance = InAppDisplayManager()

        @JvmStatic
        fun getInstance(): InAppDisplayManager = instance
    }
}
