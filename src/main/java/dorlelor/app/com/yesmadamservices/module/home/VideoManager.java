/*
 * Shows a YouTube video in a floating card over a host activity, at most once every 24 hours.
 * play() turns a watch URL into an id and process() checks the saved "PREVIOUS_DATE" time. When
 * the gap is long enough, initPlayer() builds the player, loads the video when ready, and only
 * then reveals the container. Close, full-screen and small-screen buttons switch the card's size
 * or release the player. All views come from the host's layout, and Callback supplies the
 * lifecycle the player view follows.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.utitlity.AnimationHelper;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class VideoManager implements View.OnClickListener {

    private final BaseActivity mBaseActivity;
    private final FrameLayout vVideoContainer;
    private final CardView vCardView;
    private final View vClose, vFullScreen, vSmallScreen;
    private YouTubePlayerView vPlayerView;
    private final Callback mCallback;
    private String mVideoId;
    private YouTubePlayer mPlayer;
    private YouTubePlayerTracker mPlayerTracker;
    private PlayerUiController mPlayerUi;

    /**
     * The host layout must contain all these ids, since the lookups run at once. The container
     * starts hidden and is shown only once a video is ready.
     */
    public VideoManager(BaseActivity baseActivity, Callback callback) {
        this.mBaseActivity = baseActivity;
        this.mCallback = callback;

        vVideoContainer = findViewById(R.id.vVideoContainer);
        vCardView = findViewById(R.id.vCardView);
        vClose = findViewById(R.id.vClose);
        vClose.setOnClickListener(this);
        vFullScreen = findViewById(R.id.vFullScreen);
        vFullScreen.setOnClickListener(this);
        vSmallScreen = findViewById(R.id.vSmallScreen);
        vSmallScreen.setOnClickListener(this);
        vSmallScreen.setVisibility(View.GONE);
        enableDialog(false);
    }

    /**
     * Shows or hides the whole video container.
     */
    private void enableDialog(boolean enable) {
        if (enable) vVideoContainer.setVisibility(View.VISIBLE);
        else vVideoContainer.setVisibility(View.GONE);
    }

    /**
     * Switches the card between full screen and a small 207x368 dp card with 10 dp corners and 18
     * dp left and bottom margins. The full-screen and small-screen buttons swap visibility so only
     * the switch that applies is shown.
     */
    private void enableFullScreen(boolean enable) {
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) vVideoContainer.getLayoutParams();
        AnimationHelper animationHelper = new AnimationHelper();
        // Bounds animation is set up before the new layout params are applied, so the resize is
        // animated. mPlayerUi is set once the player is ready; until then the card has no controls.
        animationHelper.changeBounds(vVideoContainer);
        if (enable) {
            vCardView.setRadius(0);
            frameParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            frameParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            frameParams.setMargins(0, 0, 0, 0);
            vVideoContainer.setLayoutParams(frameParams);
            vFullScreen.setVisibility(View.GONE);
            vSmallScreen.setVisibility(View.VISIBLE);

            if (mPlayerUi != null) mPlayerUi.showUi(true);
        } else {
            if (mPlayerUi != null) mPlayerUi.showUi(false);
            vCardView.setRadius(Utility.dpToPx(10));
            frameParams.width = (int) Utility.dpToPx(207);
            frameParams.height = (int) Utility.dpToPx(368);
            frameParams.setMargins((int) Utility.dpToPx(18), 0, 0, (int) Utility.dpToPx(18));
            vVideoContainer.setLayoutParams(frameParams);
            vSmallScreen.setVisibility(View.GONE);
            vFullScreen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Blocks a quick second tap on the same button from running the action twice.
        Utility.disableDoubleClick(v);
        if (v == vClose) {
            // Close releases the player, so a later play() in the same session needs a new
            // initialize through initPlayer.
            vPlayerView.release();
            vVideoContainer.setVisibility(View.GONE);
        } else if (v == vFullScreen) {
            enableFullScreen(true);
        } else if (v == vSmallScreen) {
            enableFullScreen(false);
        }
    }

    /**
     * Builds the player first, then sets the small-card layout so the video starts as a small
     * card.
     */
    private void enableSafetyVideo() {
        initPlayer();
        enableFullScreen(false);
    }

    private void initPlayer() {
        vPlayerView = findViewById(R.id.vYoutube);
        // Automatic start is turned off so that initialize() below can be called by hand with this
        // listener.
        vPlayerView.setEnableAutomaticInitialization(false);
        // Lets the player view follow the host's lifecycle events.
        mCallback.getLifeCycle().addObserver(vPlayerView);

        vPlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // The default controls are built over the ready player.
                DefaultPlayerUiController playerUi = new DefaultPlayerUiController(vPlayerView, youTubePlayer);
                vPlayerView.setCustomPlayerUi(playerUi.getRootView());
                mPlayerUi = playerUi;
                // Only the play/pause control is shown. The whole UI starts hidden and appears in
                // full-screen mode through enableFullScreen.
                mPlayerUi.showYouTubeButton(false);
                mPlayerUi.showMenuButton(false);
                mPlayerUi.showVideoTitle(false);
                mPlayerUi.showPlayPauseButton(true);
                mPlayerUi.showFullscreenButton(false);
                mPlayerUi.showCurrentTime(false);
                mPlayerUi.showUi(false);
                mPlayerUi.showDuration(false);

                mPlayerTracker = new YouTubePlayerTracker();
                youTubePlayer.addListener(mPlayerTracker);
                mPlayer = youTubePlayer;
                // Uses the id saved by play(), starting at 0 seconds.
                youTubePlayer.loadVideo(mVideoId, 0);
                enableDialog(true);
            }

            @Override
            public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {
                super.onError(youTubePlayer, error);
                // A player error hides the card so nothing broken stays on screen.
                enableDialog(false);
            }

            @Override
            public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
                super.onStateChange(youTubePlayer, state);
                switch (state) {
                    // The card hides itself once the video ends.
                    case ENDED:
                        enableDialog(false);
                        break;
                }
            }
        });
    }

    /**
     * Looks up views in the host activity, so the ids must be in the host's layout.
     */
    public <T extends View> T findViewById(int id) {
        return mBaseActivity.findViewById(id);
    }

    /**
     * The host calls this when it is destroyed; nothing is released if the player was never built.
     */
    public void onDestroy() {
        if (vPlayerView != null)
            vPlayerView.release();
    }

    /**
     * Does nothing until onReady has set mPlayer.
     */
    public void pauseVideo() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * Pass raw video id / video youtube url
     */
    public void play(final String videoId) {

        try {
            if (videoId.contains("www.youtube.com/watch?v=")) {
                String[] split = videoId.split("v=");
                mVideoId = split[1];
            } else mVideoId = videoId;
        } catch (Exception e) {

        }

        // An empty or unset id starts nothing.
        if (!TextUtils.isEmpty(mVideoId)) {
            process();
        }
    }

    /**
     * Shows the video on the first run ever and after that only when at least one whole day has
     * passed. The stored time is updated each time the video shows.
     */
    private void process() {
        Date today = new Date();
        long aLong = PreferenceHandler.readLong(Core.getAppContext(), "PREVIOUS_DATE", -1);
        if (aLong == -1) {
            PreferenceHandler.writeLong(Core.getAppContext(), "PREVIOUS_DATE", today.getTime());
            enableSafetyVideo();
        } else {
            Date from = new Date(aLong);
            long diff = today.getTime() - from.getTime();
            // The conversion drops partial days. A video last shown at 10:00 yesterday gives 23
            // hours, or 0 days, at 09:00 today, so it is not shown. At 10:00 it gives 1 day and is
            // shown. A clock set back gives a negative count and no video.
            long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            if (days >= 1) {
                PreferenceHandler.writeLong(Core.getAppContext(), "PREVIOUS_DATE", today.getTime());
                enableSafetyVideo();
            }
        }
    }

    /**
     * Supplies the host lifecycle that the player view observes.
     */
    public interface Callback {
        Lifecycle getLifeCycle();
    }
}
