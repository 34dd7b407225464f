/*
 * Lazily created singleton that installs the default and batch loggers into Logger and sends log
 * batches on its own single-thread executor. On construction it registers itself with
 * ListenerManager, and its onReady callback flushes any queued batch. The remote config is read
 * only when the batch logger is first built; later calls reinstall the same instance.
 */
package logger

import android.content.Context
import callbacks.BackgroundListener
import api.ListenerManager
import logger.LogEvent
import remoteconfig.SyncConfig
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class LogManager private constructor() : BackgroundListener {
    private val TAG: String? = "Core_LogManager"
    private val executor: ExecutorService? = Executors.newSingleThreadExecutor()
    private var logger: DefaultLogger? = null
    private var batchLogger: BatchLogger? = null
    /**
     * Does nothing until initBatchLogger has created the batch logger; failures are logged, not
     * thrown.
     */
    override fun onReady(context: Context) {
        try {
            if (batchLogger != null) {
                batchLogger!!.flush()
            }
        } catch (e: Exception) {
            Logger.logError(TAG.toString() + " onAppBackground() : ", e)
        }
    }

    fun initLogger() {
        synchronized(LogManager::class.java) {
            if (logger == null) {
                logger = DefaultLogger()
            }
            Logger.setDefaultLogger(logger)
        }
    }

    fun initBatchLogger(context: Context, remoteConfig: SyncConfig) {
        synchronized(LogManager::class.java) {
            if (batchLogger == null) {
                batchLogger = BatchLogger(
                    context, remoteConfig.isLogEnabled(), remoteConfig.getLogLevel()
                )
            }
            Logger.setBatchLogger(batchLogger)
        }
    }

    /**
     * An empty list is ignored; otherwise one LogSendTask is queued per batch, so batches go out
     * one at a time in submission order.
     */
    fun sendLogs(context: Context, logs: List<LogEvent>) {
        if (logs.isEmpty()) return
        try {
            executor!!.submit(LogSendTask(context, logs))
        } catch (e: Exception) {
            Logger.logError("$TAG sendLog() : ", e)
        }
    }

    init {
        ListenerManager.getInstance().registerListener(this)
    }

    companion object {
        private var instance: LogManager? = null

        /**
         * Double-checked creation under the class lock, which the init methods also use.
         */
        @JvmStatic
        fun getInstance(): LogManager {
            if (instance == null) {
                synchronized(LogManager::class.java) {
                    if (instance == null) {
                        instance = LogManager()
                    }
                }
            }
            return instance as LogManager
        }
    }
}
