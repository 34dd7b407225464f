package app.network

import org.json.JSONObject

/**
 * A call to the SDK's server: the path and the JSON body sent.
 */
class Request(
    val path: String,
    val body: JSONObject
)
