/*
 * Data point with a numeric id, a time value and string details.
 */
package model

data class DataPoint(
    val id: Long,
    val time: Long,
    val details: String
)
