// Stand-in for a PRDownloader-like file downloader (not served on Maven Central), under the names
// its callers use: initialize(context) once, then download(url, dir, name).build().start(listener)
// fetches the URL into dir/name on a background thread and reports on the main thread.
package downloader;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TimerTickRunnable {
    private static ExecutorService executor;
    private static Handler mainHandler;

    private TimerTickRunnable() {
    }

    public static synchronized void initialize(Context context) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
            mainHandler = new Handler(context.getMainLooper());
        }
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    static synchronized ExecutorService executor() {
        if (executor == null) throw new IllegalStateException("TimerTickRunnable.initialize(context) was not called");
        return executor;
    }

    static synchronized Handler mainHandler() {
        return mainHandler;
    }
}
