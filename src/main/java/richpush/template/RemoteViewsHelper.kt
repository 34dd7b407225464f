package richpush.template

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import com.moengage.richnotification.R
import content.MetaData
import model.NotificationPayload
import org.json.JSONObject
import richpush.model.Template
import java.text.DateFormat
import java.util.Date

/**
 * Fills the views of the rich notification layouts.
 */
internal class RemoteViewsHelper {

    /**
     * Text colors from the template; the layout takes at least the screen's width.
     */
    fun applyTemplateLayout(views: RemoteViews, colors: JSONObject?, screenWidth: Int, options: JSONObject?) {
        colors?.optString("title")?.takeIf { it.isNotEmpty() }?.let { views.setTextColor(R.id.title, Color.parseColor(it)) }
        colors?.optString("message")?.takeIf { it.isNotEmpty() }?.let { views.setTextColor(R.id.message, Color.parseColor(it)) }
        options?.optInt("messageMaxLines", 0)?.takeIf { it > 0 }?.let { views.setInt(R.id.message, "setMaxLines", it) }
        views.setInt(R.id.expandedRootView, "setMinimumWidth", screenWidth)
    }

    /**
     * The template's expanded texts, else the push's own; the summary only when expanded.
     */
    fun applyAttributes(views: RemoteViews, template: Template, payload: NotificationPayload, expanded: Boolean) {
        views.setTextViewText(R.id.title, template.expanded?.title ?: payload.content.title)
        views.setTextViewText(R.id.message, template.expanded?.message ?: payload.content.message)
        if (expanded && !payload.content.summary.isNullOrEmpty()) {
            views.setTextViewText(R.id.summary, payload.content.summary)
            views.setViewVisibility(R.id.summary, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.summary, View.GONE)
        }
    }

    fun addSmallIcon(context: Context, views: RemoteViews) {
        views.setViewVisibility(R.id.smallIcon, View.VISIBLE)
        views.setTextViewText(R.id.appName, context.applicationInfo.loadLabel(context.packageManager))
    }

    fun applyTemplateMeta(views: RemoteViews, template: Template, payload: NotificationPayload) {
        val received = payload.extras.getLong("MOE_MSG_RECEIVED_TIME", System.currentTimeMillis())
        views.setTextViewText(R.id.time, DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(received)))
    }

    fun applyBigTextStyle(views: RemoteViews, context: Context, metaData: MetaData) {
        views.setTextViewText(R.id.message, metaData.payload.content.message)
        views.setViewVisibility(R.id.message, View.VISIBLE)
    }
}
