/*
 * Holds one token-registration switch, read only by toString.
 */
package app.config

class PushKitConfig(
    private val tokenRegistrationEnabled: Boolean,
) {
    override fun toString(): String {
        return "(isTokenRegistrationEnabled=$tokenRegistrationEnabled)"
    }
}
