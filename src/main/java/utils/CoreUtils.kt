package utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import api.EventBuilder
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.SdkConfig
import logger.Logger
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object CoreUtils {
    private const val ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /**
     * Blank counts as empty here.
     */
    @JvmStatic
    fun isEmptyString(value: String?): Boolean = value == null || value.trim().isEmpty()

    @JvmStatic
    fun currentMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTime(): Long = currentMillis()

    /**
     * The current time in seconds, the unit of the in-app delays and sync intervals.
     */
    @JvmStatic
    fun now(): Long = currentMillis() / 1000

    @JvmStatic
    fun currentISOTime(): String = isoFormat().format(Date())

    @JvmStatic
    fun getCurrentTimeString(): String = currentISOTime()

    /**
     * A time in seconds as a readable local date and time.
     */
    @JvmStatic
    fun formatTime(seconds: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(seconds * 1000))

    @JvmStatic
    fun generateId(): String = UUID.randomUUID().toString()

    internal fun isoFormat(): SimpleDateFormat =
        SimpleDateFormat(ISO_FORMAT, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Tracks an event with one attribute holding the given value, e.g. the name of the screen
     * started.
     */
    @JvmStatic
    fun trackEvent(eventName: String, value: String, context: Context) {
        MoEHelper.getInstance(context).trackEvent(eventName, EventBuilder().addAttribute("ACTIVITY_NAME", value))
    }

    /**
     * Empty when Android id tracking is turned off in the config.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String {
        if (!SdkConfig.getConfig().f.isAndroidIdTrackingEnabled) return ""
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * Null when carrier tracking is turned off or the device has no carrier.
     */
    @JvmStatic
    fun getCarrierName(context: Context): String? {
        if (!SdkConfig.getConfig().f.isCarrierTrackingEnabled) return null
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return manager?.networkOperatorName?.takeIf { it.isNotEmpty() }
    }

    /**
     * "wifi", "cellular" or "ethernet"; null when offline or unknown.
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun getNetworkType(context: Context): String? {
        return try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return null
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> null
            }
        } catch (e: Exception) {
            Logger.error("Core_CoreUtils getNetworkType() : ", e)
            null
        }
    }

    /**
     * Shows the message with the coupon code; "Copy" puts the code on the clipboard.
     */
    @JvmStatic
    fun showCouponDialog(message: String?, couponCode: String?, activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(message + "\n\n" + couponCode)
            .setPositiveButton(android.R.string.copy) { dialog, _ ->
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("coupon code", couponCode))
                dialog.dismiss()
            }
            .show()
    }

    @JvmStatic
    fun showMessageDialog(message: String?, activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Null when the url is empty or the image can't be fetched or decoded.
     */
    @JvmStatic
    fun downloadBitmap(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            Logger.error("Core_CoreUtils downloadBitmap() : ", e)
            null
        }
    }

    @JvmStatic
    fun mapToBundle(map: Map<String, String>?): Bundle? {
        if (map == null) return null
        val bundle = Bundle()
        for ((key, value) in map) bundle.putString(key, value)
        return bundle
    }

    @JvmStatic
    fun logBundle(tag: String, bundle: Bundle?) {
        if (bundle == null) return
        for (key in bundle.keySet()) Logger.verbose("$tag $key : ${bundle.get(key)}")
    }
}
