package logger

import model.LogMessage

/**
 * One queued remote log line: its level name, ISO time and text.
 */
internal data class LogEvent(
    val logType: String,
    val time: String,
    val logMessage: LogMessage
)
