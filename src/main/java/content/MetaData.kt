package content

import androidx.core.app.NotificationCompat
import model.NotificationPayload

/**
 * What a rich template is built from and into: the push, the notification being built and its id.
 */
class MetaData(
    val payload: NotificationPayload,
    val notificationBuilder: NotificationCompat.Builder,
    val notificationId: Int
)
