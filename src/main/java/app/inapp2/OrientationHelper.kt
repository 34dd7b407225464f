package app.inapp2

import android.content.Context
import android.content.res.Configuration
import com.moengage.core.SdkConfig

internal object OrientationHelper {
    /**
     * Whether in-apps may be shown at all: the in-app module is enabled for the app.
     */
    fun isEnabled(context: Context): Boolean =
        ModuleChecker.getRepository(context, SdkConfig.getConfig()).isInAppEnabled()

    /**
     * The screen's current orientation, one of [Configuration.ORIENTATION_PORTRAIT] and
     * [Configuration.ORIENTATION_LANDSCAPE].
     */
    fun getOrientation(context: Context): Int = context.resources.configuration.orientation.let {
        if (it == Configuration.ORIENTATION_LANDSCAPE) it else Configuration.ORIENTATION_PORTRAIT
    }
}
