/*
 * Decides, when the app opens, whether stored campaign data needs refreshing, and refreshes it
 * when due. execute2 first loads the repository and controller into lateinit fields, which
 * isSyncDue, syncMeta2 and clearHtmlAssetsCache2 all read, so those helpers work only after
 * execute2 has assigned them. If the stored last sync time is old enough, the HTML assets are
 * pruned and the time is reset. The evaluator then decides whether the meta sync itself runs, and
 * if it does not, the task returns early. Any exception is logged and not rethrown.
 */
package app.inapp3

import android.content.Context
import app.inapp2.InAppEvaluator
import app.inapp2.ModuleChecker
import utils.CoreUtils
import com.moengage.core.internal.utils.DeviceUtils
import com.moengage.core.SdkConfig
import com.moengage.inapp.internal.InAppController
import com.moengage.inapp.internal.model.enums.InAppType
import logger.Logger
import com.moengage.inapp.internal.repository.HtmlAssetsCleaner
import com.moengage.inapp.internal.repository.InAppRepository

internal class AppOpenTask(private val context: Context) {
    private val tag = "InApp_5.2.1_AppOpenJob"
    /**
     * Both fields are assigned at the start of execute2, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: InAppController
    private lateinit var repository: InAppRepository

    fun execute2() {
        try {
            val evaluator = InAppEvaluator()
            repository = ModuleChecker.getRepository(context, SdkConfig.getConfig())
            controller = InAppController.getInstance()
            val currentTime = CoreUtils.now()
            // The asset clean-up and the new last sync time happen before the delay check, so they
            // take effect even when the meta sync below is skipped.
            if (isSyncDue(currentTime)) {
                clearHtmlAssetsCache2()
                repository.setLastSyncTime(currentTime)
            }
            // This takes a fresh CoreUtils.now() rather than currentTime, and when the evaluator
            // returns false, the task ends after logging the next sync time.
            if (!evaluator.isDelayPassed(
                    repository.getNextSyncTime(), CoreUtils.now(),
                    repository.getSyncInterval(), controller.y()
                )
            ) {
                Logger.info(
                    "$tag execute() : Serve sync not required. Next Sync will happen at: ${
                        CoreUtils.formatTime(repository.getNextSyncTime())
                    }"
                )
                return
            }
            syncMeta2()
        } catch (e: Exception) {
            Logger.error("$tag execute() : ", e)
        }
    }

    /**
     * The comparison is strict: with a last sync time of 1000, a currentTime of 1900 gives false
     * and 1901 gives true.
     */
    private fun isSyncDue(currentTime: Long): Boolean {
        return repository.getLastSyncTime() + 900L < currentTime
    }

    private fun syncMeta2() {
        Logger.info("$tag syncMeta() : fetching camapign meta ...")
        // Campaigns and interactions are cleared, and the controller calls are made, only when
        // shouldSync accepts this device type; controller.n() runs in either case.
        if (repository.shouldSync(DeviceUtils.getDeviceType(context))) {
            repository.clearCampaigns()
            repository.clearInteractions()
            controller.P(context)
            controller.u().forEach {
                controller.i0(context, it)
            }
        }
        controller.n()
    }

    private fun clearHtmlAssetsCache2() {
        Logger.info("$tag clearHtmlAssetsCache() : clearing html assets folder ...")
        // Collects the ids of stored campaigns whose type is HTML, as a set with no duplicates,
        // and hands that set to removeAssets.
        val currentCampaigns = repository.getCampaigns().filter {
            it.campaignMeta.inAppType == InAppType.HTML
        }.map { it.campaignMeta.campaignId }.toSet()
        HtmlAssetsCleaner(context).removeAssets(currentCampaigns)
    }
}
