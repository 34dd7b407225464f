package task

/**
 * Work handed to the task queue.
 */
interface QueuedJob : Runnable
