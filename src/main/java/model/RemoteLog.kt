package model

/**
 * One log line as sent to the server.
 */
data class RemoteLog(
    val logType: String,
    val time: String,
    val message: LogMessage
)
