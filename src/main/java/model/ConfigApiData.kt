/*
 * Wraps the raw response string of a config API call.
 */
package model

data class ConfigApiData(
    val responseString: String
)
