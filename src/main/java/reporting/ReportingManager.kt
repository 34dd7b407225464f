package reporting

import android.content.Context
import app.sdk.StorageManager
import app.tracking.userInfo
import com.moengage.core.SdkConfig
import logger.Logger
import model.KeyValue

/**
 * Reports this device (its user info: ids, push token, app version) to the server on app open,
 * but only when that info changed since the last report. A logout makes the next open report again.
 */
class ReportingManager private constructor() {

    fun onAppOpen(context: Context) {
        try {
            val config = SdkConfig.getConfig()
            val repository = StorageManager.getNetworkComponent(context, config)
            val info = userInfo(context, config, repository.devicePreferences, KeyValue(repository.pushToken, null))
            info.remove("request_time")
            val fingerprint = info.toString()
            val prefs = prefs(context)
            if (fingerprint == prefs.getString(KEY_REPORTED, null)) return
            if (repository.reportDevice(info)) prefs.edit().putString(KEY_REPORTED, fingerprint).apply()
        } catch (e: Exception) {
            Logger.error("Core_ReportingManager onAppOpen() : ", e)
        }
    }

    fun onLogout(context: Context) {
        prefs(context).edit().remove(KEY_REPORTED).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences("moe_reporting", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_REPORTED = "reported_device"
        private val instance = ReportingManager()

        @JvmStatic
        fun getInstance(): ReportingManager = instance
    }
}
