/*
 * Turns a received push token into stored state. processToken2 drops blank tokens and returns
 * while the SDK status is disabled; otherwise, under a single lock, it strips the marker prefix,
 * posts the raw token to every registered listener, and compares the stripped token with the
 * stored one. Only a changed token is saved, reported to the in-app manager, and tracked as a
 * TOKEN_EVENT event plus the moe_p_reg device attribute, both carrying who registered it.
 */
package firebase.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import utils.CoreUtils
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.internal.model.AttributeType
import listeners.PushEventListener
import logger.Logger
import model.Attribute
import moengage.core.MoEDispatcher
import api.EventBuilder
import registry.PushListenerRegistry

object TokenHandler {

    private const val tag: String = "FCM_5.1.01_TokenHandler"

    /**
     * Posting to the main looper returns at once, so listeners run later on the main thread,
     * possibly after processToken2 has already saved the token. A listener that throws is logged,
     * and the rest are still called.
     */
    private fun notifyListeners(token: String) {
        val mainThread = Handler(Looper.getMainLooper())
        mainThread.post(object : Runnable {
            override fun run() {
                try {
                    val pushListeners: List<PushEventListener> = PushListenerRegistry.getInstance().getListeners()
                    for (listener in pushListeners) {
                        try {
                            listener.onTokenAvailable(token)
                        } catch (e: Exception) {
                            Logger.error("$tag notifyListeners() : ", e)
                        }
                    }
                } catch (e: Exception) {
                    Logger.error("$tag notifyListeners() : ", e)
                }
            }
        });
    }

    fun processToken2(context: Context, token: String?, pushRegisteredBy: String) {
        if (token == null || token.trim().isEmpty()) {
            return
        }

        val provider = RepositoryProvider
        if (!provider.getRepository(context).getSdkStatus().isEnabled()) {
            Logger.info("$tag processToken() : SDK disabled")
            return
        }

        Logger.info("$tag processToken() : Will try to process push token. Token: $token registered by: $pushRegisteredBy")
        try {
            // The lock keeps one call's read, compare and save of the stored token from
            // interleaving with another call's.
            synchronized(lock) {
                val tokenToBeStored = stripIdPrefix(token)
                // Listeners get the token before stripping and on every call, even when the stored
                // token is unchanged.
                notifyListeners(token)
                val repository = provider.getRepository(context)
                val oldToken = repository.getPushToken()
                val isTokenUpdated: Boolean = isTokenChanged(tokenToBeStored, oldToken)
                if (isTokenUpdated) {
                    repository.savePushToken(tokenToBeStored)
                    MoEDispatcher.getInstance(context).getInAppManager().onTokenChanged(context)
                    trackRegistration(pushRegisteredBy, context)
                }
                Logger.info("$tag processToken() oldId: = $oldToken token = $tokenToBeStored --updating[true/false]: $isTokenUpdated")
            }
        } catch (e: Exception) {
            Logger.error("$tag processToken() : Exception ", e)
        }
    }


    private fun stripIdPrefix(token: String): String {
        var tokenToBeStored = token
        if (!CoreUtils.isEmptyString(tokenToBeStored)) {
            // Tokens carrying the |ID| marker lose their first 7 characters
            if (tokenToBeStored.contains("|ID|")) {
                tokenToBeStored = tokenToBeStored.substring(7)
            }
        }
        return tokenToBeStored
    }

    private fun isTokenChanged(newToken: String, oldToken: String?): Boolean {
        // Example: stored "abc" and new "abc" gives false; a stored null or empty value with new
        // "abc" gives true; an empty new token gives false.
        return !CoreUtils.isEmptyString(newToken) && (CoreUtils.isEmptyString(oldToken) || newToken != oldToken)
    }

    private fun trackDeviceAttributeForRegistration2(context: Context, pushRegisteredBy: String) {
        try {
            MoEDispatcher.getInstance(context).trackAttribute(Attribute("moe_p_reg", pushRegisteredBy, AttributeType.DEVICE))
        } catch (e: Exception) {
            Logger.error("$tag trackDeviceAttributeForRegistration() : ", e)
        }
    }

    private fun trackRegistration(pushRegisteredBy: String, context: Context) {
        val properties = EventBuilder()
        properties.addAttribute("registered_by", pushRegisteredBy)
        properties.complete()
        MoEHelper.getInstance(context).trackEvent("TOKEN_EVENT", properties)
        trackDeviceAttributeForRegistration2(context, pushRegisteredBy)
    }

    /**
     * Declared last but still ready before use, because the object's initializer finishes before
     * any of its functions can run.
     */
    private val lock: Any = Any()
}
