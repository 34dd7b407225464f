/*
 * Full-screen activity that plays one YouTube video whose id comes from the VIDEO_ID extra, as
 * started by ProductsManager.onClickVideoTutorial. onCreate sets the window flags, reads the id
 * and initializes the player view with the key from KeyHelper. The success callback stores the
 * player, sets a minimal style, registers the state listener and loads the video unless the player
 * was restored. onVideoEnded closes the activity, and onDestroy releases the stored player.
 */
package dorlelor.app.com.yesmadamservices.module.product.products;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.KeyHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener, YouTubePlayer.PlaybackEventListener {
    /**
     * Intent extra key under which callers put the video id string.
     */
    public static final String VIDEO_ID = "VIDEO_ID";
    private YouTubePlayerView youTubePlayerView;
    private String videoID;
    private YouTubePlayer mYouTubePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // On Android P and later, the window may also draw into the display cutout area along the
        // short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        setContentView(R.layout.activity_youtube_player);

        // This is null if the extra was not supplied, and it is passed to loadVideo as it is.
        videoID = getIntent().getStringExtra(VIDEO_ID);

        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // If initialize throws IllegalStateException, a toast is shown and the error logged, but
        // the activity stays open with no player.
        try {
            youTubePlayerView.initialize(KeyHelper.getYouTubeApiKey(), this);
        } catch (IllegalStateException e) {
            Dialogs.showToast(YoutubePlayerActivity.this, getString(R.string.something_went_wrong1));
            Log.exception(e);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mYouTubePlayer != null) {
            // The player is stored only after a successful initialization, so nothing is released
            // if that never happened.
            mYouTubePlayer.release();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider arg0, YouTubeInitializationResult arg1) {

        // The toast includes the initialization result's string form so the failure reason is
        // visible.
        String errorMessage = String.format("There was an error initializing the YouTubePlayer (%1$s)", arg1.toString());
        Dialogs.showToast(this, errorMessage);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        try {
            this.mYouTubePlayer = player;
            // When the player restored its own state, the style, listener and loading steps are
            // skipped, so the video is not loaded again.
            if (!wasRestored) {
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                player.setPlayerStateChangeListener(this);
                player.loadVideo(videoID);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onBuffering(boolean arg0) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onPlaying() {
    }

    @Override
    public void onSeekTo(int arg0) {
    }

    @Override
    public void onStopped() {
        finish();
    }

    @Override
    public void onLoaded(String arg0) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onVideoEnded() {
        // Closes the activity once the video ends, returning to the screen that started it.
        finish();
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason arg0) {
    }
}
