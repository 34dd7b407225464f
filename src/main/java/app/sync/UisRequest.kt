/*
 * Base request extended with one campaign id, a JSON data point and a timezone.
 */
package app.sync

import model.BaseRequest

import org.json.JSONObject

internal data class UisRequest(
    val baseRequest: BaseRequest,
    val campaignId: String,
    val dataPoint: JSONObject,
    val timezone: String
) : BaseRequest(baseRequest)
