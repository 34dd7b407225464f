package logger

import android.util.Log

/**
 * Entry point for the SDK's log lines. Each line goes to every sink that accepts its level: the
 * default sink (logcat) set by [LogManager.initLogger] and the batch sink set by
 * [LogManager.initBatchLogger], which sends the lines to the server.
 */
internal object Logger {
    private const val TAG = "MoE"

    @Volatile
    private var defaultLogger: LogSink? = null

    @Volatile
    private var batchLogger: LogSink? = null

    @JvmStatic
    fun setDefaultLogger(logger: LogSink?) {
        defaultLogger = logger
    }

    @JvmStatic
    fun setBatchLogger(logger: LogSink?) {
        batchLogger = logger
    }

    @JvmStatic
    fun verbose(message: String) = log(LogLevels.nameToLevel.getValue("verbose"), message, null)

    @JvmStatic
    fun debug(message: String) = log(LogLevels.nameToLevel.getValue("debug"), message, null)

    @JvmStatic
    fun debug(message: String, throwable: Throwable?) =
        log(LogLevels.nameToLevel.getValue("debug"), message, throwable)

    @JvmStatic
    fun info(message: String) = log(LogLevels.nameToLevel.getValue("info"), message, null)

    @JvmStatic
    fun warning(message: String) = log(LogLevels.nameToLevel.getValue("warn"), message, null)

    @JvmStatic
    fun error(message: String) = log(LogLevels.nameToLevel.getValue("error"), message, null)

    @JvmStatic
    fun error(message: String, throwable: Throwable?) =
        log(LogLevels.nameToLevel.getValue("error"), message, throwable)

    @JvmStatic
    fun logError(message: String, throwable: Throwable?) = error(message, throwable)

    private fun log(level: Int, message: String, throwable: Throwable?) {
        for (sink in listOfNotNull(defaultLogger, batchLogger)) {
            try {
                if (sink.isLoggable(level, TAG)) sink.log(level, TAG, message, throwable)
            } catch (e: Exception) {
                Log.e(TAG, "Logger log() : ", e)
            }
        }
    }
}
