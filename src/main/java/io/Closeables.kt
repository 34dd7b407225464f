package io

import java.io.Closeable

// Closes this if present; a failure while closing is attached to [e] as suppressed when [e] is given.
fun Closeable?.closeSuppressed(e: Throwable?) = when {
    this == null -> {}
    e == null -> close()
    else -> try {
        close()
    } catch (closeException: Throwable) {
        e.addSuppressed(closeException)
    }
}
