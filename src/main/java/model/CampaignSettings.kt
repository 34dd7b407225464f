package model

/**
 * The current session: its id, when it started and when the user was last active (millis).
 */
data class CampaignSettings(
    val sessionId: String,
    val startTime: Long,
    val lastActiveTime: Long
)
