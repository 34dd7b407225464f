package app.lifecycle

import android.app.Activity
import executor.TaskQueue
import moengage.core.MoEDispatcher

/**
 * Turns activity starts and stops into app open and close: the first activity started opens the
 * app, the last one stopped closes it. Every start is tracked as a screen view, and a resumed
 * activity shows the dialog a clicked push asked for.
 */
class PushHandler {
    private var startedActivities = 0

    @Synchronized
    fun isForeground(): Boolean = startedActivities > 0

    fun onStart(activity: Activity) {
        val opening = synchronized(this) { startedActivities++ == 0 }
        val dispatcher = MoEDispatcher.getInstance(activity.applicationContext)
        if (opening) dispatcher.onAppOpen2()
        TaskQueue.getInstance().addTask(ActivityStartTask(activity))
    }

    fun onResume(activity: Activity) {
        MoEDispatcher.getInstance(activity.applicationContext).showPushDialog(activity)
    }

    fun onStop(activity: Activity) {
        val closing = synchronized(this) {
            if (startedActivities > 0) startedActivities--
            startedActivities == 0
        }
        if (closing) TaskQueue.getInstance().addTask(AppCloseTask(activity.applicationContext))
    }
}
