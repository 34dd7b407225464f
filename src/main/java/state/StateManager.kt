package state

import android.app.Activity
import android.content.Context
import model.CampaignRecord
import java.lang.ref.WeakReference

/**
 * Knows which screen the user is on, and which campaign (e.g. a clicked notification) last
 * brought the user into the app.
 */
class StateManager private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("moe_state", Context.MODE_PRIVATE)

    fun onActivityStarted(activity: Activity) {
        currentActivity = WeakReference(activity)
        currentActivityName = activity.javaClass.name
    }

    fun getCurrentActivity(): Activity? = currentActivity?.get()

    fun onAppClose(context: Context) {
        currentActivity = null
        currentActivityName = null
    }

    fun onLogout(context: Context) {
        prefs.edit().clear().apply()
    }

    /**
     * Records the campaign (its id and tag) the user came in through.
     */
    fun track(context: Context, campaign: CampaignRecord) {
        prefs.edit().putString(KEY_LAST_CAMPAIGN, campaign.name).putString(KEY_LAST_CAMPAIGN_TAG, campaign.tag)
            .putLong(KEY_LAST_CAMPAIGN_TIME, System.currentTimeMillis()).apply()
    }

    companion object {
        private const val KEY_LAST_CAMPAIGN = "last_campaign_id"
        private const val KEY_LAST_CAMPAIGN_TAG = "last_campaign_tag"
        private const val KEY_LAST_CAMPAIGN_TIME = "last_campaign_time"
        private var instance: StateManager? = null

        @Volatile
        private var currentActivity: WeakReference<Activity>? = null

        /** The class name of the activity last started; null while the app is closed. */
        @Volatile
        var currentActivityName: String? = null
            private set

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): StateManager =
            instance ?: StateManager(context.applicationContext ?: context).also { instance = it }
    }
}
