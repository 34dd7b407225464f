/*
 * Segment membership, a show-notification flag and the notification JSON payload.
 */
package app.sync

import org.json.JSONObject

internal data class UisData(
    val isUserInSegment: Boolean,
    val shouldShowNotification: Boolean,
    val notificationPayload: JSONObject
)
