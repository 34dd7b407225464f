/*
 * Inbox entry whose fields are fixed except isClicked, held as an Int.
 */
package model

data class InboxData(
    val id: Long,
    val campaignId: String,
    var isClicked: Int,
    val tag: String,
    val receivedTime: Long,
    val expiry: Long,
    val payload: String
)
