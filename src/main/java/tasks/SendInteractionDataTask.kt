/*
 * Background task that sends interaction data through FlushManager using the given sync type, then
 * reports completion for the scheduler job it was given, if any.
 */
package tasks

import android.content.Context
import android.os.Build
import com.moengage.core.SdkConfig
import com.moengage.core.internal.executor.TaskResult
import executor.BaseTask
import logger.Logger
import model.JobWork
import sync.FlushManager

internal class SendInteractionDataTask(
    context: Context,
    private val jobParams: JobWork?,
    private val syncType: Int
) : BaseTask(context) {

    private val logTag = "Core_SendInteractionDataTask"

    private fun releaseJobLock() {
        // Completion is reported through jobParams.completion only on API 21 or later and only
        // when a job was supplied.
        if (Build.VERSION.SDK_INT >= 21 && jobParams != null) {
            Logger.verbose("$logTag releaseJobLockIfRequired() : Trying to release job lock.")
            jobParams.completion.jobComplete(jobParams)
        }
    }

    override fun execute(): TaskResult {
        try {
            Logger.verbose("$logTag execute() : Executing Task")

            FlushManager.getInstance().sendInteractionData(context, SdkConfig.getConfig().a, syncType)

            // This runs only after a send call that did not throw, so an exception skips releasing
            // the job.
            releaseJobLock()
            Logger.verbose("$logTag execute() : Task Completed")
        } catch (e: Exception) {
            Logger.error("$logTag execute() : ", e)
        }
        return taskResult
    }

    override fun isBackgroundTask(): Boolean {
        return true
    }

    override fun getTaskTag(): String {
        return "SEND_INTERACTION_DATA"
    }
}
