package app.flow

// Throws the stored error when this collector is an aborting one.
internal fun FlowCollector<*>.rethrowAbort(): Unit {
    // cause must be set beforehand; a null cause throws NullPointerException instead.
    if (this is AbortFlowException) throw cause!!
}
