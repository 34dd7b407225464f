/*
 * Holds switches for which device identifiers and attributes may be tracked, plus the names of
 * activities opted out of tracking. The opt-out classes become fully qualified names once, at
 * construction; after that the name set is public and mutable, the GAID, Android ID and
 * device-attribute switches can be changed, and the carrier switch stays fixed.
 */
package app.config

class DeviceTrackingConfig(
    private var gaidTrackingEnabled: Boolean,
    private var androidIdTrackingEnabled: Boolean,
    private var carrierTrackingEnabled: Boolean,
    private var deviceAttributeTrackingEnabled: Boolean,
    private val optedOutActivities: Set<Class<*>>?
) {
    /**
     * Declared above the init block because Kotlin runs initializers in declaration order, so the
     * set already exists when init fills it; a null opt-out set leaves it empty.
     */
    val optedOutActivityNames: MutableSet<String> = mutableSetOf()

    init {
        optedOutActivities?.forEach {
            optedOutActivityNames.add(it.name)
        }
    }

    var isGaidTrackingEnabled
        get() = gaidTrackingEnabled
        set(value) {
            gaidTrackingEnabled = value
        }

    var isAndroidIdTrackingEnabled
        get() = androidIdTrackingEnabled
        set(value) {
            androidIdTrackingEnabled = value
        }

    val isCarrierTrackingEnabled
        get() = carrierTrackingEnabled

    var isDeviceAttributeTrackingEnabled
        get() = deviceAttributeTrackingEnabled
        set(value) {
            deviceAttributeTrackingEnabled = value
        }

    override fun toString(): String {
        return "(isGaidTrackingEnabled=$gaidTrackingEnabled, isAndroidIdTrackingEnabled=$androidIdTrackingEnabled, " +
            "isCarrierTrackingEnabled=$carrierTrackingEnabled, isDeviceAttributeTrackingEnabled=" +
            "$deviceAttributeTrackingEnabled, optedOutActivityNames=$optedOutActivityNames)"
    }

    /**
     * Default: all four switches on and no opted-out activities.
     */
    constructor() : this(
        true,
        true,
        true,
        true,
        emptySet()
    )
}
