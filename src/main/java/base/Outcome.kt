package base

/**
 * How a piece of work ended; a failure carries its error.
 */
sealed class Outcome {
    object Success : Outcome()
    class Failure(val error: Throwable) : Outcome()
}
