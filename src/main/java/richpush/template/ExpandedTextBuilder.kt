package richpush.template

import android.content.Context
import android.widget.RemoteViews
import com.moengage.richnotification.R
import content.MetaData
import richpush.model.Template
import richpush.util.LayoutUtils

/**
 * The expanded view with the template's own texts, when it has text and no image.
 */
internal class ExpandedTextBuilder(
    private val context: Context,
    private val template: Template,
    private val metaData: MetaData
) {
    fun build(): Boolean {
        val expanded = template.expanded ?: return false
        if (expanded.imageUrl != null || expanded.message.isNullOrEmpty()) return false
        val views = RemoteViews(
            context.packageName,
            LayoutUtils.selectLayout(R.layout.moe_rich_push_stylized_basic_big_text, R.layout.moe_rich_push_stylized_basic_big_text_big_layout)
        )
        val helper = RemoteViewsHelper()
        helper.applyTemplateLayout(views, template.colors, LayoutUtils.screenWidth(context), template.options)
        helper.applyAttributes(views, template, metaData.payload, true)
        helper.applyTemplateMeta(views, template, metaData.payload)
        metaData.notificationBuilder.setCustomBigContentView(views)
        return true
    }
}
