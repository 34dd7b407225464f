/*
 * Background task that batches pending data and purges old data from the network component. When
 * dispatchNow is set, it also queues a SendInteractionDataTask to send that data.
 */
package tasks

import android.content.Context
import com.moengage.core.internal.executor.TaskResult
import executor.BaseTask
import executor.TaskQueue
import logger.Logger
import model.JobWork
import app.sdk.StorageManager
import com.moengage.core.SdkConfig
import sync.FlushManager

internal class BatchDataTask(
    context: Context,
    private val dispatchNow: Boolean,
    private val jobParams: JobWork?,
    private val jobId: Int
) : BaseTask(context) {

    private val logTag = "Core_BatchDataTask"

    override fun execute(): TaskResult {
        try {
            Logger.verbose("$logTag execute() : executing task")

            // Batch data
            FlushManager.getInstance().batchData(context)

            // The purge runs on every execution, after batching and before any send is queued.
            StorageManager.getNetworkComponent(context, SdkConfig.getConfig()).purgeOldData()

            // Initiate Send operation.
            if (dispatchNow) {
                // jobParams and jobId are forwarded here, with jobId passed as the send task's
                // syncType.
                TaskQueue.getInstance().submit(SendInteractionDataTask(context, jobParams, jobId))
            }

            Logger.verbose("$logTag execute() : completed task")
        } catch (e: Exception) {
            Logger.error("$logTag execute() : ", e)
        }
        // The same inherited taskResult is returned whether the steps succeeded or an exception
        // was logged.
        return taskResult
    }

    override fun isBackgroundTask(): Boolean {
        return true
    }

    override fun getTaskTag(): String {
        return "BATCH_DATA"
    }
}
