package validation

import android.os.Bundle

/**
 * Tells the SDK's pushes from the app's other pushes: the SDK's carry "push_from": "moe".
 */
class PushValidator private constructor() {
    fun isMoEPush(extras: Bundle?): Boolean = extras?.getString(KEY_SOURCE) == SOURCE

    companion object {
        const val KEY_SOURCE = "push_from"
        const val SOURCE = "moe"
        private val instance = PushValidator()

        @JvmStatic
        fun getInstance(): PushValidator = instance
    }
}
