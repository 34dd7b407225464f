package dorlelor.app.com.yesmadamservices.utitlity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Small helpers shared by the screens: dialogs, field checks, image loading, unit conversion and
 * the device facts sent with each request.
 */
public class Utility {

    private static final long DOUBLE_CLICK_GUARD_MS = 1000;

    /**
     * A one-button dialog for the message. A message written as "Title_Message" shows its title
     * above the message.
     */
    public static AppDialog getAppDialog(Context context, String message) {
        int split = message == null ? -1 : message.indexOf('_');
        if (split > 0)
            return new AppDialog(context).setTitle(message.substring(0, split).trim()).setMessage(message.substring(split + 1).trim());
        return new AppDialog(context).setMessage(message);
    }

    /**
     * Disables the view for a second, so a quick second tap does not run its action twice.
     */
    public static void disableDoubleClick(final View v) {
        disableDoubleClick(v, DOUBLE_CLICK_GUARD_MS);
    }

    /**
     * Disables the view for the given time (ms).
     */
    public static void disableDoubleClick(final View v, long guardMs) {
        if (v == null) return;
        v.setEnabled(false);
        v.postDelayed(() -> v.setEnabled(true), guardMs);
    }

    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.trim().matches("[0-9]{10}");
    }

    public static boolean isValidName(String name) {
        return name != null && name.trim().matches("[A-Za-z][A-Za-z .']*");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float pxToDp(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static String toCamelCase(String text) {
        if (TextUtils.isEmpty(text)) return text;
        StringBuilder builder = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            if (word.isEmpty()) continue;
            if (builder.length() > 0) builder.append(' ');
            builder.append(word.substring(0, 1).toUpperCase(Locale.getDefault()))
                    .append(word.substring(1).toLowerCase(Locale.getDefault()));
        }
        return builder.toString();
    }

    /**
     * The class that called the method which called this one, used to tag requests by screen.
     */
    public static String getCallingClassName() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        return trace.length > 3 ? trace[3].getClassName() : Utility.class.getName();
    }

    public static String getTimeElapsed(long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static void hideKeyBoard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null)
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * True when the two views' rectangles on screen intersect.
     */
    public static boolean isViewOverlapping(View first, View second) {
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        Rect one = new Rect(a[0], a[1], a[0] + first.getWidth(), a[1] + first.getHeight());
        Rect two = new Rect(b[0], b[1], b[0] + second.getWidth(), b[1] + second.getHeight());
        return Rect.intersects(one, two);
    }

    /**
     * Softens a text view's glyphs (or restores them), as for a coupon already applied.
     */
    public static void blur(TextView view, boolean blur) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.getPaint().setMaskFilter(blur ? new BlurMaskFilter(view.getTextSize() / 3, BlurMaskFilter.Blur.NORMAL) : null);
        view.invalidate();
    }

    public static Uri getImageUri(Context context, Bitmap bitmap) {
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share", null);
        return path == null ? null : Uri.parse(path);
    }

    public static void goToPlayStore(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Opens a link from a notification or banner: web pages in a custom tab, anything else with
     * the app that handles it.
     */
    public static void processUrl(Context context, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            ChromeCustomTabs.openTab(context, url);
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.exception(e);
        }
    }

    // ----- images -----

    public static void setImage(String url, ImageView view) {
        setImage(url, R.drawable.placeholder, view);
    }

    public static void setImage(String url, int placeholder, ImageView view) {
        setImage(url, placeholder, view, false);
    }

    public static void setImage(String url, int placeholder, ImageView view, boolean circle) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (circle) options = options.circleCrop();
        load(view, url).apply(options).into(view);
    }

    public static void setImage(String url, ImageView view, boolean circle, boolean withPlaceholder) {
        RequestOptions options = new RequestOptions();
        if (withPlaceholder) options = options.placeholder(circle ? R.drawable.placeholder_round : R.drawable.placeholder);
        if (circle) options = options.circleCrop();
        load(view, url).apply(options).into(view);
    }

    public static void setImage(int resource, ImageView view) {
        setImage(resource, view, false);
    }

    public static void setImage(int resource, ImageView view, boolean circle) {
        RequestOptions options = circle ? new RequestOptions().circleCrop() : new RequestOptions();
        Glide.with(view.getContext()).load(resource).apply(options).into(view);
    }

    public static void setImageWithNoPlaceHolder(String url, ImageView view) {
        load(view, url).into(view);
    }

    public static void setImageHomeFooterBanner(String url, int placeholder, ImageView view) {
        load(view, url).apply(new RequestOptions().placeholder(placeholder).fitCenter()).into(view);
    }

    public static void setHomeProductBanner(String url, ImageView view) {
        load(view, url).apply(new RequestOptions().placeholder(R.drawable.placeholder).fitCenter()).into(view);
    }

    public static void initImageWithPlaceHolder(ImageView view) {
        view.setImageResource(R.drawable.placeholder);
    }

    private static RequestBuilder<android.graphics.drawable.Drawable> load(ImageView view, String url) {
        return Glide.with(view.getContext()).load(url);
    }

    // ----- device facts sent with requests -----

    public static String getMobileNo(Context context) {
        return PreferenceHandler.readString(context, "mobile", "");
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            Log.exception(e);
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The operator's mobile country code: the first three digits of the network operator.
     */
    public static String getMCC(Context context) {
        String operator = telephony(context) == null ? null : telephony(context).getNetworkOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /**
     * The operator's mobile network code: the digits after the country code.
     */
    public static String getMNC(Context context) {
        String operator = telephony(context) == null ? null : telephony(context).getNetworkOperator();
        return operator != null && operator.length() > 3 ? operator.substring(3) : "";
    }

    @SuppressWarnings("deprecation")
    public static String getLAC(Context context) {
        try {
            GsmCellLocation location = (GsmCellLocation) telephony(context).getCellLocation();
            return location == null ? "" : String.valueOf(location.getLac());
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static String getCellID(Context context) {
        try {
            GsmCellLocation location = (GsmCellLocation) telephony(context).getCellLocation();
            return location == null ? "" : String.valueOf(location.getCid());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, or "".
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getHostAddress() != null && address.getHostAddress().indexOf(':') < 0)
                        return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            Log.exception(e);
        }
        return "";
    }
}
