package action

import org.json.JSONObject

/**
 * What tapping an in-app widget does: "navigate" (payload: "url", optional "kv_pairs"),
 * "custom_action" (payload: "kv_pairs") or "dismiss".
 */
class InAppAction(
    val actionType: String,
    val payload: JSONObject
) {
    override fun toString(): String = "InAppAction{type=$actionType, payload=$payload}"
}
