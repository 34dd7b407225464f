/*
 * Handles MoEngage push callbacks: each received notification is copied field by field into a
 * NotificationTable row and the last-notification time is recorded on App, while a tap is
 * redirected to SplashActivity with the payload as intent extras. A payload whose deeplinkCode is
 * 404 skips display entirely; it launches the splash screen at once and clears the app's
 * notifications. On a tap, the query parameters of a non-default navigation URL are first merged
 * into the extras Bundle, so later reads see them. The same values that go into the Intent are
 * also collected into a map that is saved on App as JSON. Parse failures for numeric fields are
 * swallowed field by field, and any other failure is logged.
 */
package dorlelor.app.com.yesmadamservices.core.analytics.moengage;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.moengage.pushbase.model.action.NavigationAction;
import com.moengage.pushbase.push.PushMessageListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.login.SplashActivity;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationRepository;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationTable;

public class PushMsgListener extends PushMessageListener {

    @Override
    public void onNotificationReceived(Context context, Bundle extras) {
        // The default MoEngage handling runs first and the database record is written afterwards;
        // a failure while saving is logged inside saveNotificationInDb and is not thrown back to
        // the library.
        super.onNotificationReceived(context, extras);
        saveNotificationInDb(extras);
    }

    @Override
    public void onNonMoEngageMessageReceived(Context context, Bundle bundle) {
        super.onNonMoEngageMessageReceived(context, bundle);
    }

    @Override
    public boolean isNotificationRequired(Context context, Bundle data) {
        // A missing deeplinkCode makes Integer.valueOf(null) throw NumberFormatException, and so
        // does a non-numeric one; the empty catch swallows it and the decision falls through to
        // the library default below.
        try {
            // deep link code 404 opens the splash screen directly and suppresses the notification
            if (Integer.valueOf(data.getString("deeplinkCode")) == 404) {

                Intent intent = new Intent(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The code is passed as an Integer extra, so the splash screen receives 404 rather
                // than the string "404".
                intent.putExtra("deeplinkCode", Integer.valueOf(data.getString("deeplinkCode")));
                context.startActivity(intent);

                NotificationManager nm = (NotificationManager)
                        context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // cancelAll removes every notification this app currently shows, not only the one
                // that triggered this call.
                nm.cancelAll();

                // Returning false tells the library not to build a notification for this payload,
                // since the screen was already opened.
                return false;
            }
        } catch (Exception ex) {
        }

        return super.isNotificationRequired(context, data);
    }

    @Override
    public void onHandleRedirection(Activity activity, Bundle bundle) {
        // super is not called, so the library's own redirection does not run; every tap is routed
        // through processPushOnSplash instead.
        processPushOnSplash(activity, bundle);
    }

    /**
     * Builds a SplashActivity Intent from the payload and mirrors each extra into analyticsParams
     * under the same key. String fields are copied as they are, so an absent key becomes a null
     * extra. The URL merge mutates the extras Bundle, and everything after it reads the merged
     * values.
     */
    private void processPushOnSplash(Activity activity, Bundle extras) {
        Intent intent;
        try {
            Map<String, Object> analyticsParams = new HashMap<>();
            intent = new Intent(activity, SplashActivity.class);
            intent.putExtra("KEY_IS_NOTIFICATION", true);
            analyticsParams.put("KEY_IS_NOTIFICATION", true);
            intent.putExtra("KEY_NOTIFICATION_ID", String.valueOf(Calendar.getInstance().getTimeInMillis()));
            analyticsParams.put("KEY_NOTIFICATION_ID", String.valueOf(Calendar.getInstance().getTimeInMillis()));
            intent.putExtra("KEY_NOTIFICATION_TITLE", extras.getString("gcm_title"));
            analyticsParams.put("KEY_NOTIFICATION_TITLE", extras.getString("gcm_title"));
            intent.putExtra("KEY_NOTIFICATION_TITLE", extras.getString("gcm_title"));
            analyticsParams.put("KEY_NOTIFICATION_TITLE", extras.getString("gcm_title"));
            intent.putExtra("KEY_NOTIFICATION_MESSAGE", extras.getString("gcm_alert"));
            analyticsParams.put("KEY_NOTIFICATION_MESSAGE", extras.getString("gcm_alert"));
            intent.putExtra("KEY_NOTIFICATION_DESCRIPTION", extras.getString("gcm_subtext"));
            analyticsParams.put("KEY_NOTIFICATION_DESCRIPTION", extras.getString("gcm_subtext"));
            intent.putExtra("KEY_NOTIFICATION_IMAGE_URL", extras.getString("gcm_image_url"));
            analyticsParams.put("KEY_NOTIFICATION_IMAGE_URL", extras.getString("gcm_image_url"));
            intent.putExtra("KEY_NOTIFICATION_ACTIONS", extras.getString("gcm_actions"));
            analyticsParams.put("KEY_NOTIFICATION_ACTIONS", extras.getString("gcm_actions"));

            // The default is true, so URL parameters are merged only when the payload explicitly
            // marks the action as non-default.
            if (!extras.getBoolean("moe_isDefaultAction", true)) {
                // copy the query parameters of the navigation URL into the extras
                try {
                    NavigationAction navigationAction = extras.getParcelable("moe_navAction");
                    if (navigationAction != null) {
                        String url = navigationAction.navigationUrl;
                        String[] parts;
                        parts = url.split("\\?");

                        String uriWithoutParameters = parts[0];
                        String parameters = parts[1];

                        String[] paramsSplit = parameters.split("&");

                        for (String param : paramsSplit) {
                            try {
                                // A parameter without "=" gives index -1, so substring throws
                                // StringIndexOutOfBoundsException. Only
                                // UnsupportedEncodingException is caught here, so that exception
                                // reaches the outer catch and the parameters after it are not
                                // copied.
                                int index = param.indexOf("=");
                                String key = param.substring(0, index);
                                String value = param.substring(index + 1);
                                // Both key and value are percent-decoded, and any occurrence of
                                // the base URL is stripped from the key.
                                key = URLDecoder.decode(key, "UTF-8").replace(uriWithoutParameters, "");
                                value = URLDecoder.decode(value, "UTF-8");
                                // putString overwrites any existing extra with the same key, so
                                // URL values replace the payload's own values.
                                extras.putString(key, value);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
            // This runs after the URL parameters are merged, so a deeplinkCode from the URL wins.
            // A missing or non-numeric code leaves the extra unset instead of aborting navigation.
            try {
                intent.putExtra("deeplinkCode", Integer.valueOf(extras.getString("deeplinkCode")));
                analyticsParams.put("deeplinkCode", Integer.valueOf(extras.getString("deeplinkCode")));
            } catch (NumberFormatException ignored) {
            }
            intent.putExtra("orderId", extras.getString("orderId"));
            analyticsParams.put("orderId", extras.getString("orderId"));
            intent.putExtra("beauticianName", extras.getString("beauticianName"));
            analyticsParams.put("beauticianName", extras.getString("beauticianName"));
            intent.putExtra("outbound_url", extras.getString("outbound_url"));
            analyticsParams.put("outbound_url", extras.getString("outbound_url"));
            intent.putExtra("remediesCategoryId", extras.getString("remediesCategoryId"));
            analyticsParams.put("remediesCategoryId", extras.getString("remediesCategoryId"));
            intent.putExtra("remediesSubCategoryId", extras.getString("remediesSubCategoryId"));
            analyticsParams.put("remediesSubCategoryId", extras.getString("remediesSubCategoryId"));
            intent.putExtra("remedyId", extras.getString("remedyId"));
            analyticsParams.put("remedyId", extras.getString("remedyId"));
            intent.putExtra("coupon", extras.getString("coupon"));
            analyticsParams.put("coupon", extras.getString("coupon"));
            intent.putExtra("catId", extras.getString("catId"));
            analyticsParams.put("catId", extras.getString("catId"));
            intent.putExtra("subCatId", extras.getString("subCatId"));
            analyticsParams.put("subCatId", extras.getString("subCatId"));
            intent.putExtra("subHeading", extras.getString("subHeading"));
            analyticsParams.put("subHeading", extras.getString("subHeading"));
            intent.putExtra("subHeadingId", extras.getString("subHeadingId"));
            analyticsParams.put("subHeadingId", extras.getString("subHeadingId"));
            intent.putExtra("serviceId", extras.getString("serviceId"));
            analyticsParams.put("serviceId", extras.getString("serviceId"));
            // Product ids are read as ints or parsed from Strings, which includes values copied
            // from the URL; an absent or non-numeric value gives 0.
            intent.putExtra("productCategoryId", readIntExtra(extras, "productCategoryId"));
            analyticsParams.put("productCategoryId", readIntExtra(extras, "productCategoryId"));
            intent.putExtra("productSubCategoryId", readIntExtra(extras, "productSubCategoryId"));
            analyticsParams.put("productSubCategoryId", readIntExtra(extras, "productSubCategoryId"));
            intent.putExtra("productId", readIntExtra(extras, "productId"));
            analyticsParams.put("productId", readIntExtra(extras, "productId"));
            intent.putExtra("mainCategoryName", extras.getString("mainCategoryName"));
            analyticsParams.put("mainCategoryName", extras.getString("mainCategoryName"));

            // mainCategoryId is taken only as a numeric String; when it is absent or unparsable
            // the extra is left unset, unlike the product ids, which default to 0.
            try {
                intent.putExtra("mainCategoryId", Integer.valueOf(extras.getString("mainCategoryId")));
                analyticsParams.put("mainCategoryId", Integer.valueOf(extras.getString("mainCategoryId")));
            } catch (NumberFormatException ignored) {
            }

            // NEW_TASK with CLEAR_TASK starts SplashActivity as the root of a fresh task, dropping
            // whatever back stack the tapped activity had.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                // The analytics map is stored on App as a JSON string; a failure here is swallowed
                // so the navigation below still happens.
                App.getInstance().setAnalyticsParams(new JSONObject(analyticsParams).toString());
            } catch (Exception e) {
            }
            activity.startActivity(intent);
        } catch (
                Exception ex) {
            // Any exception before startActivity, for example from a null extras Bundle, means no
            // screen is opened; it is only logged.
            Log.exception(ex);
        }

    }

    /**
     * Returns an int extra whether the payload stored it as a String or as an int.
     * Bundle.getString yields null for a missing key or a non-String value, and getInt then
     * returns the stored int, or 0 when the key is absent. A String is trimmed and parsed, so " 42
     * " gives 42 and "abc" gives 0.
     */
    private int readIntExtra(Bundle extras, String key) {
        String value = extras.getString(key);
        if (value == null) {
            return extras.getInt(key);
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Persists one notification record whose id is the current time in milliseconds as a String,
     * read separately from the timestamp stored on App.
     */
    private void saveNotificationInDb(Bundle extras) {
        try {
            App.getInstance().setLastNotificationTimeStamp(Calendar.getInstance().getTimeInMillis());
            NotificationTable notificationTable = new NotificationTable();
            notificationTable.setId(String.valueOf(Calendar.getInstance().getTimeInMillis()));

            // deeplinkCode and subHeadingId are parsed from Strings; when either is absent or
            // non-numeric its setter is not called, leaving whatever default NotificationTable
            // has.
            try {
                notificationTable.setDeeplinkCode(Integer.valueOf(extras.getString("deeplinkCode")));
            } catch (NumberFormatException ignored) {
            }

            notificationTable.setTitle(extras.getString("gcm_title"));
            notificationTable.setMessage(extras.getString("gcm_alert"));
            notificationTable.setImageUrl(extras.getString("gcm_image_url"));
            notificationTable.setDescription(extras.getString("gcm_subtext"));
            notificationTable.setCatId(extras.getString("catId"));
            notificationTable.setSubCatId(extras.getString("subCatId"));
            notificationTable.setSubHeading(extras.getString("subHeading"));
            try {
                notificationTable.setSubHeadingId(Integer.valueOf(extras.getString("subHeadingId")));
            } catch (NumberFormatException ignored) {
            }
            notificationTable.setServiceId(extras.getString("serviceId"));
            notificationTable.setProductCategoryId(readIntExtra(extras, "productCategoryId"));
            notificationTable.setProductSubCategoryId(readIntExtra(extras, "productSubCategoryId"));
            notificationTable.setProductId(readIntExtra(extras, "productId"));
            // The name is set before the id is parsed, so a bad mainCategoryId still keeps the
            // name.
            try {
                notificationTable.setMainCategoryName(extras.getString("mainCategoryName"));
                notificationTable.setMainCategoryId(Integer.valueOf(extras.getString("mainCategoryId")));
            } catch (NumberFormatException ignored) {
            }
            notificationTable.setOutboundUrl(extras.getString("outbound_url"));
            notificationTable.setRemediesCategoryId(extras.getString("remediesCategoryId"));
            notificationTable.setRemediesSubCategoryId(extras.getString("remediesSubCategoryId"));
            notificationTable.setRemedyId(extras.getString("remedyId"));
            NotificationRepository.getInstance(null).insert(notificationTable);
        } catch (Exception ex) {
            // Failures anywhere in building or inserting the row are logged here and never reach
            // the caller.
            Log.exception(ex);
        }
    }
}
