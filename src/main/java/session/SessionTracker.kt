package session

import android.content.Context
import model.CampaignSettings
import java.util.UUID

/**
 * Keeps the user's current session. An app open more than 30 minutes after the last activity
 * starts a new session; a logout ends the session.
 */
class SessionTracker private constructor() {

    fun onAppOpen(context: Context) {
        val now = System.currentTimeMillis()
        val current = getSession(context)
        val session = if (current == null || now - current.lastActiveTime > SESSION_TIMEOUT) {
            CampaignSettings(UUID.randomUUID().toString(), now, now)
        } else {
            current.copy(lastActiveTime = now)
        }
        prefs(context).edit()
            .putString(KEY_ID, session.sessionId)
            .putLong(KEY_START, session.startTime)
            .putLong(KEY_ACTIVE, session.lastActiveTime)
            .apply()
    }

    fun onLogout(context: Context) {
        prefs(context).edit().clear().apply()
    }

    fun getSession(context: Context): CampaignSettings? {
        val prefs = prefs(context)
        val id = prefs.getString(KEY_ID, null) ?: return null
        return CampaignSettings(id, prefs.getLong(KEY_START, 0), prefs.getLong(KEY_ACTIVE, 0))
    }

    private fun prefs(context: Context) = context.getSharedPreferences("moe_session", Context.MODE_PRIVATE)

    companion object {
        private const val SESSION_TIMEOUT = 30 * 60 * 1000L
        private const val KEY_ID = "session_id"
        private const val KEY_START = "start_time"
        private const val KEY_ACTIVE = "last_active_time"
        private val instance = SessionTracker()

        @JvmStatic
        fun getInstance(): SessionTracker = instance
    }
}
