// Stand-in for a PRDownloader-like file downloader (not served): one download of a URL to a file.
// The body goes to a temporary file first, so a failed download leaves an earlier copy whole.
package downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadRequest {
    private final String url;
    private final File target;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.target = new File(dirPath, fileName);
    }

    public void start(final DownloadListener listener) {
        TimerTickRunnable.executor().execute(new Runnable() {
            @Override
            public void run() {
                DownloadError error = null;
                try {
                    fetch();
                } catch (IOException | RuntimeException e) {
                    error = new DownloadError(String.valueOf(e.getMessage()));
                }
                final DownloadError result = error;
                TimerTickRunnable.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) listener.onDownloadComplete();
                        else listener.onError(result);
                    }
                });
            }
        });
    }

    private void fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File part = new File(target.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            connection.disconnect();
        }
    }
}
