package richpush.parser

import android.os.Bundle
import logger.Logger
import model.NotificationPayload
import org.json.JSONObject
import richpush.action.Action
import richpush.action.CouponAction
import richpush.action.NavigationAction
import richpush.model.Background
import richpush.model.ExpandedContent
import richpush.model.Style
import richpush.model.Template

/**
 * Reads the template a push carries in "moe_rich_push"; null when it is missing or malformed.
 */
class TemplateParser {
    fun parse(payload: NotificationPayload): Template? {
        return try {
            val json = JSONObject(payload.extras.getString(KEY) ?: return null)
            val style = json.optJSONObject("style")?.let {
                Style(it.optString("type").ifEmpty { null }, it.optJSONObject("background")?.let { b -> Background(b.optString("color")) })
            }
            val actions = json.optJSONArray("defaultActions")
            val expanded = json.optJSONObject("expanded")?.let {
                ExpandedContent(it.optString("title").ifEmpty { null }, it.optString("message").ifEmpty { null },
                    it.optString("imageUrl").ifEmpty { null })
            }
            Template(
                json.getString("templateId"), style, json.optJSONObject("colors"), json.optJSONObject("options"),
                (0 until (actions?.length() ?: 0)).map { action(actions!!.getJSONObject(it)) }, expanded
            )
        } catch (e: Exception) {
            Logger.error("RichPush_TemplateParser parse() : ", e)
            null
        }
    }

    private fun action(json: JSONObject): Action = when (val type = json.getString("type")) {
        "coupon" -> CouponAction(json.getString("code"))
        "navigate" -> NavigationAction(json.getString("navigationType"), json.optString("url").ifEmpty { null },
            json.optJSONObject("kvPairs")?.let { pairs ->
                Bundle().apply { pairs.keys().forEach { putString(it, pairs.getString(it)) } }
            })
        else -> Action(type)
    }

    companion object {
        const val KEY = "moe_rich_push"
    }
}
