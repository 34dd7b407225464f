/* Stand-in for the push SDK's in-app controller: it runs the project's in-app tasks (app.inapp3), shows the campaigns they pick on the current screen, and tells the app's listener (inapp.InAppHelper). */
package com.moengage.inapp.internal

import action.InAppAction
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.inapp.model.HtmlCampaign
import app.inapp.model.InAppWidget
import app.inapp.model.NativeCampaign
import app.inapp2.ModuleChecker
import app.inapp3.AppOpenTask
import app.inapp3.ShowInAppTask
import app.inapp3.ShowSelfHandledInAppTask
import app.inapp3.ShowTriggerInAppTask
import app.inapp3.UpdateCampaignStateTask
import campaign.Campaign
import com.moengage.core.SdkConfig
import com.moengage.core.internal.utils.DeviceUtils
import com.moengage.inapp.internal.model.enums.StateUpdateType
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.model.CustomAction
import com.moengage.inapp.model.SelfHandledCampaign
import executor.TaskQueue
import inapp.InAppHelper
import inapp.meta.InAppCampaignData
import logger.Logger
import model.EventPayload
import org.json.JSONObject
import state.StateManager
import java.util.concurrent.CopyOnWriteArrayList
import app.inapp.model.InAppCampaign as CampaignPayload
import campaign.InAppCampaign as ListenerCampaign

internal class InAppController private constructor() {
    private val tag = "InApp_InAppController"
    private val mainThread = Handler(Looper.getMainLooper())
    private val pendingEvents = CopyOnWriteArrayList<EventPayload>()

    @Volatile
    private var context: Context? = null

    @Volatile
    private var synced = false

    @Volatile
    private var showPending = false

    @Volatile
    private var selfHandledPending = false

    /** The in-app showing now: no other opens over it while its screen lasts. */
    private var showing: Dialog? = null

    /** The screen the user is on. */
    fun r(): String? = StateManager.currentActivityName

    /** Whether the campaigns were synced since the app opened, so in-apps can be evaluated. */
    fun y(): Boolean = synced

    /** A self-handled campaign was asked for before the sync; it is fetched once the sync ends. */
    fun X(pending: Boolean) {
        selfHandledPending = pending
    }

    /** An in-app was asked for before the sync; it is shown once the sync ends. */
    fun Y(pending: Boolean) {
        showPending = pending
    }

    fun g0(context: Context) {
        remember(context)
        TaskQueue.getInstance().addTask { ShowInAppTask(context).show2() }
    }

    fun h0(context: Context) {
        remember(context)
        TaskQueue.getInstance().addTask { ShowSelfHandledInAppTask(context).show3() }
    }

    /** Stores the campaign meta the sync fetched. */
    fun P(context: Context) {
        remember(context)
        ModuleChecker.getRepository(context, SdkConfig.getConfig()).saveFetchedMeta()
    }

    /** Events tracked before the sync ended, whose triggered campaigns are still to be looked at. */
    fun u(): MutableList<EventPayload> = pendingEvents

    fun i0(context: Context, event: EventPayload) = ShowTriggerInAppTask(context, event).show4()

    /** The sync ended: what was asked for meanwhile is done now. */
    fun n() {
        synced = true
        pendingEvents.clear()
        val context = context ?: return
        if (showPending) {
            showPending = false
            g0(context)
        }
        if (selfHandledPending) {
            selfHandledPending = false
            h0(context)
        }
    }

    /** Hands a self-handled campaign to the app's listener. */
    fun O(campaign: NativeCampaign) {
        val info = ListenerCampaign(
            campaign.campaignId, campaign.campaignName, null,
            SelfHandledCampaign(campaign.customPayload, toMap(campaign.customPayload))
        )
        mainThread.post { InAppHelper.getInstance().listener.onSelfHandledAvailable(info) }
    }

    /** Shows the campaign on the current screen; a test campaign comes without its meta. */
    fun k(context: Context, campaign: Campaign?, payload: CampaignPayload) {
        val activity = StateManager.getInstance(context).getCurrentActivity() ?: run {
            Logger.info("$tag k() : no screen to show ${payload.campaignId} on")
            return
        }
        mainThread.post { show(activity, campaign, payload) }
    }

    // region entry points of the core (inapp.InAppDisplayManager)
    fun onAppOpen(context: Context) {
        remember(context)
        AppOpenTask(context).execute2()
    }

    fun onEvent(context: Context, event: EventPayload) {
        if (synced) ShowTriggerInAppTask(context, event).show4() else pendingEvents.add(event)
    }

    fun onAppClose(context: Context) = ModuleChecker.getRepository(context, SdkConfig.getConfig()).uploadStats()

    fun onLogout(context: Context) {
        val repository = ModuleChecker.getRepository(context, SdkConfig.getConfig())
        repository.clearCampaigns()
        resync(context)
    }

    fun resync(context: Context) {
        ModuleChecker.getRepository(context, SdkConfig.getConfig()).resetSync()
        synced = false
    }

    fun showTestCampaign(context: Context, campaignId: String) {
        val repository = ModuleChecker.getRepository(context, SdkConfig.getConfig())
        val payload = repository.getTestCampaign(
            InAppCampaignData(repository.getBaseRequest(), campaignId, DeviceUtils.getDeviceType(context))
        ) ?: return
        k(context, null, payload)
    }
    // endregion

    private fun remember(context: Context) {
        this.context = context.applicationContext ?: context
    }

    private fun show(activity: Activity, campaign: Campaign?, payload: CampaignPayload) {
        if (activity.isFinishing || showing?.isShowing == true && showing?.ownerActivity?.isDestroyed == false) return
        val info = ListenerCampaign(payload.campaignId, payload.campaignName, null, null)
        val dialog = Dialog(activity)
        val accepted = booleanArrayOf(false)
        val content: View = when (payload) {
            is HtmlCampaign -> WebView(activity).apply {
                loadDataWithBaseURL(null, payload.htmlContent, "text/html", "utf-8", null)
            }
            is NativeCampaign -> nativeView(activity, payload, dialog, accepted)
            else -> return
        }
        dialog.setContentView(content)
        dialog.setCancelable(payload !is NativeCampaign || payload.dismissible)
        dialog.setOnDismissListener {
            InAppHelper.getInstance().listener.onClosed(info)
            if (!accepted[0]) InAppHelper.getInstance().observers.forEach { it.onCampaignDismissed(info) }
        }
        dialog.show()
        showing = dialog.apply { setOwnerActivity(activity) }
        if (campaign != null) updateState(activity, StateUpdateType.SHOWN, payload.campaignId)
        InAppHelper.getInstance().listener.onShown(info)
    }

    private fun nativeView(activity: Activity, payload: NativeCampaign, dialog: Dialog, accepted: BooleanArray): View {
        val layout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        for (details in payload.primaryContainer?.widgets ?: emptyList()) {
            val widget = details.element as? InAppWidget ?: continue
            val view = when (widget.viewType) {
                ViewType.BUTTON -> Button(activity).apply { text = widget.component.content }
                else -> TextView(activity).apply { text = widget.component.content }
            }
            if (!widget.actions.isNullOrEmpty()) {
                view.setOnClickListener {
                    accepted[0] = true
                    onClick(activity, payload, widget.actions, dialog)
                }
            }
            layout.addView(view)
        }
        return layout
    }

    /**
     * A navigation goes to the app's listener first and opens its url only when the listener
     * did not handle it; a custom action goes to the listener. Every tap counts as a click, and
     * the campaign is then accepted, not dismissed.
     */
    private fun onClick(activity: Activity, payload: NativeCampaign, actions: List<InAppAction>, dialog: Dialog) {
        val listener = InAppHelper.getInstance().listener
        var info = ListenerCampaign(payload.campaignId, payload.campaignName, null, null)
        for (action in actions) {
            val pairs = toMap(action.payload.optJSONObject("kv_pairs")?.toString())
            when (action.actionType) {
                "navigate" -> {
                    val url = action.payload.optString("url")
                    info = ListenerCampaign(payload.campaignId, payload.campaignName, null,
                        SelfHandledCampaign(action.payload.toString(), pairs + ("url" to url)))
                    if (!listener.onNavigation(info) && url.isNotEmpty()) {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
                "custom_action" -> {
                    info = ListenerCampaign(payload.campaignId, payload.campaignName, CustomAction(pairs), null)
                    listener.onCustomAction(info)
                }
            }
        }
        updateState(activity, StateUpdateType.CLICKED, payload.campaignId)
        InAppHelper.getInstance().observers.forEach { it.onCampaignAccepted(info) }
        dialog.dismiss()
    }

    private fun updateState(context: Context, type: StateUpdateType, campaignId: String) {
        val appContext = context.applicationContext
        TaskQueue.getInstance().addTask { UpdateCampaignStateTask(appContext, type, campaignId, false).update3() }
    }

    private fun toMap(json: String?): Map<String, Any> {
        val parsed = try {
            JSONObject(json ?: return emptyMap())
        } catch (e: Exception) {
            return emptyMap()
        }
        return parsed.keys().asSequence().associateWith { parsed.get(it) }
    }

    companion object {
        private val instance = InAppController()

        @JvmStatic
        fun getInstance(): InAppController = instance
    }
}
