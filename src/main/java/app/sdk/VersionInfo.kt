/*
 * Keeps process-wide values in a singleton: a growing set of screen names, an optional Marker and
 * a cached AppMeta.
 */
package app.sdk

import android.content.Context
import model.AppMeta
import model.Marker
import java.util.HashSet

class VersionInfo private constructor() {
    private val screenNames: HashSet<String> = HashSet()
    private var sdk: Marker? = null
    private var cache: AppMeta? = null

    fun addScreenName(screenName: String) {
        screenNames.add(screenName)
    }

    fun getSdk(): Marker? {
        return sdk
    }

    /**
     * Inside the lock, getAppMeta is called and the result is cached, so later calls return it
     * without the lock.
     */
    fun getCache(context: Context): AppMeta? = cache ?: synchronized(VersionInfo::class.java) {
        com.moengage.core.internal.utils.DeviceUtils.getAppMeta(context).also { cache = it }
    }
    /**
     * Returns the backing set itself, so names added later show through this reference.
     */
    fun getScreenNames(): Set<String> = screenNames
    fun addScreenNames(
        sentScreenNames: MutableSet<String>
    ) {
        screenNames.addAll(sentScreenNames)
    }

    companion object {
        @Volatile
        private var instance: VersionInfo? = null

        @JvmStatic
        fun getInstance(): VersionInfo {
            // The @Volatile field and the second null check inside the lock make racing first
            // calls share one instance.
            return instance ?: synchronized(VersionInfo::class.java) {
                instance ?: VersionInfo().also { instance = it }
            }
        }
    }
}
