/*
 * Forwards activity start, resume and stop events to the push handler that the dispatcher returns,
 * so push handling follows which screen is in front; the create, pause, destroy and state-save
 * callbacks do nothing. Each forwarding call catches and logs its own exception, so a failure in
 * push handling never reaches the activity's lifecycle.
 */
package app.lifecycle

import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.os.Bundle
import logger.Logger
import moengage.core.MoEDispatcher

@TargetApi(14)
class MoEActivityLifecycleCallbacks() : Application.ActivityLifecycleCallbacks {

    private val tag: String = "Core_MoEActivityLifeCycleCallBacks"

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        try {
            // The activity itself serves as the Context for getInstance, here and in the start and
            // stop callbacks.
            MoEDispatcher.getInstance(activity).getPushHandler().onResume(activity)
        } catch (e: Exception) {
            Logger.error("$tag onActivityResumed() : ", e)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        try {
            MoEDispatcher.getInstance(activity).getPushHandler().onStart(activity)
        } catch (e: Exception) {
            Logger.error("$tag onActivityStarted() : ", e)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        try {
            MoEDispatcher.getInstance(activity).getPushHandler().onStop(activity)
        } catch (e: Exception) {
            Logger.error("$tag onActivityStopped() : ", e)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

}
