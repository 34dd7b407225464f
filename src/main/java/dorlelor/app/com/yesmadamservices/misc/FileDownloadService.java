package dorlelor.app.com.yesmadamservices.misc;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Downloads one file in the background into a folder, under the name the server gives it (else the
 * last part of its address), and tells the user when it is saved or failed.
 */
public class FileDownloadService extends IntentService {

    private static final String KEY_URL = "KEY_URL";
    private static final String KEY_FOLDER = "KEY_FOLDER";

    public FileDownloadService() {
        super("FileDownloadService");
    }

    public static Intent getDownloadService(Context context, String url, String folderPath) {
        return new Intent(context, FileDownloadService.class)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_FOLDER, folderPath);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        String url = intent.getStringExtra(KEY_URL);
        String folder = intent.getStringExtra(KEY_FOLDER);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(folder)) return;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            if (connection.getResponseCode() / 100 != 2)
                throw new Exception("Download failed with HTTP " + connection.getResponseCode());
            File dir = new File(folder);
            if (!dir.exists() && !dir.mkdirs()) throw new Exception("Can't create " + folder);
            File file = new File(dir, fileName(connection, url));
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            }
            toast("Downloaded to " + file.getPath());
        } catch (Exception e) {
            Log.exception(e);
            toast("Download failed. Please try again later");
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static String fileName(HttpURLConnection connection, String url) {
        String disposition = connection.getHeaderField("Content-Disposition");
        if (disposition != null) {
            int index = disposition.indexOf("filename=");
            if (index >= 0) {
                String name = disposition.substring(index + 9).replace("\"", "").trim();
                int end = name.indexOf(';');
                if (end >= 0) name = name.substring(0, end);
                name = new File(name).getName();
                if (!name.isEmpty()) return name;
            }
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download" : name;
    }

    private void toast(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show());
    }
}
