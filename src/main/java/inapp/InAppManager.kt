package inapp

import android.content.Context
import com.moengage.inapp.internal.InAppController

/**
 * The core's link to the in-app module for the user's identity and session: a logout or a new
 * push token means the campaigns synced for this device must be synced again; closing the app
 * drops what was waiting for a sync (show requests, events to evaluate), as their screens are gone.
 */
class InAppManager {
    fun onLogout(context: Context) = InAppDisplayManager.getInstance().resync(context, "logout")

    fun onTokenChanged(context: Context) = InAppDisplayManager.getInstance().resync(context, "token changed")

    fun onAppClose(context: Context) {
        val controller = InAppController.getInstance()
        controller.X(false)
        controller.Y(false)
        controller.u().clear()
    }
}
