package state

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

/**
 * Knows which screen the user is on, and which campaign last brought the user into the app.
 */
class StateManager private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("moe_state", Context.MODE_PRIVATE)
    private var currentActivity: WeakReference<Activity>? = null

    @get:Synchronized
    var currentActivityName: String? = null
        private set

    @Synchronized
    fun onActivityStarted(activity: Activity) {
        currentActivity = WeakReference(activity)
        currentActivityName = activity.javaClass.name
    }

    fun getCurrentActivity(): Activity? = currentActivity?.get()

    @Synchronized
    fun onAppClose(context: Context) {
        currentActivity = null
        currentActivityName = null
    }

    fun onLogout(context: Context) {
        prefs.edit().clear().apply()
    }

    /**
     * Records the campaign (e.g. a clicked notification's) the user came in through.
     */
    fun track(context: Context, campaignId: String?) {
        if (campaignId.isNullOrEmpty()) return
        prefs.edit().putString(KEY_LAST_CAMPAIGN, campaignId).putLong(KEY_LAST_CAMPAIGN_TIME, System.currentTimeMillis()).apply()
    }

    fun getLastCampaignId(): String? = prefs.getString(KEY_LAST_CAMPAIGN, null)

    companion object {
        private const val KEY_LAST_CAMPAIGN = "last_campaign_id"
        private const val KEY_LAST_CAMPAIGN_TIME = "last_campaign_time"
        private var instance: StateManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): StateManager =
            instance ?: StateManager(context.applicationContext ?: context).also { instance = it }
    }
}
