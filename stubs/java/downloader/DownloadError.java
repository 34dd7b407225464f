// Stand-in for a PRDownloader-like file downloader (not served): why a download failed (an HTTP
// status other than 2xx, or a connection or file error).
package downloader;

public final class DownloadError {
    private final String message;

    DownloadError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
