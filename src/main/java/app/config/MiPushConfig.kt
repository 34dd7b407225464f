/*
 * Holds an app id, app key and registration switch; all three are private and only toString reads
 * them.
 */
package app.config

class MiPushConfig(
    private val appId: String,
    private val appKey: String,
    private val registrationEnabled: Boolean
) {
    override fun toString(): String {
        return "MiPushConfig(appId='$appId', appKey='$appKey', isRegistrationEnabled=$registrationEnabled)"
    }
}
