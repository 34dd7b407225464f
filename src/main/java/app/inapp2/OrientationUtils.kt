package app.inapp2

import android.content.res.Configuration
import com.moengage.inapp.internal.model.enums.ScreenOrientation

internal object OrientationUtils {
    /**
     * Whether a campaign made for the given orientations can show in the current one.
     */
    @JvmStatic
    fun isOrientationSupported(currentOrientation: Int, supportedOrientations: Set<ScreenOrientation>): Boolean {
        val current = if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) ScreenOrientation.LANDSCAPE
        else ScreenOrientation.PORTRAIT
        return supportedOrientations.contains(current)
    }
}
