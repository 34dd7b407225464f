/* Stand-in for the push SDK's in-app component: what the in-app module works with for one app. */
package com.moengage.core.internal.di

import android.content.Context
import com.moengage.core.SdkConfig
import com.moengage.inapp.internal.repository.InAppRepository

internal class InAppComponent(
    val context: Context,
    val sdkConfig: SdkConfig
) {
    val repository = InAppRepository(context, sdkConfig)
}
