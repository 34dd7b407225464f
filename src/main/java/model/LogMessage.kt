/*
 * Log text with an optional error string that defaults to null.
 */
package model

data class LogMessage(
    val message: String,
    val errorString: String? = null
)
