/*
 * Holds an FCM registration switch and a sender id; the one-argument constructor passes an empty
 * string as the sender id.
 */
package app.config

class FcmConfig(
    private val registrationEnabled: Boolean,
    val senderId: String
) {

    val isRegistrationEnabled
        get() = registrationEnabled

    override fun toString(): String {
        return "(senderId=$senderId, isRegistrationEnabled=$registrationEnabled)"
    }

    constructor(
        registrationEnabled: Boolean,
    ) : this(registrationEnabled, "")
}
