package dorlelor.app.com.yesmadamservices.utitlity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Plays one audio file (the path the callback gives) with MediaPlayer, and reports its state and,
 * while playing, its position (milliseconds) and elapsed time ("mm:ss") a few times a second.
 */
public class AudioPlayer {

    private static final long TICK = 200;

    private final Callback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private boolean mPrepared;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null || !mPlayer.isPlaying()) return;
            int position = mPlayer.getCurrentPosition();
            mCallback.onChangePlaySeek(position);
            mCallback.onChangePlayTime(format(position));
            mHandler.postDelayed(this, TICK);
        }
    };

    public AudioPlayer(Callback callback) {
        mCallback = callback;
    }

    /**
     * Loads the file; a failure is reported through onErrorPlaying.
     */
    public void prepare() {
        release();
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(mCallback.getPath());
            mPlayer.setOnCompletionListener(mp -> {
                mHandler.removeCallbacks(mTicker);
                mCallback.onChangePlaySeek(mp.getDuration());
                mCallback.onFinishPlaying();
            });
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                onError(new Exception("MediaPlayer error " + what + "/" + extra));
                return true;
            });
            mPlayer.prepare();
            mPrepared = true;
        } catch (Exception e) {
            onError(e);
        }
    }

    public void play() {
        if (!mPrepared) prepare();
        if (!mPrepared) return;
        try {
            mPlayer.start();
            mCallback.onPlay(mPlayer.getDuration());
            mHandler.removeCallbacks(mTicker);
            mHandler.post(mTicker);
        } catch (Exception e) {
            onError(e);
        }
    }

    public void pause() {
        if (!mPrepared || !mPlayer.isPlaying()) return;
        mPlayer.pause();
        mHandler.removeCallbacks(mTicker);
        mCallback.onPausePlaying();
    }

    /**
     * Stops and rewinds; nothing happens before a file is loaded.
     */
    public void stop() {
        if (!mPrepared) return;
        mHandler.removeCallbacks(mTicker);
        if (mPlayer.isPlaying()) mPlayer.pause();
        mPlayer.seekTo(0);
        mCallback.onStopPlaying();
    }

    public void seek(int position) {
        if (!mPrepared) return;
        mPlayer.seekTo(position);
        mCallback.onChangePlayTime(format(position));
    }

    public void seekAndPlay(int position) {
        if (!mPrepared) prepare();
        if (!mPrepared) return;
        mPlayer.seekTo(position);
        play();
    }

    public void onDestroy() {
        release();
    }

    private void release() {
        mHandler.removeCallbacks(mTicker);
        mPrepared = false;
        if (mPlayer != null) {
            try {
                mPlayer.release();
            } catch (Exception e) {
                Log.exception(e);
            }
            mPlayer = null;
        }
    }

    private void onError(Exception e) {
        Log.exception(e);
        release();
        mCallback.onErrorPlaying();
    }

    private static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public interface Callback {
        String getPath();

        void onPlay(int duration);

        void onPausePlaying();

        void onFinishPlaying();

        void onStopPlaying();

        void onErrorPlaying();

        void onChangePlaySeek(int position);

        void onChangePlayTime(String time);
    }
}
