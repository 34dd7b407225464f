package app.push.notification

import android.content.Context
import app.campaign.store.LocalCampaignStore
import com.moengage.core.SdkConfig

/**
 * Gives the store of received pushes and the notification inbox.
 */
class MessageStoreHolder private constructor() {
    fun getStore(context: Context, config: SdkConfig): LocalCampaignStore = LocalCampaignStore(context)

    companion object {
        @JvmField
        val store = MessageStoreHolder()
    }
}
