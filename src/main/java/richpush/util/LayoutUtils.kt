package richpush.util

import android.content.Context
import android.os.Build

object LayoutUtils {
    /**
     * From Android 7 custom notification views sit in the system's frame, which wants the bigger
     * layout.
     */
    fun selectLayout(layout: Int, layoutFromNougat: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) layoutFromNougat else layout

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
