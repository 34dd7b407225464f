/* Stand-in for the push SDK's in-app module: removes the downloaded files of HTML campaigns, through the project's LocalDataCleaner. */
package com.moengage.inapp.internal.repository

import android.content.Context
import app.sdk.LocalDataCleaner

class HtmlAssetsCleaner(private val context: Context) {
    fun removeAssets(campaignIds: Set<String>) {
        val cleaner = LocalDataCleaner(context)
        campaignIds.forEach { cleaner.deleteDirectory("html/$it") }
    }
}
