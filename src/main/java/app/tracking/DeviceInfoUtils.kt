@file:JvmName("DeviceInfoUtils")

package app.tracking

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import advertising.AdvertisingIdReader
import app.sdk.StorageManager
import app.sdk.VersionInfo
import remoteconfig.SyncConfig
import utils.CoreUtils
import app.utils.JsonBuilder
import app.utils.RequestUtils
import com.moengage.core.SdkConfig
import model.Attribute
import model.FeatureConfig
import model.KeyValue
import org.json.JSONException
import org.json.JSONObject
import java.util.TimeZone

/*
 * Utility tracking methods for [EventTracker]
 */

@Throws(JSONException::class)
fun attributeToJson(attribute: Attribute): JSONObject {
    val json = JSONObject()
    json.put(attribute.name, attribute.value)
    return json
}

/**
 * Returns a [JSONObject] containing device details supported by SDK.
 *
 * @param context current context
 * @return `JSONObject` containing device details
 */
@Throws(JSONException::class)
fun deviceInfo(context: Context, sdkConfig: SdkConfig): JSONObject {
    val builder = JsonBuilder()
    // If device attribute tracking is off or identifiers are disabled, an empty object is returned
    // and no device field is read.
    if (!sdkConfig.f.isDeviceAttributeTrackingEnabled
        || StorageManager.getNetworkComponent(context, sdkConfig)
            .devicePreferences.isIdentifiersDisabled
    ) {
        return builder.build()
    }
    builder.add("OS_VERSION", Build.VERSION.RELEASE)
        .add("OS_API_LEVEL", Build.VERSION.SDK_INT)
        .add("DEVICE", Build.DEVICE)
        .add("MODEL", Build.MODEL)
        .add("PRODUCT", Build.PRODUCT)
        .add("MANUFACTURER", Build.MANUFACTURER)
    val androidId: String = CoreUtils.getAndroidId(context)
    // DEVICE_ID is added only when the id is non-empty, so consumers must allow the key to be
    // absent.
    if (!CoreUtils.isEmpty(androidId)) {
        builder.add("DEVICE_ID", androidId)
    }
    val carrierName: String? = CoreUtils.getCarrierName(context)
    if (!CoreUtils.isEmpty(carrierName)) {
        builder.add("CARRIER", carrierName)
    }
    val windowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val metrics = DisplayMetrics()
    // getMetrics fills metrics in place, so the three fields below must be read after this call.
    windowManager.defaultDisplay.getMetrics(metrics)
    builder.add("DENSITYDPI", metrics.densityDpi)
        .add("WIDTH", metrics.widthPixels)
        .add("HEIGHT", metrics.heightPixels)
    // Both advertising keys need GAID tracking on and limit ad tracking to be off. Otherwise
    // neither key is sent.
    if (sdkConfig.f.isGaidTrackingEnabled) {
        val advertisingInfo = AdvertisingIdReader.read(context)
        if (advertisingInfo.limitAdTracking != 1) {
            builder.add("MOE_GAID", advertisingInfo.id)
            builder.add("MOE_ISLAT", advertisingInfo.limitAdTracking)
        }
    }
    return builder.build()
}

/**
 * Returns a [JSONObject] containing user information supported by SDK.
 *
 * @param context           current context
 * @param sdkConfig         SDK configuration
 * @param devicePreferences object to check if identifiers and push tokens are disabled
 * @param pushTokens        push tokens to add
 * @return `JSONObject` containing user information.
 */
@Throws(JSONException::class)
fun userInfo(
    context: Context,
    sdkConfig: SdkConfig,
    devicePreferences: FeatureConfig,
    pushTokens: KeyValue
): JSONObject {
    val builder = RequestUtils.getDefaultParams(context)
    val localStore = StorageManager.getNetworkComponent(context, sdkConfig)
    val tz = TimeZone.getDefault()
    builder.add("device_tz", tz.id)
    // When push ids are disabled both tokens are left out. Otherwise the key becomes push_id and
    // the value becomes mi_push_id, each added only if non-empty.
    if (!devicePreferences.isPushIdsDisabled) {
        if (!CoreUtils.isEmpty(pushTokens.key)) {
            builder.add("push_id", pushTokens.key)
        }
        if (!CoreUtils.isEmpty(pushTokens.value)) {
            builder.add("mi_push_id", pushTokens.value)
        }
    }
    if (!devicePreferences.isIdentifiersDisabled) {
        val androidId: String = CoreUtils.getAndroidId(context)
        if (!CoreUtils.isEmpty(androidId)) {
            builder.add("android_id", androidId)
        }
        if (sdkConfig.f.isGaidTrackingEnabled) {
            var advertisingId: String = localStore.advertisingId
            // The stored id is preferred. A live lookup happens only when it is empty, and the
            // fetched id is not written back here.
            if (CoreUtils.isEmpty(advertisingId)) {
                // Fetch the advertising id when none is stored
                advertisingId = AdvertisingIdReader.read(context).id ?: ""
            }
            if (!CoreUtils.isEmpty(advertisingId)) {
                builder.add("moe_gaid", advertisingId)
            }
        }
    }
    // This is the API level as a string, so SDK_INT 33 gives "33". deviceInfo sends the release
    // name and the numeric level instead.
    builder.add("os_ver", Build.VERSION.SDK_INT.toString())
    builder.add("model", Build.MODEL)
    builder.add(
        "app_version_name",
        VersionInfo.getInstance().getCache(context)?.versionName
    )
    val networkType = CoreUtils.getNetworkType(context)
    if (!CoreUtils.isEmpty(networkType)) {
        builder.add("networkType", networkType)
    }
    return builder.build()
}

/**
 * Returns a [Boolean] indicating if event/attribute tracking is enabled
 *
 * @param context      current context
 * @param remoteConfig for the SDK enabled check
 * @param sdkConfig    used to get the local store
 * @return `true` when the SDK is enabled, the cache is enabled and identifiers are not disabled otherwise `false`
 */
fun isTrackingEnabled(
    context: Context,
    remoteConfig: SyncConfig,
    sdkConfig: SdkConfig
): Boolean {
    val localStore = StorageManager.getNetworkComponent(context, sdkConfig)
    // All three conditions must hold. Evaluation short-circuits, so the cache and preferences are
    // read only when the SDK is enabled.
    return remoteConfig.isSdkEnabled
            && localStore.cache.isEnabled()
            && !localStore.devicePreferences.isIdentifiersDisabled
}
