package payload

import org.json.JSONObject

/**
 * What a successful sync returns: the campaigns handed to this device.
 */
data class SyncData(val campaigns: List<JSONObject>)
