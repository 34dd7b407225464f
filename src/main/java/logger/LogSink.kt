package logger

import android.util.Log
import com.moengage.core.SdkConfig
import java.io.PrintWriter
import java.io.StringWriter

/**
 * A destination for log lines; levels are those of [LogLevels].
 */
internal interface LogSink {
    fun isLoggable(level: Int, logTag: String): Boolean
    fun log(level: Int, tag: String?, message: String, throwable: Throwable?)
}

/**
 * Writes to logcat when the SDK's log config (level and on/off switch) lets the line through.
 */
internal class DefaultLogger : LogSink {
    override fun isLoggable(level: Int, logTag: String): Boolean {
        val logConfig = SdkConfig.getConfig().e
        return logConfig.b && logConfig.a >= level
    }

    override fun log(level: Int, tag: String?, message: String, throwable: Throwable?) {
        val priority = when (level) {
            1 -> Log.ERROR
            2 -> Log.WARN
            3 -> Log.INFO
            4 -> Log.DEBUG
            else -> Log.VERBOSE
        }
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, tag ?: "MoE", text)
    }
}

internal object ThrowableFormatter {
    /**
     * The stack trace as text, or null when there is no throwable.
     */
    fun format(throwable: Throwable?): String? {
        if (throwable == null) return null
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }
}
