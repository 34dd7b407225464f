package app.utils

import org.json.JSONObject

/**
 * Chains puts into one JSON object; null values are left out.
 */
class JsonBuilder(private val json: JSONObject = JSONObject()) {
    fun add(key: String, value: Any?): JsonBuilder {
        if (value != null) json.put(key, value)
        return this
    }

    fun build(): JSONObject = json
}
