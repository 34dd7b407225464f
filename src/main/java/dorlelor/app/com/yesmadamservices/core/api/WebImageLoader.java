/*
 * Downloads an image from a URL on a background thread, decodes it into a Bitmap, and reports the
 * outcome through a Response callback. The constructor checks its inputs and starts the task at
 * once, so creating an instance is the whole call. doInBackground records any failure text in a
 * field, and onPostExecute reads it on the main thread to choose between onSuccess and onError.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class WebImageLoader {

    private final static String TAG = "WebImageLoader";
    private Response callback;

    /**
     * A null callback is only logged and no download starts. A null url is reported through
     * onError before the callback is stored.
     */
    public WebImageLoader(String url, Response callback) {
        if (callback == null) {
            Log.i(TAG, "No callback specified");
            return;
        }
        if (url == null) {
            callback.onError("UrlDemo must not be null");
            return;
        }
        this.callback = callback;
        new Download().execute(url);
    }

    public interface Response {
        void onSuccess(Bitmap bmp);

        void onError(String errorMessage);
    }

    private class Download extends AsyncTask<String, Void, Bitmap> {
        private String errorMessage;

        @Override
        protected Bitmap doInBackground(String... strings) {
            String stringUrl = strings[0];
            Log.i(TAG, "url: " + stringUrl);
            try {
                URL url = new URL(stringUrl);
                URLConnection connection = url.openConnection();
                InputStream input = connection.getInputStream();
                // decodeStream returns null when the bytes are not a decodable image. That leaves
                // errorMessage unset, so onPostExecute reports the generic "Invalid response".
                return BitmapFactory.decodeStream(input);
            } catch (MalformedURLException exception) {
                exception.printStackTrace();
                errorMessage = exception.getLocalizedMessage();
            } catch (IOException exception) {
                exception.printStackTrace();
                errorMessage = exception.getLocalizedMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result == null) {
                Log.i(TAG, "bitmap is null");
                callback.onError(errorMessage != null ? errorMessage : "Invalid response");
                return;
            }
            callback.onSuccess(result);
        }
    }
}
