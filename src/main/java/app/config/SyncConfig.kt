package app.config

/**
 * Class to store sync and background sync settings.
 *
 * Create the settings either by supplying values for all the fields or use the default settings.
 */
class SyncConfig(
    private val periodicSyncEnabled: Boolean,
    val periodicSyncInterval: Long,
    private val backgroundSyncEnabled: Boolean,
) {

    val isPeriodicSyncEnabled
        get() = periodicSyncEnabled

    val isBackgroundSyncEnabled
        get() = backgroundSyncEnabled

    override fun toString(): String {
        return "(isPeriodicSyncEnabled=$periodicSyncEnabled, periodicSyncInterval=$periodicSyncInterval, " +
            "isBackgroundSyncEnabled=$backgroundSyncEnabled)"
    }

    /**
     * Default keeps both syncs on and uses -1 for the interval, the same value the two-flag
     * constructor sets.
     */
    constructor() : this(true, -1, true)

    constructor(
        periodicSyncEnabled: Boolean,
        backgroundSyncEnabled: Boolean,
    ) : this(periodicSyncEnabled, -1, backgroundSyncEnabled)
}
