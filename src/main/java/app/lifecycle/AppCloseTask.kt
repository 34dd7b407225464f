/*
 * Runs the app-close step as a named executor task: execute() forwards to the dispatcher's
 * onAppClose2(), logs any exception instead of rethrowing it, and returns the inherited taskResult
 * whether or not the call succeeded.
 */
package app.lifecycle

import android.content.Context

class AppCloseTask(context: Context) : executor.BaseTask(context) {
    private val tag = "Core_AppCloseTask"
    override fun execute(): com.moengage.core.internal.executor.TaskResult {
        try {
            logger.Logger.info("$tag execute() : Executing.")
            moengage.core.MoEDispatcher.getInstance(context).onAppClose2()
            logger.Logger.info("$tag execute() : Completed.")
        } catch (e: Exception) {
            logger.Logger.error("$tag execute() : Exception: ", e)
        }

        return taskResult
    }

    override fun isRetryable(): Boolean {
        return false
    }

    override fun getTaskName(): String {
        return "APP_CLOSE"
    }
}
