/*
 * Holds one lazily built instance of each of three components for the whole process. Each getter
 * returns the cached field if set, and otherwise builds the instance while holding the class lock,
 * after a second null check so that racing callers share a single instance.
 */
package app.sdk

import android.content.Context
import app.database.InteractionsDao
import app.storage.LocalStorage
import com.moengage.core.SdkConfig
import com.moengage.core.internal.di.InAppComponent
import com.moengage.core.internal.di.NetworkComponent
import com.moengage.core.internal.rest.ApiService
import com.moengage.core.internal.rest.HttpClient

internal object StorageManager {

    private var deviceComponent: InteractionsDao? = null
    private var networkComponent: NetworkComponent? = null
    private var inAppComponent: InAppComponent? = null

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    fun getDeviceComponent(context: Context): InteractionsDao? {
        return deviceComponent ?: synchronized(StorageManager::class.java) {
            deviceComponent ?: InteractionsDao(context).also { deviceComponent = it }
        }
    }

    /**
     * The first config given is the one kept, and later calls with a different config still get
     * the component built from it.
     */
    fun getNetworkComponent(context: Context, config: SdkConfig): NetworkComponent {
        return networkComponent ?: synchronized(StorageManager::class.java) {
            networkComponent ?: NetworkComponent(
                apiService = ApiService(httpService = HttpClient()),
                localStorage = LocalStorage(context, config),
                sdkConfig = config
            ).also { networkComponent = it }
        }
    }

    fun getInAppComponent(context: Context, config: SdkConfig): InAppComponent? {
        return inAppComponent ?: synchronized(StorageManager::class.java) {
            inAppComponent ?: InAppComponent(
                context = context,
                sdkConfig = config,
            ).also { inAppComponent = it }
        }
    }
}
