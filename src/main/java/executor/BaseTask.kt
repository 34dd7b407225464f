package executor

import android.content.Context
import com.moengage.core.internal.executor.TaskResult

/**
 * A unit of SDK work run by [TaskQueue]. A synchronous task runs on the caller's thread, any other
 * on the queue's worker, one at a time in the order queued.
 */
abstract class BaseTask(context: Context) : Runnable {
    @JvmField
    protected val context: Context = context.applicationContext ?: context

    @JvmField
    protected val taskResult = TaskResult()

    abstract fun execute(): TaskResult

    open fun getTaskName(): String = javaClass.simpleName

    open fun getTaskTag(): String = getTaskName()

    open fun isSynchronous(): Boolean = false

    open fun isBackgroundTask(): Boolean = false

    /**
     * A retryable task that failed is run once more.
     */
    open fun isRetryable(): Boolean = false

    override fun run() {
        val result = execute()
        if (!result.isSuccess && isRetryable()) execute()
    }
}
