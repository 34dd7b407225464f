/*
 * Holds static helpers for in-app display: the screen and status bar sizes from resources, a
 * view's natural size, whether Glide's GIF classes can be loaded, a width comparison, and a debug
 * dump of the current screen, context and delay settings. The private constructor keeps the class
 * from being instantiated.
 */
package app.inapp2;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import utils.CoreUtils;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.inapp.internal.InAppController;

import java.util.ArrayList;
import java.util.List;

import logger.Logger;

import app.inapp.model.DelayConfig;
import app.inapp.model.ViewDimension;

/**
 * Utility class for in-app.
 *
 */
public class InAppUtils {

    /**
     * Both class names must load for GIF support to be reported.
     */
    private final static String[] glideClassNames={
            "com.bumptech.glide.load.resource.gif.GifDrawable","com.bumptech.glide.Glide"}; // no I18N

    private static final ArrayList<String> unsupportedManufacturers = new ArrayList<>();

    static {
        unsupportedManufacturers.add("HMD Global");
        unsupportedManufacturers.add("OnePlus");
    }

    private InAppUtils() { }

    public static ViewDimension getScreenSize(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return new ViewDimension(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform defines no such dimen, so the height falls
        // back to 0 instead of failing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android"); // no I18N
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static ViewDimension measureView(View view) {
        // UNSPECIFIED in both directions lets the view report the size it wants with no parent
        // limit, and this call updates the view's measured size as a side effect.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return new ViewDimension(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Loads each Glide class without initializing it; a missing class throws, and that is caught
     * and logged, so the result is false unless every class loads.
     */
    public static boolean hasGifSupport2() {
        try {
            ClassLoader loader = InAppUtils.class.getClassLoader();
            for (String className : glideClassNames) {
                Class<?> clazz = Class.forName(className, false, loader);
                if (clazz == null) {
                    return false;
                }
            }
            return true;
        } catch (Exception | NoClassDefFoundError e) {
           Logger.debug("InApp_5.2.1_InAppUtils hasGifSupport() Glide library not found");
        }catch (Throwable e){
            Logger.debug("InApp_5.2.1_InAppUtils hasGifSupport() Glide library not found");
        }
        return false;
    }

    /**
     * True only when second is strictly narrower than first; equal widths give false.
     */
    public static boolean isNarrower(ViewDimension first, ViewDimension second) {
        return second.width < first.width;
    }

    public static void logCurrentInAppState2(Context context) {
        Logger.debug("InApp_5.2.1_InAppUtils logCurrentInAppState() : Current Activity Name: " + InAppController.getInstance().r());
        List<String> currentContext = MoEHelper.getInstance(context).c();
        if (currentContext != null) {
            Logger.debug("InApp_5.2.1_InAppUtils logCurrentInAppState() : Current context: " + currentContext);
        } else {
            Logger.debug("InApp_5.2.1_InAppUtils logCurrentInAppState() : No context set.");
        }
        // Reads the delay config from the repository built from the global SDK config, only to log
        // its global delay and formatted times.
        DelayConfig currentDelayConfig = ModuleChecker.Companion
                .getRepository(context, com.moengage.core.SdkConfig.getConfig())
                .getDelayConfig();

        Logger.debug("InApp_5.2.1_InAppUtils logCurrentInAppState() : Global Delay: " + currentDelayConfig.globalDelay +
                "\n Last campaign shown at: " + CoreUtils.formatTime(currentDelayConfig.lastInAppShownTime) +
                "\n Current time: " + CoreUtils.formatTime(currentDelayConfig.currentTime));
    }
}
