/* Stand-in for the push SDK's JSON helpers. */
package com.moengage.core.internal.utils

import org.json.JSONObject

object JsonUtils {
    /**
     * An event's attributes as the user gave them, without the SDK's own flags ("N_I_E").
     */
    @JvmStatic
    fun toAttributes(attributes: JSONObject?): JSONObject {
        val copy = JSONObject(attributes?.toString() ?: "{}")
        copy.remove("N_I_E")
        return copy
    }
}
