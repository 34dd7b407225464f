/*
 * Groups push settings: a token retry interval, notification meta, and MiPush, FCM and PushKit
 * configs. The no-arg constructor uses interval 20, default meta, MiPush and PushKit disabled, and
 * FCM registration enabled with an empty sender id.
 */
package app.config

class PushConfig(
    val tokenRetryInterval: Long,
    var meta: NotificationConfig,
    private val miPush: MiPushConfig,
    val fcm: FcmConfig,
    private val pushKit: PushKitConfig,
) {
    override fun toString(): String {
        return "(tokenRetryInterval=$tokenRetryInterval, meta=$meta, miPush=$miPush, fcm=$fcm, pushKit=$pushKit)"
    }

    constructor() : this(20, NotificationConfig(), MiPushConfig("", "", false), FcmConfig(true), PushKitConfig(false))
}
