/*
 * Declares a single callback, onReady, which receives an Android Context.
 */
package callbacks

import android.content.Context

internal interface BackgroundListener {
    fun onReady(context: Context)
}
