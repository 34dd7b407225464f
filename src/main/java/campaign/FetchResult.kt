package campaign

import org.json.JSONObject

/**
 * The push payloads fetched; empty when the fetch failed.
 */
internal class FetchResult(
    val isSuccessful: Boolean,
    val campaigns: List<JSONObject> = emptyList()
)
