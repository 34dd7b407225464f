package dorlelor.app.com.yesmadamservices.utitlity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Hands text or a picture to other apps: the share sheet, or a WhatsApp chat with a given number.
 */
public class ShareUtility {

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(intent, "Share via"));
    }

    /**
     * Opens a WhatsApp chat with the number (in international form, e.g. +91...), the text typed in.
     */
    public static void shareTextToMobile(Context context, String text, String mobile) {
        String number = mobile == null ? "" : mobile.replaceAll("[^0-9]", "");
        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + number + "&text=" + Uri.encode(text));
        start(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void shareImage(Context context, Uri image, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, image);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(intent, "Share via"));
    }

    private static void start(Context context, Intent intent) {
        if (context == null) return;
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.exception(e);
            Dialogs.showToast(context, "No app found to share with");
        }
    }
}
