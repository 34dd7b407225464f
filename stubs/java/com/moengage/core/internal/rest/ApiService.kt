/* Stand-in for the push SDK's API calls: each builds a request for the SdkServer stand-in and reads its answer. */
package com.moengage.core.internal.rest

import app.network.NetworkResponse
import app.network.Request
import campaign.FetchRequest
import campaign.FetchResult
import model.BaseRequest
import model.ConfigApiData
import model.LogRequest
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection

internal class ApiService(private val httpService: HttpClient) {

    fun fetchConfig(request: BaseRequest): ConfigApiData? {
        val response = call(SdkServer.PATH_CONFIG, base(request))
        return if (response.isOk()) ConfigApiData(response.responseBody ?: "{}") else null
    }

    fun sendReport(request: BaseRequest, batch: JSONObject): Boolean =
        call(SdkServer.PATH_REPORT, base(request).put("batch", batch)).isOk()

    fun sendLogs(request: LogRequest): Boolean {
        val logs = JSONArray()
        for (log in request.remoteLogs) {
            logs.put(
                JSONObject().put("log_type", log.logType).put("sent_time", log.time)
                    .put("msg", log.message.message).put("trace", log.message.errorString)
            )
        }
        return call(SdkServer.PATH_LOGS, base(request).put("logs", logs)).isOk()
    }

    fun reportDevice(request: BaseRequest, userInfo: JSONObject): Boolean =
        call(SdkServer.PATH_DEVICE, base(request).put("query_params", userInfo)).isOk()

    fun fetchPushCampaigns(request: FetchRequest): FetchResult {
        val body = base(request).put("unique_id", request.uniqueId).put("last_sync", request.lastSyncTime)
        val response = call(SdkServer.PATH_PUSH_AMP, body)
        if (!response.isOk()) return FetchResult(false)
        val messages = JSONObject(response.responseBody ?: "{}").optJSONArray("messages") ?: JSONArray()
        return FetchResult(true, (0 until messages.length()).map { messages.getJSONObject(it) })
    }

    fun call(path: String, body: JSONObject): NetworkResponse = httpService.transform(Request(path, body))

    fun base(request: BaseRequest): JSONObject = JSONObject()
        .put("app_id", request.appId)
        .put("api_version", request.version)
        .put("platform", request.platform)
        .put("platform_code", request.platformCode)

    private fun NetworkResponse.isOk() = statusCode == HttpURLConnection.HTTP_OK
}
