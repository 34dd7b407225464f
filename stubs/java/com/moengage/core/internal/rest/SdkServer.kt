/* Stand-in for the push SDK's servers: they are not rebuilt; what the SDK sends is kept here in memory and what it fetches is handed out from what was put here. */
package com.moengage.core.internal.rest

import app.network.NetworkResponse
import app.network.Request
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.util.Collections

object SdkServer {
    private var config = JSONObject()
    private val received = Collections.synchronizedList(mutableListOf<Request>())
    private val pushCampaigns = Collections.synchronizedList(mutableListOf<JSONObject>())

    /** The config the next config sync hands out. */
    @JvmStatic
    fun setConfig(json: JSONObject) {
        config = json
    }

    /** A push campaign the next fetch hands out, once. */
    @JvmStatic
    fun addPushCampaign(payload: JSONObject) {
        pushCampaigns.add(payload)
    }

    /** The bodies received on a path, oldest first. */
    @JvmStatic
    fun received(path: String): List<JSONObject> = synchronized(received) {
        received.filter { it.path == path }.map { it.body }
    }

    @JvmStatic
    fun reset() {
        config = JSONObject()
        received.clear()
        pushCampaigns.clear()
    }

    @Synchronized
    fun handle(request: Request): NetworkResponse {
        received.add(request)
        return when (request.path) {
            PATH_CONFIG -> ok(config)
            PATH_REPORT, PATH_LOGS, PATH_DEVICE -> ok(JSONObject().put("result", "success"))
            PATH_PUSH_AMP -> {
                val messages = JSONArray(pushCampaigns.toList())
                pushCampaigns.clear()
                ok(JSONObject().put("messages", messages))
            }
            else -> NetworkResponse(HttpURLConnection.HTTP_NOT_FOUND, null, "No such path: ${request.path}")
        }
    }

    private fun ok(body: JSONObject) = NetworkResponse(HttpURLConnection.HTTP_OK, body.toString())

    const val PATH_CONFIG = "/v3/sdkconfig"
    const val PATH_REPORT = "/v2/report"
    const val PATH_LOGS = "/v2/sdklogs"
    const val PATH_DEVICE = "/v2/device/add"
    const val PATH_PUSH_AMP = "/v3/pushamp"
}
