package repository

import android.content.Context
import app.config.CampaignConfig
import app.sdk.StorageManager
import com.moengage.core.SdkConfig

/**
 * The push token and the settings it depends on, in the SDK's storage.
 */
class LocalRepository(private val context: Context, private val sdkConfig: SdkConfig) {
    private val storage get() = StorageManager.getNetworkComponent(context, sdkConfig)

    fun getSdkStatus(): CampaignConfig = storage.getSdkStatus()

    fun getPushToken(): String? = storage.pushToken

    fun savePushToken(token: String) {
        storage.pushToken = token
    }

    /** The user opted out of push. */
    fun isPushDisabled(): Boolean = storage.devicePreferences.isPushIdsDisabled
}
