// Stand-in for a PRDownloader-like file downloader (not served): the result of one download,
// reported on the main thread.
package downloader;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(DownloadError error);
}
