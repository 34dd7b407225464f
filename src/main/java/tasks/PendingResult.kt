package tasks

/**
 * A result that is set once the work behind it is done.
 */
class PendingResult<T : Any> {
    @Volatile
    var result: T? = null
        private set

    val isDone: Boolean
        get() = result != null

    fun complete(value: T) {
        result = value
    }
}
