package richpush.template

import android.content.Context
import android.widget.RemoteViews
import app.push.notification.NotificationUtils
import com.moengage.richnotification.R
import content.MetaData
import richpush.model.Template
import richpush.util.LayoutUtils
import utils.CoreUtils

/**
 * The expanded view with the template's image; false when there is no image or it can't be
 * fetched.
 */
internal class BigPictureBuilder(
    private val context: Context,
    private val template: Template,
    private val metaData: MetaData
) {
    fun build(): Boolean {
        val url = template.expanded?.imageUrl ?: return false
        val bitmap = NotificationUtils.scaleBitmapToDeviceSpecs(context, CoreUtils.downloadBitmap(url)) ?: return false
        val views = RemoteViews(context.packageName, R.layout.moe_rich_push_stylized_basic_big_picture)
        val helper = RemoteViewsHelper()
        helper.applyTemplateLayout(views, template.colors, LayoutUtils.screenWidth(context), template.options)
        if (template.style?.type == "imageBanner") {
            views.setViewVisibility(R.id.title, android.view.View.GONE)
            views.setViewVisibility(R.id.message, android.view.View.GONE)
        } else {
            helper.applyAttributes(views, template, metaData.payload, true)
        }
        views.setImageViewBitmap(R.id.bigPicture, bitmap)
        metaData.notificationBuilder.setCustomBigContentView(views)
        return true
    }
}
