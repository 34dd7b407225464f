package remoteconfig

import android.content.Context
import app.config.CampaignConfig
import app.sdk.StorageManager
import com.moengage.core.SdkConfig
import logger.LogManager
import logger.Logger
import org.json.JSONObject
import utils.CoreUtils

/**
 * Fetches the SDK config from the server, makes it the current one, keeps its text for the next
 * start, stores whether the server enabled the SDK and debug logs on this device, and stamps the
 * sync time. A failed fetch leaves the current config in place.
 */
internal class DataSyncJob(private val context: Context) : Runnable {
    override fun run() {
        try {
            val repository = StorageManager.getNetworkComponent(context, SdkConfig.getConfig())
            val configData = repository.fetchConfig() ?: return
            val json = JSONObject(configData.responseString)
            val config = SyncConfig.fromJson(json)
            SdkInstance.syncConfig = config
            repository.storeConfig(configData)
            repository.setSdkStatus(CampaignConfig(config.isSdkEnabled))
            repository.isDebugLogEnabled = json.optBoolean("debug_logging")
            repository.lastSyncTime = CoreUtils.currentMillis()
            if (config.isLogEnabled) LogManager.getInstance().initBatchLogger(context, config)
        } catch (e: Exception) {
            Logger.error("Core_DataSyncJob run() : ", e)
        }
    }
}
