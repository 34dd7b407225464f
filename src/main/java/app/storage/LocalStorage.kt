package app.storage

import android.content.ContentValues
import android.content.Context
import app.config.CampaignConfig
import app.database.InteractionsDbHelper.Companion.TABLE_ATTRIBUTES
import app.database.InteractionsDbHelper.Companion.TABLE_BATCHES
import app.database.InteractionsDbHelper.Companion.TABLE_CAMPAIGNS
import app.database.InteractionsDbHelper.Companion.TABLE_DATA_POINTS
import app.database.InteractionsDbHelper.Companion.TABLE_MESSAGES
import app.sdk.StorageManager
import com.moengage.core.SdkConfig
import db.query.QueryParams
import db.query.WhereClause
import model.ConfigApiData
import model.DataPoint
import model.DeviceAttribute
import model.FeatureConfig
import org.json.JSONObject
import java.util.UUID

/**
 * The SDK's storage on the device: settings in shared preferences, events, batches and
 * attributes in the SDK database.
 */
internal class LocalStorage(private val context: Context, private val sdkConfig: SdkConfig) {
    private val prefs = context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE)
    private val dao get() = StorageManager.getDeviceComponent(context)!!

    /**
     * Made once per install and kept.
     */
    val deviceId: String
        @Synchronized get() = prefs.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }

    var pushToken: String?
        get() = prefs.getString(KEY_PUSH_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_PUSH_TOKEN, value).apply()

    fun clearPushTokens() = prefs.edit().remove(KEY_PUSH_TOKEN).apply()

    var pushService: String?
        get() = prefs.getString(KEY_PUSH_SERVICE, null)
        set(value) = prefs.edit().putString(KEY_PUSH_SERVICE, value).apply()

    var storedGaid: String
        get() = prefs.getString(KEY_GAID, "") ?: ""
        set(value) = prefs.edit().putString(KEY_GAID, value).apply()

    /**
     * 1 when the user limited ad tracking, 0 when not, -1 before anything was stored.
     */
    var storedLimitAdTracking: Int
        get() = prefs.getInt(KEY_IS_LAT, -1)
        set(value) = prefs.edit().putInt(KEY_IS_LAT, value).apply()

    var versionCode: Int
        get() = prefs.getInt(KEY_VERSION_CODE, 0)
        set(value) = prefs.edit().putInt(KEY_VERSION_CODE, value).apply()

    var lastSyncTime: Long
        get() = prefs.getLong(KEY_LAST_SYNC, 0)
        set(value) = prefs.edit().putLong(KEY_LAST_SYNC, value).apply()

    var isDebugLogEnabled: Boolean
        get() = prefs.getBoolean(KEY_DEBUG_LOG, false)
        set(value) = prefs.edit().putBoolean(KEY_DEBUG_LOG, value).apply()

    var sdkStatus: CampaignConfig
        get() = CampaignConfig(prefs.getBoolean(KEY_SDK_ENABLED, true))
        set(value) = prefs.edit().putBoolean(KEY_SDK_ENABLED, value.isEnabled()).apply()

    var featureStatus: FeatureConfig
        get() = FeatureConfig.fromJson(JSONObject(prefs.getString(KEY_FEATURES, "{}") ?: "{}"))
        set(value) = prefs.edit().putString(KEY_FEATURES, value.toJson().toString()).apply()

    var sentScreenNames: Set<String>
        get() = prefs.getStringSet(KEY_SCREENS, emptySet()) ?: emptySet()
        set(value) = prefs.edit().putStringSet(KEY_SCREENS, HashSet(value)).apply()

    var configData: ConfigApiData?
        get() = prefs.getString(KEY_CONFIG, null)?.let { ConfigApiData(it) }
        set(value) = prefs.edit().putString(KEY_CONFIG, value?.responseString).apply()

    // region events and batches
    fun insertEvent(dataPoint: DataPoint): Long =
        dao.insert(TABLE_DATA_POINTS, ContentValues().apply {
            put("gtime", dataPoint.time)
            put("details", dataPoint.details)
        })

    /**
     * Oldest first.
     */
    fun getPendingEvents(count: Int): List<DataPoint> = readRows(TABLE_DATA_POINTS, "details", count)

    fun deleteEvents(dataPoints: List<DataPoint>) = dataPoints.forEach { deleteRow(TABLE_DATA_POINTS, it.id) }

    fun saveBatch(batch: JSONObject): Long =
        dao.insert(TABLE_BATCHES, ContentValues().apply {
            put("gtime", System.currentTimeMillis())
            put("batch_data", batch.toString())
        })

    fun getBatches(count: Int): List<DataPoint> = readRows(TABLE_BATCHES, "batch_data", count)

    fun deleteBatch(batch: DataPoint) = deleteRow(TABLE_BATCHES, batch.id)

    private fun readRows(table: String, column: String, count: Int): List<DataPoint> {
        val rows = mutableListOf<DataPoint>()
        dao.query(table, QueryParams(arrayOf("_id", "gtime", column), null, orderBy = "_id ASC", limit = count))
            ?.use { cursor ->
                while (cursor.moveToNext()) rows.add(DataPoint(cursor.getLong(0), cursor.getLong(1), cursor.getString(2)))
            }
        return rows
    }

    private fun deleteRow(table: String, id: Long) =
        dao.delete(table, WhereClause("_id = ?", arrayOf(id.toString())))
    // endregion

    // region attributes
    fun getAttribute(name: String): DeviceAttribute? {
        dao.query(TABLE_ATTRIBUTES, QueryParams(arrayOf("name", "value"), WhereClause("name = ?", arrayOf(name))))
            ?.use { cursor ->
                if (cursor.moveToFirst()) return DeviceAttribute(cursor.getString(0), cursor.getString(1))
            }
        return null
    }

    fun saveAttribute(attribute: DeviceAttribute) {
        val values = ContentValues().apply {
            put("name", attribute.name)
            put("value", attribute.value)
        }
        if (dao.update(TABLE_ATTRIBUTES, values, WhereClause("name = ?", arrayOf(attribute.name))) <= 0) {
            dao.insert(TABLE_ATTRIBUTES, values)
        }
    }

    fun clearAttributes() {
        dao.delete(TABLE_ATTRIBUTES, null)
    }
    // endregion

    /**
     * Drops the received campaigns and inbox messages whose time to live has passed.
     */
    fun purgeOldData() {
        val now = arrayOf(System.currentTimeMillis().toString())
        dao.delete(TABLE_CAMPAIGNS, WhereClause("ttl < ?", now))
        dao.delete(TABLE_MESSAGES, WhereClause("msgttl < ?", now))
    }

    /**
     * Forgets everything tied to the user: attributes, events and batches not sent, the screens
     * already reported. The install's id, push token and settings stay.
     */
    fun clearUserData() {
        clearAttributes()
        dao.delete(TABLE_DATA_POINTS, null)
        dao.delete(TABLE_BATCHES, null)
        dao.delete(TABLE_MESSAGES, null)
        prefs.edit().remove(KEY_SCREENS).apply()
    }

    /**
     * Forgets everything, settings included, except whether the server disabled the SDK: a
     * disabled SDK stays disabled until the server enables it again.
     */
    fun clearAll() {
        for (table in arrayOf(TABLE_DATA_POINTS, TABLE_BATCHES, TABLE_ATTRIBUTES, TABLE_CAMPAIGNS, TABLE_MESSAGES)) {
            dao.delete(table, null)
        }
        val status = sdkStatus
        prefs.edit().clear().apply()
        sdkStatus = status
    }

    companion object {
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_PUSH_TOKEN = "push_token"
        private const val KEY_PUSH_SERVICE = "push_service"
        private const val KEY_GAID = "gaid"
        private const val KEY_IS_LAT = "is_lat"
        private const val KEY_VERSION_CODE = "app_version_code"
        private const val KEY_LAST_SYNC = "last_config_sync"
        private const val KEY_DEBUG_LOG = "debug_log"
        private const val KEY_SDK_ENABLED = "sdk_enabled"
        private const val KEY_FEATURES = "feature_status"
        private const val KEY_SCREENS = "sent_screens"
        private const val KEY_CONFIG = "remote_config"
    }
}
