/*
 * Success flag plus optional UisData that stays null unless supplied.
 */
package app.sync

internal data class UisResponse(
    val isSuccess: Boolean,
    val uisData: UisData? = null
)
