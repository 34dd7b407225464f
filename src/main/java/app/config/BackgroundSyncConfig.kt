package app.config

/**
 * Class to store background sync settings.
 *
 * Create the settings either by supplying values for all the fields or use the default settings.
 */
class BackgroundSyncConfig(
    private val backgroundSyncEnabled: Boolean,
) {

    /**
     * A read-only view of the constructor flag, fixed after construction.
     */
    val isBackgroundSyncEnabled
        get() = backgroundSyncEnabled

    override fun toString(): String {
        return "(isBackgroundSyncEnabled=$backgroundSyncEnabled)"
    }
}
