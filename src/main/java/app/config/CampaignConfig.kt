package app.config

/**
 * Whether the SDK is enabled for this app, as last told by the server.
 */
class CampaignConfig(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled

    override fun toString(): String = "(isEnabled=$enabled)"
}
