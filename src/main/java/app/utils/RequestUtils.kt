package app.utils

import android.content.Context
import app.sdk.StorageManager
import app.sdk.VersionInfo
import com.moengage.core.SdkConfig

internal object RequestUtils {
    /**
     * The fields every request to the server carries: app id, this install's id, the app version
     * and the time the request was built.
     */
    @JvmStatic
    fun getDefaultParams(context: Context): JsonBuilder {
        val config = SdkConfig.getConfig()
        val storage = StorageManager.getNetworkComponent(context, config)
        return JsonBuilder()
            .add("app_id", config.a)
            .add("unique_device_id", storage.deviceId)
            .add("app_version", VersionInfo.getInstance().getCache(context)?.versionCode)
            .add("os", "ANDROID")
            .add("request_time", System.currentTimeMillis())
    }
}
