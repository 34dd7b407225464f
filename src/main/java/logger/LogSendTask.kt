/*
 * Runnable that passes one batch of log events to the network component's syncLogs for the current
 * SDK config; any exception is swallowed.
 */
package logger

import android.content.Context
import app.sdk.StorageManager
import com.moengage.core.SdkConfig
import logger.LogEvent

internal class LogSendTask(context: Context, logs: List<LogEvent>) : Runnable {
    private val context: Context
    private val logs: List<LogEvent>

    init {
        this.context = context
        this.logs = logs
    }

    override fun run() {
        try {
            StorageManager.getNetworkComponent(context, SdkConfig.getConfig()).syncLogs(logs)
        } catch (e: Exception) {
        }
    }
}
