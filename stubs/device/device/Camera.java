package device;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Part of the phone stand-in: its camera and its gallery, the apps that answer an app asking for a
 * picture. The camera takes a plain picture (one colour) and writes it as a JPEG where the app's
 * EXTRA_OUTPUT says; the gallery holds one plain picture, in the phone's DCIM folder, and answers
 * with its address. The user takes or picks it at once.
 */
final class Camera {

    private Camera() {
    }

    /** The camera's or the gallery's answer to this intent (a chooser's too), or null when neither takes it. */
    static Intent answer(Intent intent) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (intent == null) return null;
        try {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && intent.hasExtra(MediaStore.EXTRA_OUTPUT)) {
                Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                    picture(Color.rgb(70, 130, 180)).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return new Intent();
            }
            if (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) && intent.getType() != null && intent.getType().startsWith("image/")) {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "gallery.jpg");
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        picture(Color.rgb(60, 160, 90)).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                }
                return new Intent().setData(Uri.fromFile(file));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    private static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
