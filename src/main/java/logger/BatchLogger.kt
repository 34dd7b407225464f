/*
 * Queues log events and passes them to LogManager in batches. log() hands each event to a
 * single-thread executor, addLog() appends it under a lock, and every tenth queued event calls
 * flush(). flush() can also be called from outside to send whatever is queued.
 */
package logger

import android.content.Context
import logger.LogEvent
import model.LogMessage
import utils.CoreUtils
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class BatchLogger(context: Context, logEnabled: Boolean, logLevel: Int) : LogSink {
    private val executor: ExecutorService? = Executors.newSingleThreadExecutor()
    private val context: Context
    private val logEnabled: Boolean
    private val logLevel: Int
    private val logs: MutableList<LogEvent>
    private val LOCK: Any? = Any()
    private var logCount = 0

    init {
        logs = Collections.synchronizedList(ArrayList())
        this.context = context
        this.logEnabled = logEnabled
        this.logLevel = logLevel
    }

    /**
     * A blank message is dropped without being counted, an unknown level is named "verbose", and
     * any exception while building or flushing is swallowed.
     */
    private fun addLog(level: Int, tag: String?, message: String, throwable: Throwable?) {
        synchronized(LOCK!!) {
            try {
                if (CoreUtils.isEmpty(message)) return
                logs.add(
                    LogEvent(
                        LogLevels.levelToName[level] ?: "verbose",
                        CoreUtils.currentISOTime(),
                        LogMessage(
                            message,
                            ThrowableFormatter.format(throwable)
                        )
                    )
                )

                // Hand the batch over once ten logs have been queued.
                if (++logCount == 10) {
                    flush()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * With logLevel 3, levels 1 to 3 pass and 4 or 5 do not; nothing passes when logEnabled is
     * false.
     */
    override fun isLoggable(level: Int, logTag: String): Boolean {
        return logEnabled && logLevel >= level
    }

    override fun log(level: Int, tag: String?, message: String, throwable: Throwable?) {
        executor!!.submit(Runnable { addLog(level, tag, message, throwable) })
    }

    /**
     * The queue is copied before clear(), so the send gets its own list while later events refill
     * the shared one.
     */
    fun flush() {
        val localLogs: MutableList<LogEvent> = ArrayList(logs)
        logCount = 0
        logs.clear()
        LogManager.getInstance().sendLogs(context, localLogs)
    }
}
