package sync

import android.content.Context
import app.sdk.StorageManager
import app.tracking.deviceInfo
import app.tracking.userInfo
import com.moengage.core.SdkConfig
import executor.TaskQueue
import logger.Logger
import model.KeyValue
import org.json.JSONArray
import org.json.JSONObject
import tasks.BatchDataTask
import tasks.SendInteractionDataTask
import java.util.UUID

/**
 * Moves tracked events into batches (each with the user's and device's details) and sends the
 * batches to the server, oldest first. A batch is deleted only once the server took it.
 */
class FlushManager private constructor() {
    private val tag = "Core_FlushManager"

    /**
     * Batches and sends on the task queue.
     */
    fun flush(context: Context) {
        TaskQueue.getInstance().addTask(BatchDataTask(context, true, null, -1))
    }

    fun onAppClose(context: Context) = flush(context)

    /**
     * Sends what an earlier run left unsent.
     */
    fun onAppOpen(context: Context) {
        TaskQueue.getInstance().addTask(SendInteractionDataTask(context, null, -1))
    }

    /**
     * Closes the outgoing user's events into a batch, so nothing of theirs mixes with the next
     * user's.
     */
    fun onLogout(context: Context) = batchData(context)

    /**
     * Batches and sends on the caller's thread.
     */
    fun syncData(context: Context, appId: String?, syncType: Int) {
        batchData(context)
        sendInteractionData(context, appId, syncType)
    }

    @Synchronized
    fun batchData(context: Context) {
        val config = SdkConfig.getConfig()
        val repository = StorageManager.getNetworkComponent(context, config)
        while (true) {
            val events = repository.getPendingEvents(BATCH_SIZE)
            if (events.isEmpty()) return
            val views = JSONArray()
            events.forEach { views.put(JSONObject(it.details)) }
            val preferences = repository.devicePreferences
            val batch = JSONObject()
                .put("viewsCount", events.size)
                .put("viewsInfo", views)
                .put("meta", JSONObject().put("bid", UUID.randomUUID().toString()))
                .put("device_info", deviceInfo(context, config))
                .put("query_params", userInfo(context, config, preferences, KeyValue(repository.pushToken, null)))
            repository.saveBatch(batch)
            repository.deleteEvents(events)
        }
    }

    /**
     * Stops at the first batch the server refuses; it is tried again on the next send.
     */
    @Synchronized
    fun sendInteractionData(context: Context, appId: String?, syncType: Int) {
        val repository = StorageManager.getNetworkComponent(context, SdkConfig.getConfig())
        while (true) {
            val batches = repository.getBatches(BATCH_SIZE)
            if (batches.isEmpty()) return
            for (batch in batches) {
                if (!repository.sendInteractionData(JSONObject(batch.details))) {
                    Logger.info("$tag sendInteractionData() : batch not sent for app $appId, sync type $syncType")
                    return
                }
                repository.deleteBatch(batch)
            }
        }
    }

    companion object {
        private const val BATCH_SIZE = 100
        private val instance = FlushManager()

        @JvmStatic
        fun getInstance(): FlushManager = instance
    }
}
