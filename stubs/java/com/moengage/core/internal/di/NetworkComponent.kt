/* Stand-in for the push SDK's core repository: the SDK's local storage (the project's LocalStorage) joined with its calls to the server stand-in. */
package com.moengage.core.internal.di

import app.config.CampaignConfig
import app.storage.LocalStorage
import com.moengage.core.SdkConfig
import com.moengage.core.internal.rest.ApiService
import logger.LogEvent
import model.BaseRequest
import model.ConfigApiData
import model.DataPoint
import model.DeviceAttribute
import model.FeatureConfig
import model.LogRequest
import model.RemoteLog
import org.json.JSONObject

internal class NetworkComponent(
    private val apiService: ApiService,
    private val localStorage: LocalStorage,
    private val sdkConfig: SdkConfig
) {
    // region local
    val deviceId: String get() = localStorage.deviceId
    val advertisingId: String get() = localStorage.storedGaid
    val devicePreferences: FeatureConfig get() = localStorage.featureStatus
    val cache: CampaignConfig get() = localStorage.sdkStatus

    fun getFeatureStatus(): FeatureConfig = localStorage.featureStatus
    fun getSdkStatus(): CampaignConfig = localStorage.sdkStatus
    fun setSdkStatus(status: CampaignConfig) {
        localStorage.sdkStatus = status
    }

    fun insertEventRecord(dataPoint: DataPoint): Long = localStorage.insertEvent(dataPoint)
    fun addDataPoint(dataPoint: DataPoint): Long = insertEventRecord(dataPoint)
    fun getPendingEvents(count: Int): List<DataPoint> = localStorage.getPendingEvents(count)
    fun deleteEvents(dataPoints: List<DataPoint>) = localStorage.deleteEvents(dataPoints)
    fun saveBatch(batch: JSONObject): Long = localStorage.saveBatch(batch)
    fun getBatches(count: Int): List<DataPoint> = localStorage.getBatches(count)
    fun deleteBatch(batch: DataPoint) = localStorage.deleteBatch(batch)
    fun getAttribute(name: String): DeviceAttribute? = localStorage.getAttribute(name)
    fun saveAttribute(attribute: DeviceAttribute) = localStorage.saveAttribute(attribute)

    var pushToken: String?
        get() = localStorage.pushToken
        set(value) {
            localStorage.pushToken = value
        }

    fun clearPushTokens() = localStorage.clearPushTokens()
    fun setPushService(service: String) {
        localStorage.pushService = service
    }

    fun getStoredGaid(): String = localStorage.storedGaid
    fun storeGaid(gaid: String) {
        localStorage.storedGaid = gaid
    }

    fun getStoredLimitAdTracking(): Int = localStorage.storedLimitAdTracking
    fun storeLimitAdTracking(isLat: Int) {
        localStorage.storedLimitAdTracking = isLat
    }

    var versionCode: Int
        get() = localStorage.versionCode
        set(value) {
            localStorage.versionCode = value
        }

    var lastSyncTime: Long
        get() = localStorage.lastSyncTime
        set(value) {
            localStorage.lastSyncTime = value
        }

    var isDebugLogEnabled: Boolean
        get() = localStorage.isDebugLogEnabled
        set(value) {
            localStorage.isDebugLogEnabled = value
        }

    /** The screens already reported, kept so the next start does not report them again. */
    fun storeState(screenNames: Set<String>) {
        localStorage.sentScreenNames = screenNames
    }

    fun getStoredState(): Set<String> = localStorage.sentScreenNames

    fun storeConfig(configData: ConfigApiData) {
        localStorage.configData = configData
    }

    fun getStoredConfig(): ConfigApiData? = localStorage.configData

    /** Expired campaigns and inbox entries go when the app opens. */
    fun onAppOpen() = localStorage.purgeOldData()

    fun purgeOldData() = localStorage.purgeOldData()
    fun clearUserData() = localStorage.clearUserData()
    fun clearAll() = localStorage.clearAll()
    // endregion

    // region remote
    fun baseRequest(): BaseRequest = BaseRequest(sdkConfig.a, sdkConfig, "v3")

    fun fetchConfig(): ConfigApiData? = apiService.fetchConfig(baseRequest())

    fun sendInteractionData(batch: JSONObject): Boolean = apiService.sendReport(baseRequest(), batch)

    fun reportDevice(userInfo: JSONObject): Boolean = apiService.reportDevice(baseRequest(), userInfo)

    fun syncLogs(logs: List<LogEvent>) {
        apiService.sendLogs(LogRequest(baseRequest(), logs.map { RemoteLog(it.logType, it.time, it.logMessage) }))
    }
    // endregion
}
