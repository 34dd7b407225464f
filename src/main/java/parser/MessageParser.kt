package parser

import android.content.Context
import android.os.Bundle
import model.NotificationPayload

class MessageParser {
    fun parse(context: Context, extras: Bundle): NotificationPayload = NotificationPayload(extras)
}
