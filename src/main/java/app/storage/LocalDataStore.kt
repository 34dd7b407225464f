package app.storage

import app.config.CampaignConfig
import com.moengage.core.SdkConfig
import model.BaseRequest
import model.Campaign
import model.CampaignSettings
import model.DataPoint
import model.DeviceAttribute
import model.FeatureConfig
import model.InboxData
import model.KeyValue
import model.PayloadRecord
import model.TimestampedValue
import org.json.JSONException
import org.json.JSONObject

/**
 * Interface defining the contract for local data storage operations.
 */
interface LocalDataStore {
    /**
     * Insert event in store
     *
     * @param record `DataPoint` to be persisted
     */
    fun insertEventRecord(record: DataPoint?): Long

    /**
     * Get list of events in the store
     *
     * @param count Number of events to be returned
     * @return List of `DataPoint` for the number of events returned
     */
    fun getPendingEvents(count: Int): List<DataPoint?>
    fun deleteEvents(dataPointList: List<DataPoint?>?)
    val deviceId: String?
    var pushToken: String?
    val advertisingId: String
    fun countEvents(eventId: PayloadRecord): Int
    val sessionInfo: CampaignSettings

    /**
     * Update the last open time
     *
     * @param time timestamp of the open event
     */
    fun setLastOpenTime(time: Long)
    fun insertCampaign(record: PayloadRecord): Long
    fun getStoredEvents(count: Int): List<PayloadRecord>
    fun removeOldEvents(timeLimit: Long)
    fun updateCampaign(campaign: Campaign)
    fun insertEvent(data: InboxData): Long
    fun getCampaign(campaignId: String?): Campaign?
    fun setEnabled(enable: Boolean)
    /**
     * Reading this property can throw JSONException, so callers must handle it or declare it.
     */
    @get:Throws(JSONException::class)
    val deviceAttributes: JSONObject
    fun countPendingEvents(eventTypes: PayloadRecord): Int
    var lastSyncTime: Long
    var isFirstSession: Boolean
    var isDataMigrated: Boolean
    val pushTokens: KeyValue
    /**
     * isTrackingEnabled requires cache.isEnabled() to be true before any attribute task is queued.
     */
    val cache: CampaignConfig
    /**
     * Reading this property can throw JSONException, just like deviceAttributes.
     */
    @get:Throws(JSONException::class)
    val payload: BaseRequest
    var batchLimit: Int
    fun saveMessage(messageBean: TimestampedValue)
    val inAppMessage: TimestampedValue?
    var versionCode: Int
    var appVersion: String?
    val firstInstallTime: Long
    /**
     * isIdentifiersDisabled here blocks attribute tracking and empties deviceInfo.
     * isPushIdsDisabled removes push tokens from userInfo.
     */
    val devicePreferences: FeatureConfig
    val isTrackingOptedOut: Boolean
    val appId: String?
    fun setAppKey(appKey: String?)
    fun setDebugMode(isDebug: Boolean)
    fun clearAll()
    fun clearAttributes()
    fun clearPushTokens()
    fun removeValue(key: String?)
    fun storeValue(key: String?, value: String?)
    @Throws(JSONException::class)
    fun buildUserInfoPayload(
        devicePrefs: FeatureConfig?,
        pushTokens: KeyValue?,
        sdkConfig: SdkConfig?
    ): JSONObject
    fun getAttribute(attributeName: String?): DeviceAttribute?
    fun saveAttribute(attribute: DeviceAttribute?)
    fun flushBuffer()
    fun saveCampaign(campaign: Campaign)
    fun closeConnection()
    val eventCount: Long
    val isSdkInitialised: Boolean
    var enabledModules: Set<String>
}
