package app.config

/**
 * Class to store notification meta settings for push payload.
 *
 * Create the settings either by supplying values for all the fields or use the default settings.
 */
class NotificationConfig(
    val smallIcon: Int,
    val largeIcon: Int,
    val notificationColor: Int,
    var tone: String?,
    private val multipleNotificationInDrawerEnabled: Boolean,
    private val buildingBackStackEnabled: Boolean,
    private val largeIconDisplayEnabled: Boolean
) {
    val isMultipleNotificationInDrawerEnabled
        get() = multipleNotificationInDrawerEnabled
    val isBuildingBackStackEnabled
        get() = buildingBackStackEnabled
    val isLargeIconDisplayEnabled
        get() = largeIconDisplayEnabled

    override fun toString(): String {
        return "NotificationConfig(smallIcon=$smallIcon, largeIcon=$largeIcon, notificationColor=$notificationColor, " +
            "tone=$tone, isMultipleNotificationInDrawerEnabled=$multipleNotificationInDrawerEnabled, " +
            "isBuildingBackStackEnabled=$buildingBackStackEnabled, isLargeIconDisplayEnabled=$largeIconDisplayEnabled)"
    }

    /**
     * Default uses -1 for smallIcon, largeIcon and notificationColor and no tone. Only one
     * notification stays in the drawer, and the back stack and large icon display are on. tone can
     * still be changed later.
     */
    constructor() : this(-1, -1, -1, null, false, true, true)
}
