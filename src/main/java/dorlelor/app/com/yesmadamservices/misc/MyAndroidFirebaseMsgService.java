package dorlelor.app.com.yesmadamservices.misc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.login.SplashActivity;
import dorlelor.app.com.yesmadamservices.utitlity.NotificationUtils;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

/**
 * The app's own push messages (those not handled by the engagement SDK): each is shown as a
 * notification whose tap opens the app with the message's data as extras, for the deep link.
 */
public class MyAndroidFirebaseMsgService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        parsePushJson(this, remoteMessage.getData());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The registration id the login and sign-up requests send as userAgent.
        PreferenceHandler.writeString(this, "REGID", token);
    }

    /**
     * Shows the message: a title and text, with its picture when "bitmap" holds one. The
     * notification id is the message's numeric "id", else the current time.
     */
    public void parsePushJson(Context context, Map<String, String> data) {
        if (context == null || data == null || data.isEmpty()) return;
        try {
            Intent intent = new Intent(context, SplashActivity.class);
            for (Map.Entry<String, String> entry : data.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            intent.putExtra("fromNotification", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            String id = data.get("id");
            if (TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id))
                id = String.valueOf(System.currentTimeMillis() % Integer.MAX_VALUE);
            String title = data.get("title");
            String message = data.get("message");
            String image = data.get("bitmap");

            NotificationUtils notificationUtils = new NotificationUtils(context.getApplicationContext());
            if (TextUtils.isEmpty(image))
                notificationUtils.showNotificationMessage(id, title, message, intent);
            else
                notificationUtils.showNotificationMessageWithImage(id, title, message, intent, image, data.get("sound"));
        } catch (Exception e) {
            Log.exception(e);
        }
    }
}
