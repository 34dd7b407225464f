package model

/**
 * A push campaign already received, kept until its time to live (millis) passes so a repeat
 * delivery can be recognised.
 */
data class Campaign(
    val campaignId: String,
    val ttl: Long
)
