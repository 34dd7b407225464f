package richpush.util

import android.content.Context
import model.NotificationPayload
import org.json.JSONObject
import richpush.parser.TemplateParser

class TemplateValidator private constructor() {
    /**
     * A push can be built from a template when it carries one with an id and a default action.
     */
    fun isValid(context: Context, payload: NotificationPayload): Boolean = try {
        val json = JSONObject(payload.extras.getString(TemplateParser.KEY) ?: "")
        json.optString("templateId").isNotEmpty() && (json.optJSONArray("defaultActions")?.length() ?: 0) > 0
    } catch (e: Exception) {
        false
    }

    companion object {
        private val instance = TemplateValidator()

        fun getInstance(): TemplateValidator = instance
    }
}
