/*
 * Pairs a native campaign payload with an Android View instance.
 */
package app.inapp.model

import android.view.View

internal class CampaignView(
        val nativeCampaignPayload: NativeCampaign,
        val view: View
)
