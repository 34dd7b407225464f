/*
 * Holds geofence and background-sync flags, both false by default; only the geofence flag has a
 * public getter, and the other is read only by toString.
 */
package app.config

class OptOutState(
    private val geofenceEnabled: Boolean,
    private val backgroundSyncEnabled: Boolean,
) {

    val isGeofenceEnabled
        get() = geofenceEnabled

    override fun toString(): String {
        return "(isGeofenceEnabled=$geofenceEnabled, isBackgroundSyncEnabled=$backgroundSyncEnabled)"
    }

    constructor() : this(
        false,
        false,
    )
}
