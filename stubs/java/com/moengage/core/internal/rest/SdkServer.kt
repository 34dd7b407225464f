/* Stand-in for the push SDK's servers: they are not rebuilt; what the SDK sends is kept here in memory and what it fetches is handed out from what was put here, at first the in-app campaigns of the data file beside it (campaigns.json). */
package com.moengage.core.internal.rest

import app.inapp.remote.RequestBuilder
import app.network.NetworkResponse
import app.network.Request
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.util.Collections

object SdkServer {
    private var config = JSONObject()
    private val received = Collections.synchronizedList(mutableListOf<Request>())
    private val pushCampaigns = Collections.synchronizedList(mutableListOf<JSONObject>())
    private val inAppMetas = Collections.synchronizedMap(LinkedHashMap<String, JSONObject>())
    private val inAppPayloads = Collections.synchronizedMap(HashMap<String, JSONObject>())
    private val testCampaigns = Collections.synchronizedMap(HashMap<String, JSONObject>())
    private var inAppGlobalDelay = 0L

    init {
        val inApps = JSONObject(File(DATA).readText()).getJSONArray("inapp")
        for (i in 0 until inApps.length()) {
            addInAppCampaign(inApps.getJSONObject(i).getJSONObject("meta"), inApps.getJSONObject(i).getJSONObject("payload"))
        }
    }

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

    /**
     * An in-app campaign: its meta goes out with every meta sync, its payload when the campaign
     * is asked for.
     */
    @JvmStatic
    fun addInAppCampaign(meta: JSONObject, payload: JSONObject) {
        inAppMetas[meta.getString("campaign_id")] = meta
        inAppPayloads[meta.getString("campaign_id")] = payload
    }

    /** A campaign shown for testing when a push names it. */
    @JvmStatic
    fun addTestCampaign(payload: JSONObject) {
        testCampaigns[payload.getString("campaign_id")] = payload
    }

    /** Seconds between two in-apps, handed out with the meta. */
    @JvmStatic
    fun setInAppGlobalDelay(seconds: Long) {
        inAppGlobalDelay = seconds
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
        inAppMetas.clear()
        inAppPayloads.clear()
        testCampaigns.clear()
        inAppGlobalDelay = 0
    }

    @Synchronized
    fun handle(request: Request): NetworkResponse {
        received.add(request)
        return when (request.path) {
            PATH_CONFIG -> ok(config)
            PATH_REPORT, PATH_LOGS, PATH_DEVICE, RequestBuilder.PATH_STATS -> ok(JSONObject().put("result", "success"))
            RequestBuilder.PATH_META -> ok(
                JSONObject().put("campaigns", JSONArray(inAppMetas.values.toList()))
                    .put("sync_interval", 900).put("min_delay_btw_inapps", inAppGlobalDelay)
            )
            RequestBuilder.PATH_CAMPAIGN -> found(inAppPayloads[request.body.optString("campaign_id")])
            RequestBuilder.PATH_TEST -> found(testCampaigns[request.body.optString("campaign_id")])
            PATH_PUSH_AMP -> {
                val messages = JSONArray(pushCampaigns.toList())
                pushCampaigns.clear()
                ok(JSONObject().put("messages", messages))
            }
            else -> NetworkResponse(HttpURLConnection.HTTP_NOT_FOUND, null, "No such path: ${request.path}")
        }
    }

    private fun ok(body: JSONObject) = NetworkResponse(HttpURLConnection.HTTP_OK, body.toString())

    private fun found(body: JSONObject?) =
        if (body == null) NetworkResponse(HttpURLConnection.HTTP_NOT_FOUND, null, "No such campaign") else ok(body)

    const val PATH_CONFIG = "/v3/sdkconfig"
    const val PATH_REPORT = "/v2/report"
    const val PATH_LOGS = "/v2/sdklogs"
    const val PATH_DEVICE = "/v2/device/add"
    const val PATH_PUSH_AMP = "/v3/pushamp"

    /** The campaigns served from the start: "inapp", a list of each campaign's meta and payload. */
    private const val DATA = "stubs/java/com/moengage/core/internal/rest/campaigns.json"
}
