package model

import org.json.JSONObject

/**
 * Which rich template (and, for cards and widgets, which card or widget; -1 for none) a push was
 * built from.
 */
data class TemplateMeta(
    val templateName: String,
    val cardId: Int,
    val widgetId: Int
) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): TemplateMeta =
            TemplateMeta(json.optString("templateName"), json.optInt("cardId", -1), json.optInt("widgetId", -1))

        @JvmStatic
        fun serialize(meta: TemplateMeta): String = JSONObject()
            .put("templateName", meta.templateName).put("cardId", meta.cardId).put("widgetId", meta.widgetId)
            .toString()
    }
}
