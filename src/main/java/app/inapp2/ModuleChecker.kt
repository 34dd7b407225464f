package app.inapp2

import android.content.Context
import app.sdk.StorageManager
import com.moengage.core.SdkConfig
import com.moengage.inapp.internal.repository.InAppRepository

/**
 * Gives the in-app module's repository for the app's config.
 */
internal class ModuleChecker {
    companion object {
        fun getRepository(context: Context, config: SdkConfig): InAppRepository =
            StorageManager.getInAppComponent(context, config)!!.repository
    }
}
