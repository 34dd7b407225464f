/*
 * Singleton that checks whether an in-app request may proceed before handing it to the shared
 * InAppController. Both request methods take the same path: the module repository's isInAppEnabled
 * check, then the controller's y() check, then delegation with the context. When y() returns
 * false, the method passes true to X or Y and returns without delegating. Any exception is logged,
 * not thrown. The registered listener and the observer set are only held here.
 */
package inapp

import android.content.Context
import app.inapp.CampaignCallback
import app.inapp.DefaultInAppListener
import com.moengage.core.SdkConfig
import com.moengage.inapp.internal.InAppController
import app.inapp2.ModuleChecker
import logger.Logger

class InAppHelper private constructor() {

    private val tag = "InApp_5.2.1_MoEInAppHelper"
    /**
     * Starts as a plain DefaultInAppListener; only registerListener replaces it, and each call
     * overwrites the previous one.
     */
    var listener: DefaultInAppListener = DefaultInAppListener()
        private set
    /**
     * LinkedHashSet keeps insertion order and ignores a callback already present.
     */
    val observers: MutableSet<CampaignCallback> = LinkedHashSet()

    fun fetchSelfHandledInApp(context: Context) {
        try {
            Logger.verbose("$tag getSelfHandledInApp() : Inside getSelfHandledInApp() will try to return in-app if possible.")
            // The repository is fetched on every call with the current SdkConfig, so a disabled
            // module ends the request before the controller is touched.
            if (!ModuleChecker.getRepository(context, SdkConfig.getConfig()).isInAppEnabled()) {
                Logger.verbose("$tag getSelfHandledInApp() : InApp Module is disabled. Cannot show in-app.")
                return
            }
            if (!InAppController.getInstance().y()) {
                Logger.verbose("$tag getSelfHandledInApp() : Either campaign sync is pending or campaign cannot be shown because of global delay.")
                InAppController.getInstance().X(true)
                return
            }

            Logger.verbose("$tag getSelfHandledInApp() : Will try to return self handled in-app.")
            InAppController.getInstance().h0(context)
        } catch (e: Exception) {
            Logger.error("$tag getSelfHandledInApp() : ", e)
        }
    }

    fun registerListener(listener: DefaultInAppListener) {
        this.listener = listener
    }

    /**
     * Mirrors fetchSelfHandledInApp but ends in Y and g0 instead of X and h0.
     */
    fun showInApp2(context: Context) {
        try {
            Logger.verbose("$tag showInApp() : Inside showInApp() will try to show in-app if possible.")
            if (!ModuleChecker.getRepository(context, SdkConfig.getConfig()).isInAppEnabled()) {
                Logger.verbose("$tag showInApp() : InApp Module is disabled. Cannot show in-app.")
                return
            }
            if (!InAppController.getInstance().y()) {
                Logger.verbose("$tag showInApp() : Either campaign sync is pending or campaign cannot be shown because of global delay.")
                InAppController.getInstance().Y(true)
                return
            }

            Logger.verbose("$tag showInApp() : Will try to show in-app")
            InAppController.getInstance().g0(context)
        } catch (e: Exception) {
            Logger.error("$tag showInApp() : ", e)
        }
    }

    companion object {
        /**
         * Null until the first getInstance call and never reset afterwards.
         */
        private var instance: InAppHelper? = null

        // Lazily creates the shared instance with double-checked locking.
        @JvmStatic
        @JvmName("getSharedInstance")
        fun getInstance(): InAppHelper {
            return instance ?: synchronized(InAppHelper::class.java) {
                val helper = instance ?: InAppHelper()
                instance = helper
                helper
            }
        }
    }
}
