/*
 * Toggles a target view between full-screen and normal size by rewriting its layout params, then
 * notifies the registered player full-screen listeners after each real change. A private flag
 * tracks the current mode, so repeated enter or exit calls are ignored, and toggleFullScreen
 * simply dispatches on that flag.
 */
package fullscreen

import android.view.View
import android.view.ViewGroup
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener as FullScreenListener

class FullScreenHandler(private val targetView: View) {

    /**
     * Being a HashSet, adding the same listener twice registers it only once, and add then returns
     * false.
     */
    private val listeners = HashSet<FullScreenListener>()
    private var isFullScreen = false

    fun addFullScreenListener(fullScreenListener: FullScreenListener): Boolean {
        return listeners.add(fullScreenListener)
    }

    fun enterFullScreen() {
        // This guard makes a second enter call a no-op, so listeners are not notified twice.
        if (isFullScreen) {
            return
        }

        isFullScreen = true

        val layoutParams: ViewGroup.LayoutParams = targetView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the params is what makes the view apply the changed size.
        targetView.layoutParams = layoutParams

        for (fullScreenListener in listeners) {
            fullScreenListener.onYouTubePlayerEnterFullScreen()
        }
    }

    fun exitFullScreen() {
        if (!isFullScreen) {
            return
        }

        isFullScreen = false

        val layoutParams: ViewGroup.LayoutParams = targetView.layoutParams
        // Exit restores a wrap-content height but keeps the width at match-parent.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        targetView.layoutParams = layoutParams

        for (fullScreenListener in listeners) {
            fullScreenListener.onYouTubePlayerExitFullScreen()
        }
    }

    fun removeFullScreenListener(fullScreenListener: FullScreenListener): Boolean {
        return listeners.remove(fullScreenListener)
    }

    fun toggleFullScreen() {
        if (isFullScreen) {
            exitFullScreen()
        } else {
            enterFullScreen()
        }
    }
}
