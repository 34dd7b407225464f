package richpush.template

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import utils.CoreUtils
import utils.GeneralUtils
import com.moengage.core.SdkConfig
import com.moengage.pushbase.push.MoEPushWorker
import com.moengage.richnotification.R
import app.push.notification.NotificationUtils
import content.MetaData
import logger.Logger
import richpush.action.Action
import richpush.action.CouponAction
import richpush.action.NavigationAction
import richpush.model.Template
import richpush.parser.TemplateParser
import model.TemplateMeta
import richpush.util.LayoutUtils
import richpush.util.TemplateValidator

class TemplateBuilder {

    private val logTag = "RichPush_2.4.0_TemplateBuilder"

    /**
     * Builds a big text style notification from the template.
     *
     * @param context activity or application context.
     * @param template the template associated with this notification.
     * @param metaData data parameters used to build this notification.
     */
    private fun buildBigTextStyleNotification(context: Context, template: Template, metaData: MetaData) {
        try {
            Logger.info("$logTag buildBigTextStyleNotification() : Building big text notification. $template")

            val layout: Int = LayoutUtils.selectLayout(R.layout.moe_rich_push_stylized_basic_big_text,
                    R.layout.moe_rich_push_stylized_basic_big_text_big_layout)
            val metaLayout = RemoteViews(context.packageName, layout)

            val viewsHelper = RemoteViewsHelper()

            metaLayout.setInt(R.id.message, "setMaxLines", 13)

            // A null style throws here. The catch below only logs it, so the notification keeps
            // its existing content without this custom view.
            if (template.style!!.background != null && !CoreUtils.isNullOrEmpty(template.style.background?.color)) {
                metaLayout.setInt(R.id.expandedRootView,
                        "setBackgroundColor",
                        Color.parseColor(template.style.background?.color))
            }

            viewsHelper.applyTemplateLayout(metaLayout,
                    template.colors,
                    LayoutUtils.screenWidth(context),
                    template.options)
            viewsHelper.applyAttributes(metaLayout, template, metaData.payload, true)

            // The icon resource is applied only when this value is not -1. It is read twice, once
            // for the check and once for the call.
            if (SdkConfig.getConfig().d.meta.smallIcon != -1) {
                metaLayout.setImageViewResource(R.id.smallIcon,
                        SdkConfig.getConfig().d.meta.smallIcon)
                viewsHelper.addSmallIcon(context, metaLayout)
            }
            viewsHelper.applyTemplateMeta(metaLayout, template, metaData.payload)

            if (metaData.payload.showBigText) {
                viewsHelper.applyBigTextStyle(metaLayout, context, metaData)
            }

            // Add action intent
            val notificationId: Int = metaData.notificationId
            // The extras were already rewritten by updateDefaultAction, so a tap carries the
            // coupon or navigation keys set there.
            val intent = NotificationUtils.buildTrackerIntent(context,
                    metaData.payload.extras,
                    notificationId)
            val contentIntent: PendingIntent = GeneralUtils.getActivityPendingIntent(context,
                    notificationId,
                    intent)
            metaLayout.setOnClickPendingIntent(R.id.expandedRootView, contentIntent)

            // Set custom content view
            metaData.notificationBuilder.setCustomBigContentView(metaLayout)
        } catch (e: Exception) {
            Logger.error("$logTag buildBigTextStyleNotification() : ", e)
        }
    }

    /**
     * Checks whether big text can be added to the notification. Big text is never added for
     * image banner templates; otherwise only when a big picture was added and expanded text was not.
     *
     * @return true, if big text can be added, false otherwise
     */
    private fun canAddBigText(template: Template, bigPictureAdded: Boolean, expandedTextAdded: Boolean): Boolean {
        // When style or type is null, the elvis branch applies the same rule as the fall-through.
        // Only "imageBanner" changes the result.
        template.style?.type?.let {
            if ("imageBanner" == it) {
                // image banner shouldn't have any text.
                return false
            }
        } ?: return bigPictureAdded && !expandedTextAdded
        return bigPictureAdded && !expandedTextAdded
    }

    /**
     * Adds a dismiss intent to the pending notification.
     *
     * @param context  application or activity context reference.
     * @param template the template for the notification.
     * @param metaData data parameters used for the notification.
     */
    private fun addDismissIntent(context: Context, template: Template, metaData: MetaData) {
        // The broadcast goes to the push worker. It copies every payload extra so the clear event
        // carries the same data as the notification.
        val intent = Intent(context, MoEPushWorker::class.java)
        intent.putExtras(metaData.payload.extras)

        // This is built the same way as the meta stored in the payload in buildTemplate.
        val templateMeta = TemplateMeta(template.templateId, -1, -1)
        intent.putExtra("moe_template_meta", TemplateMeta.serialize(templateMeta))
        intent.action = "ACTION_NOTIFICATION_CLEARED"
        val deletePendingIntent = GeneralUtils.getBroadcastPendingIntent(context,
                metaData.notificationId or 0x1f5,
                intent)
        metaData.notificationBuilder.setDeleteIntent(deletePendingIntent)
    }

    /**
     * Updates the bundle with the coupon code in the Default action.
     *
     * @param metaData data parameters used for the notification.
     * @param action   the action assigned to the template style.
     */
    private fun updateCouponActionInPayload(metaData: MetaData, action: Action) {
        if (action !is CouponAction) return

        Logger.info("$logTag updateCouponActionInPayload() : Coupon Action: $action")

        val extras: Bundle = metaData.payload.extras

        extras.putString("gcm_show_dialog", "true")
        extras.putString("gcm_coupon_code", action.code)
    }

    /**
     * Default action for a template is mandatory.
     *
     * The handled action types are: coupon, navigate.
     *
     * @param template the template associated with this notification.
     * @param metaData data parameters used for the notification.
     */
    private fun updateDefaultAction(template: Template, metaData: MetaData) {
        // This exception, like the empty-url one in updateNavigationAction, reaches
        // buildTemplate's catch, so the template is rejected and false is returned.
        val size: Int = template.defaultActions.size
        if (size == 0) {
            throw IllegalStateException("Default action cannot be empty.")
        }

        // Remove previous extras.
        val extras: Bundle = metaData.payload.extras
        extras.remove("gcm_notificationType")
        extras.remove("gcm_activityName")
        extras.remove("gcm_webUrl")
        extras.remove("moe_webUrl")
        extras.remove("gcm_show_dialog")
        extras.remove("gcm_coupon_code")

        // Add values needed to handle default action
        for (action in template.defaultActions) {
            when (action.type) {
                "coupon" -> updateCouponActionInPayload(metaData, action)
                "navigate" -> updateNavigationAction(metaData, action)
                else -> Logger.info("$logTag updateDefaultAction() : Not a valid default action.")
            }
        }
    }

    /**
     * Updates the bundle with the navigation link (screen, deeplink or rich landing url) in the Default action.
     *
     * @param metaData data parameters used for the notification.
     * @param action   the navigation action.
     */
    private fun updateNavigationAction(metaData: MetaData, action: Action) {
        if (action !is NavigationAction) return

        Logger.info("$logTag updateNavigationAction() : Navigation Action: $action")

        if (CoreUtils.isNullOrEmpty(action.url)) {
            throw IllegalStateException("Navigation url cannot be null")
        }

        // An unknown navigationType sets no navigation keys, because they were all removed in
        // updateDefaultAction.
        when (action.navigationType) {
            // This is activity navigation, pass url as activity name.
            "screenName" -> {
                metaData.payload.extras.putString("gcm_notificationType",
                        "normal notification")
                metaData.payload.extras.putString("gcm_activityName", action.url)
                val options: Bundle? = action.extras
                if (options != null) {
                    // Option keys are merged straight into the payload and replace any existing
                    // keys with the same names.
                    metaData.payload.extras.putAll(options)
                }
            }
            // This is deep linking navigation, append options to the url.
            "deepLink" -> {
                metaData.payload.extras.putString("gcm_notificationType",
                        "gcm_webNotification")
                val builder: Uri.Builder = Uri.parse(action.url).buildUpon()
                val options: Bundle? = action.extras
                if (options != null) {
                    for (key in options.keySet()) {
                        val value = options[key] ?: continue
                        builder.appendQueryParameter(key, value.toString())
                    }
                }
                metaData.payload.extras.putString("moe_webUrl", builder.build().toString())
            }
            "richLanding" -> {
                metaData.payload.extras.putString("gcm_notificationType", "normal notification")
                metaData.payload.extras.putString("gcm_webUrl", action.url)
                metaData.payload.extras.putString("gcm_activityName", "com.moe.pushlibrary.activities.MoEActivity")
            }
        }
    }

    /**
     * Builds a rich push notification from the template. It checks, if template is valid
     * (see [TemplateValidator]), then parses it and generates templates. Default
     * action is added as well. The templates are built by [BigPictureBuilder] and
     * [ExpandedTextBuilder].
     *
     * @param context activity or application context.
     * @param metaData data parameters used to build this notification.
     * @return true, if template was built successfully, false otherwise.
     */
    fun buildTemplate(context: Context, metaData: MetaData): Boolean {
        try {
            Logger.info("$logTag buildTemplate() : Will attempt to build template.")
            if (!TemplateValidator.getInstance().isValid(context, metaData.payload)) return false

            val parser = TemplateParser()
            val template: Template? = parser.parse(metaData.payload)
            if (template == null) {
                // Template could not be parsed.
                return false
            }
            Logger.info("$logTag buildTemplate() : Template: $template")

            // This runs before the builders and before the meta is stored, so every later step
            // sees the rewritten extras.
            updateDefaultAction(template, metaData)
            val templateMeta = TemplateMeta(template.templateId, -1, -1)
            metaData.payload.extras.putString("moe_template_meta",
                    TemplateMeta.serialize(templateMeta))
            Logger.info("$logTag buildTemplate() : Updated payload: ")
            CoreUtils.logBundle(logTag, metaData.payload.extras)

            // Build the big picture and expanded text templates.
            val bigPictureAdded: Boolean = BigPictureBuilder(context, template, metaData).build()
            val expandedTextAdded: Boolean = ExpandedTextBuilder(context, template, metaData).build()

            // When neither builder succeeds, the method returns before a dismiss intent is
            // attached.
            if (!bigPictureAdded && !expandedTextAdded) return false

            // Big text is drawn only alongside a big picture and never over expanded text.
            if (canAddBigText(template, bigPictureAdded, expandedTextAdded)) {
                Logger.info("$logTag buildTemplate() : Will add big text to notification")
                buildBigTextStyleNotification(context, template, metaData)
            }
            val templateAdded: Boolean = bigPictureAdded || expandedTextAdded
            // The dismiss intent is set only after at least one template part was built.
            if (templateAdded) {
                addDismissIntent(context, template, metaData)
            }
            return templateAdded
        } catch (e: Exception) {
            Logger.error("$logTag buildTemplate() : ", e)
            return false
        }
    }

}
