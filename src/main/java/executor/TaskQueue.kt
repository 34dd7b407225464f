package executor

import logger.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the SDK's work off the caller's thread on one worker, in the order it was queued. A
 * [BaseTask] that says it is synchronous runs on the caller's thread instead.
 */
class TaskQueue private constructor() {
    private val worker: ExecutorService = Executors.newSingleThreadExecutor()

    fun addTask(task: Runnable) {
        try {
            if (task is BaseTask && task.isSynchronous()) {
                task.run()
            } else {
                worker.submit { runSafely(task) }
            }
        } catch (e: Exception) {
            Logger.error("Core_TaskQueue addTask() : ", e)
        }
    }

    fun add(task: Runnable) = addTask(task)

    fun submit(task: Runnable) = addTask(task)

    fun execute(task: Runnable) = addTask(task)

    private fun runSafely(task: Runnable) {
        try {
            task.run()
        } catch (e: Exception) {
            Logger.error("Core_TaskQueue run() : ", e)
        }
    }

    companion object {
        private val instance = TaskQueue()

        @JvmStatic
        fun getInstance(): TaskQueue = instance
    }
}
