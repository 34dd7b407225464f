package inapp

import android.content.Context
import logger.Logger

/**
 * The core's link to the in-app module for the user's identity: a logout or a new push token
 * means the campaigns synced for this device must be synced again.
 */
class InAppManager {
    fun onLogout(context: Context) = InAppDisplayManager.getInstance().resync(context, "logout")

    fun onTokenChanged(context: Context) = InAppDisplayManager.getInstance().resync(context, "token changed")

    fun onAppClose(context: Context) {
        Logger.verbose("Core_InAppManager onAppClose() : in-app state kept for the next open")
    }
}
