/*
 * Timestamped JSON payload; the timestamp is fixed, the payload can be replaced.
 */
package model

import org.json.JSONObject

class PayloadRecord(val timestamp: Long, var payload: JSONObject)
