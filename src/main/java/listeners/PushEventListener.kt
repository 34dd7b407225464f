package listeners

import com.google.firebase.messaging.RemoteMessage
import logger.Logger

/**
 * Told about new push tokens and about pushes that are not the SDK's. Override what you need.
 */
open class PushEventListener {
    open fun onTokenAvailable(token: String) {
        Logger.verbose("PushEventListener onTokenAvailable() : token available")
    }

    open fun onNonMoEngageMessageReceived(remoteMessage: RemoteMessage) {
        Logger.verbose("PushEventListener onNonMoEngageMessageReceived() : ${remoteMessage.data.keys}")
    }
}
