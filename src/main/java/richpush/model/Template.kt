package richpush.model

import org.json.JSONObject
import richpush.action.Action

/**
 * A rich notification template: its id, style, text colors ("title", "message"), options
 * ("messageMaxLines"), default actions and expanded content.
 */
class Template(
    val templateId: String,
    val style: Style?,
    val colors: JSONObject?,
    val options: JSONObject?,
    val defaultActions: List<Action>,
    val expanded: ExpandedContent?
) {
    override fun toString(): String = "Template(templateId=$templateId, style=$style, actions=$defaultActions)"
}

/** "stylizedBasic" or "imageBanner" (an image without text). */
class Style(val type: String?, val background: Background?) {
    override fun toString(): String = "Style(type=$type)"
}

class Background(val color: String?)

class ExpandedContent(val title: String?, val message: String?, val imageUrl: String?)
