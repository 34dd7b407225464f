/*
 * Posts local notifications on one high-importance channel, registering the channel before each
 * post on Android 8.0 and later. showNotificationMessage posts a big-text notification.
 * showNotificationMessageWithImage first downloads the image with Glide and posts a big-picture
 * notification, falling back to the text version when the load fails. Both derive the notification
 * ID and PendingIntent request code from the numeric id string, so a repeated id replaces the
 * earlier notification. The static test helpers either feed a fixed sample payload through the
 * Firebase message service's parser or post a fixed notification directly.
 */
package dorlelor.app.com.yesmadamservices.utitlity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.misc.MyAndroidFirebaseMsgService;
import dorlelor.app.com.yesmadamservices.module.login.SplashActivity;

public class NotificationUtils {
    /**
     * Shared by every post in this class, including the test notification, so the channel's
     * importance is set by whichever code creates it first.
     */
    private static final String CHANNEL_ID = "CHANNEL_ID_DORLELOR_NOTIFICATIONS";
    /**
     * Shown as the sub text of image notifications.
     */
    private final String TAG = NotificationUtils.class
            .getSimpleName();
    /**
     * Stays null after the no-argument constructor; the instance show methods need it set.
     */
    private Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public NotificationUtils() {
    }

    /**
     * Registers the channel with high importance, the default notification sound and vibration;
     * below Android 8.0 nothing happens because channels do not exist there. Creating a channel
     * with an existing ID is allowed, which is why this can run before every post.
     */
    private void createNotificationChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Dorlelor";
            String description = "Display information about services";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = null;
            channel = new NotificationChannel(CHANNEL_ID, name, importance);

            channel.setDescription(description);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),audioAttributes);
            channel.enableVibration(true);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = null;
            notificationManager = mContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Simulates an incoming push by handing a fixed data map to the Firebase message service's
     * parser, so the same parsing and display path runs as for a real message. Only the id and
     * package name vary between calls.
     */
    public static void showFirebaseTestNotification(Context context, String id) {
        String tag = context.getPackageName();
        Map<String,String> map=new HashMap<String,String>();
        map.put("type","2");
        map.put("udf1","udf1");
        map.put("title","title");
        map.put("bitmap","https://cdn.example/images/live/app/banner/1592725771856.jpg");
        map.put("packageName",context.getPackageName());
        map.put("message","message");
        map.put("longDesc","longDescription");
        map.put("id",id);
        map.put("pickUpReqID","1212");
        map.put("fromNotification","true");
        map.put("isWalletRecharge","true");
        map.put("catId","5");
        map.put("subCatId","79");
        map.put("subHeading","Free Bikini Wax");
        map.put("serviceId","");
        map.put("isRefer","false");
        map.put("deeplinkCode","1");
        new MyAndroidFirebaseMsgService().parsePushJson(context,map);
    }

    /**
     * Posts three sample pushes from a Timer thread: the first after 5 seconds, then one every 10
     * seconds.
     */
    public static void showMultipleTestNotification(Context context) {
        // A one-element array because the anonymous TimerTask cannot reassign a captured local.
        final int[] counter = {0};
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                counter[0]++;
                // On the third run counter is 3, so cancel() stops later runs, yet that run still
                // posts; ids 1, 2 and 3 appear at 5, 15 and 25 seconds.
                if (counter[0] > 2){
                    cancel();
                }
                showFirebaseTestNotification(context,String.valueOf(counter[0]));
            }
        };
        new Timer().scheduleAtFixedRate(task, 5000, 10000);
    }

    /**
     * Posts a fixed sample notification directly, bypassing the push parser, under notification ID
     * 1, so repeated calls replace each other.
     */
    public static void showTestNotification(Context context) {
        String tag = context.getPackageName();
        Intent resultIntent = new Intent(context, SplashActivity.class);

        {
            resultIntent.putExtra("type","type");
            resultIntent.putExtra("udf1","udf1");
            resultIntent.putExtra("title","title");
            resultIntent.putExtra("packageName",context.getPackageName());
            resultIntent.putExtra("message","message");
            resultIntent.putExtra("longDesc","longDescription");
            resultIntent.putExtra("id","1101");
            resultIntent.putExtra("pickUpReqID","1212");
            resultIntent.putExtra("fromNotification",true);
            resultIntent.putExtra("deeplinkCode","1");
            resultIntent.putExtra("catId","5");
            resultIntent.putExtra("subCatId","1");
            resultIntent.putExtra("subHeading","Waxing - Rica");
            resultIntent.putExtra("serviceId","");

            // Opens the splash screen in a fresh task, clearing any existing back stack when the
            // notification is tapped.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final int NOTIFICATION_ID=1;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = "My Channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String mChannelId="CHANNEL_ID_DORLELOR_NOTIFICATIONS";
            NotificationChannel mChannel = new NotificationChannel(mChannelId, name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{1000, 2000});
            // Uses the same channel ID as the rest of the class; if that channel already exists,
            // its importance stays as first created.
            notificationManager.createNotificationChannel(mChannel);
        }
        // Request code 1101, from parsing the fixed id the same way the instance methods do.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context,Math.abs((int) Long.parseLong("1101")), resultIntent,
                 PendingIntent.FLAG_IMMUTABLE);
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,"CHANNEL_ID_DORLELOR_NOTIFICATIONS")
                .setContentTitle("title")
                .setContentText("message")
                .setContentIntent(resultPendingIntent)
                .setSmallIcon(R.drawable.logo_round);

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID,mBuilder.build());
    }

    // Showing notification with text
    public void showNotificationMessage(final String id, final String title, final String message, final Intent intent) {
        try {
            // An empty or null message posts nothing.
            if (TextUtils.isEmpty(message))
                return;
            // Parses the id as a long, narrows it to int and takes the absolute value: "1101"
            // gives 1101, while "4294967297" wraps to 1. A non-numeric id throws, and the catch
            // below drops the notification.
            final int NOTIFICATION_ID=Math.abs((int) Long.parseLong(id));
            createNotificationChannel();
            // FLAG_UPDATE_CURRENT makes a PendingIntent already held for this request code take
            // the new intent's extras, so tapping opens the latest payload for that id.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext,NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
             NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext,CHANNEL_ID);
            // Of the two setSmallIcon calls, the later one, logo_round, is what the notification
            // uses.
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker(title).setTimeoutAfter(0)
                    .setAutoCancel(true).setContentTitle(title).setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentText(message)
                    .setContentIntent(resultPendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),AudioManager.STREAM_NOTIFICATION)

                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.logo_round)
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();
            // Posting under the id-derived ID replaces any notification already showing for the
            // same id.
            NotificationManagerCompat.from(mContext).notify(NOTIFICATION_ID,mBuilder.build());
        }catch (Exception e){
        }

    }

    // Showing notification with text and image
    public void showNotificationMessageWithImage( final String id, final String title, final String message, final Intent intent, String imageUrl,final String sound) {
        try {
            // Loads the image asynchronously; the notification is built in the target's
            // onResourceReady once the bitmap arrives, or by the text fallback if the load fails.
            Glide.with(mContext).asBitmap().load(imageUrl).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    showNotificationMessage(id, title, message, intent);
                    // Returning false lets Glide continue its normal failure handling after the
                    // text fallback has been posted.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false passes the bitmap on to the target below, which builds the
                    // notification.
                    return false;
                }
            }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // Same id-to-ID rule as the text version, so an image notification and a text
                    // one with the same id replace each other.
                    final int NOTIFICATION_ID=Math.abs((int) Long.parseLong(id));
                    createNotificationChannel();
                    // Without FLAG_UPDATE_CURRENT, a PendingIntent already held for this request
                    // code keeps its earlier extras.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext,NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE);
                    if (bitmap != null) {
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext,CHANNEL_ID)
                                .setContentTitle(title).setContentText(message)
                                .setSmallIcon(R.drawable.logo_256px).setSubText(TAG)

                                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                                .setPriority(Notification.PRIORITY_MAX)
                                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message));
                        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),AudioManager.STREAM_NOTIFICATION);
                        // Stays in the shade after being tapped, unlike the text version, which is
                        // auto-cancelled.
                        mBuilder.setAutoCancel(false);
                        mBuilder.setContentIntent(resultPendingIntent);
                        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
                        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                        mBuilder.setChannelId(CHANNEL_ID);

                        NotificationManagerCompat.from(mContext).notify(NOTIFICATION_ID,mBuilder.build());
                    }else{
                        showNotificationMessage(id, title, message, intent);
                    }

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }catch (Exception e){
            // If starting the Glide load throws, the text-only notification is posted instead.
            showNotificationMessage(id, title, message, intent);
        }

    }
}
