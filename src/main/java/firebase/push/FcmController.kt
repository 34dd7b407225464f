/*
 * Obtains the Firebase push token, hands it to TokenHandler, and retries on failure. getPushToken2
 * either resolves a configured sender-id through TaskQueue or uses the default instance-id lookup,
 * which completes asynchronously; every failure path in both routes ends in
 * scheduleTokenRegistrationRetry2, which reruns getPushToken2 after a delay on a private
 * scheduler. onNewToken2 passes tokens delivered from outside straight to TokenHandler under the
 * same enablement check. The singleton registers itself as a BackgroundListener, and onReady shuts
 * the scheduler down, which cancels pending retries until a later failure creates a new one.
 */
package firebase.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import utils.CoreUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.RemoteMessage
import com.moengage.core.MoEngage
import com.moengage.core.SdkConfig
import callbacks.BackgroundListener
import executor.TaskQueue
import task.QueuedJob
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import listeners.PushEventListener
import logger.Logger
import moengage.core.MoEConstants
import api.ListenerManager
import registry.PushListenerRegistry

class FcmController private constructor() : BackgroundListener {

    private val tag: String = "FCM_5.1.01_FcmController"

    /**
     * Null until the first retry is scheduled; a new single-thread pool replaces it whenever it is
     * null or shut down, so onReady and later retries can alternate.
     */
    private var scheduler: ScheduledExecutorService? = null

    init {
        ListenerManager.getInstance().addBackgroundListener(this)
    }

    override fun onReady(context: Context) {
        try {
            Logger.info("$tag goingToBackground() : Will shutdown scheduler.")
            if (scheduler != null && !scheduler?.isShutdown!!) {
                // shutdownNow also drops retries still waiting out their delay.
                scheduler?.shutdownNow()
            }
        } catch (e: Exception) {
            Logger.error("$tag goingToBackground() : ", e)
        }
    }

    fun getPushToken2(context: Context) {
        try {
            Logger.info("$tag getPushToken() : Will try to register for push.")
            // Returns without scheduling a retry when the config flag is off or the repository
            // reports push disabled, which also ends any retry loop, because each retry re-enters
            // here.
            if (!isPushRegistrationEnabled(context)) {
                return
            }

            //If Push token will be available using alternate sender-id
            if (!CoreUtils.isEmptyString(SdkConfig.getConfig().d.fcm.senderId)) {
                Logger.info("$tag getPushToken() : Sender-id is set by the client, will use it for push token registration.")
                // The sender-id lookup is handed to TaskQueue instead of running inline, and it
                // does its own empty-token check and retry.
                TaskQueue.getInstance().submit(object : QueuedJob {
                    override fun run() {
                        processPushTokenForSenderId2(context)
                    }
                })
                return
            }

            //regular push token
            Logger.info("$tag getPushToken() : Regular app registration.")
            val firebaseInstance = FirebaseInstanceId.getInstance()
            // Runs when Firebase finishes. An unsuccessful task, a null or empty token, or an
            // exception inside the callback each schedule a retry rather than giving up.
            firebaseInstance.instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                override fun onComplete(task: Task<InstanceIdResult>) {
                    try {
                        if (!task.isSuccessful) {
                            Logger.error("$tag onComplete() : Task<InstanceIdResult> failed. ", task.exception)
                            scheduleTokenRegistrationRetry2(context)
                            return
                        }

                        val token = task.result?.token
                        if (CoreUtils.isEmptyString(token)) {
                            scheduleTokenRegistrationRetry2(context)
                            return
                        }

                        TokenHandler.processToken2(context, token, MoEConstants.ATTRIBUTE_TOKEN_REGISTERED_MOE)
                    } catch (e: Exception) {
                        Logger.error("$tag onComplete() : ", e)
                        scheduleTokenRegistrationRetry2(context)
                    }
                }
            })
        } catch (e: Exception) {
            Logger.error("$tag getPushToken() : ", e)
        }
    }

    fun onNewToken2(context: Context, token: String?) {
        try {
            if (!isPushRegistrationEnabled(context)) {
                Logger.info("$tag onNewToken() : Ignoring token as MoEngage is not registering for push")
                return
            }

            // Blank tokens, including whitespace-only ones, are dropped here, and unlike the fetch
            // path nothing is retried.
            if (token.isNullOrBlank()) {
                Logger.info("$tag onNewToken() : Generated token is empty, returning")
                return
            }

            TokenHandler.processToken2(context, token, MoEConstants.ATTRIBUTE_TOKEN_REGISTERED_MOE)
        } catch (e: Exception) {
            Logger.error("$tag onNewToken() : ", e)
        }
    }

    fun handleNonMoEngageMessage(context: Context, message: RemoteMessage) {
        // Listeners are called on the main thread, each inside its own try, so one throwing
        // listener does not stop the rest from receiving the message.
        val mainThread = Handler(Looper.getMainLooper())
        mainThread.post(object : Runnable {
            override fun run() {
                try {
                    val pushListeners: List<PushEventListener> = PushListenerRegistry.getInstance().getListeners()
                    for (listener in pushListeners) {
                        try {
                            listener.onNonMoEngageMessageReceived(message)
                        } catch (e: Exception) {
                            Logger.error("$tag onNonMoEngagePushReceived() : ", e)
                        }
                    }
                } catch (e: Exception) {
                    Logger.error("$tag onNonMoEngagePushReceived() : ", e)
                }
            }
        })
    }

    private fun processPushTokenForSenderId2(context: Context) {
        try {
            // Holds the configured sender-id, which getToken receives together with the scope
            // "FCM". If it is null, tokenResult stays null and the empty check below schedules a
            // retry.
            val firebaseToken = SdkConfig.getConfig().d.fcm.senderId
            var tokenResult: String? = null

            if (firebaseToken != null) {
                tokenResult = FirebaseInstanceId.getInstance().getToken(firebaseToken, "FCM")
            }

            if (CoreUtils.isEmptyString(tokenResult)) {
                Logger.info("$tag processPushTokenForSenderId() : Empty token returned. Scheduling a retry.")
                scheduleTokenRegistrationRetry2(context)
                return
            }

            Logger.info("$tag processPushTokenForSenderId() : Token: $tokenResult")
            TokenHandler.processToken2(context, tokenResult, MoEConstants.ATTRIBUTE_TOKEN_REGISTERED_MOE)
        } catch (e: Exception) {
            Logger.error("$tag processPushTokenForSenderId() : ", e)
            scheduleTokenRegistrationRetry2(context)
        }
    }

    private fun scheduleTokenRegistrationRetry2(context: Context) {
        // When c() returns false no retry is scheduled, and the failed attempt simply ends.
        if (!MoEngage.c()) return
        Logger.info("$tag scheduleTokenRegistrationRetry() : Will schedule token registration retry.")
        if (scheduler == null || scheduler != null && scheduler?.isShutdown!!) {
            scheduler = Executors.newScheduledThreadPool(1)
        }

        val task = object : Runnable {
            override fun run() {
                Logger.info("$tag run() : Will try attempt to register for token.")
                getPushToken2(context)
            }
        }

        // The interval is read in seconds on each call. For example, a value of 20 reruns
        // getPushToken2 about 20 seconds later, and that call may schedule another retry, so
        // retries repeat until a token arrives or a stop condition is reached.
        val delay = SdkConfig.getConfig().d.tokenRetryInterval
        scheduler?.schedule(task, delay, TimeUnit.SECONDS)

    }

    private fun isPushRegistrationEnabled(context: Context): Boolean {
        return SdkConfig.getConfig().d.fcm.isRegistrationEnabled && !RepositoryProvider.getRepository(context).isPushDisabled()
    }

    companion object {

        private var instance: FcmController? = null

        /**
         * Double-checked creation under the class lock lets concurrent first calls build only one
         * instance, so the init-block listener registration happens once.
         */
        fun getInstance(): FcmController {
            if (instance == null) {
                synchronized(FcmController::class.java) {
                    if (instance == null) {
                        instance = FcmController()
                    }
                }
            }
            return instance as FcmController
        }
    }
}
