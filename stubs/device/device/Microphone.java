package device;

import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the phone stand-in: its microphone. Robolectric's recorder keeps nothing; this one also
 * writes what it heard when a recording stops, to the file the app named: silence for as long as
 * it recorded, in AMR's plain file layout (the format the app asks for is not encoded), and tells
 * the phone's player and metadata reader how long it is (Robolectric's know only what they are told).
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {

    private long started;

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() == null) return;
        // the file's magic, then a one-byte "no data" frame for each 20 ms
        long frames = Math.max(1, (SystemClock.uptimeMillis() - started) / 20);
        try (OutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            for (long i = 0; i < frames; i++) out.write(0x7C);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(getOutputPath()), new ShadowMediaPlayer.MediaInfo((int) frames * 20, 0));
        ShadowMediaMetadataRetriever.addMetadata(getOutputPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(frames * 20));
    }
}
