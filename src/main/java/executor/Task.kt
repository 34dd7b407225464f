package executor

/**
 * A piece of work with no result, run on the [TaskQueue] worker.
 */
abstract class Task : Runnable {
    abstract fun execute()

    override fun run() = execute()
}
