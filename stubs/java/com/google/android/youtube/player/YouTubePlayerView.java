// Stand-in for Google's YouTube Android Player API (com.google.android.youtube.player), which is
// not served. The view initialises at once and hands its listener a player; that player plays
// nothing: loading a video reports onLoading and onLoaded to the state listener and shows the
// video id in the view. release() stops any further reports.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView vStatus;
    private boolean initialized;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        vStatus = new TextView(context);
        vStatus.setGravity(Gravity.CENTER);
        vStatus.setTextColor(Color.WHITE);
        addView(vStatus, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Like the real view, a second initialize throws IllegalStateException.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (initialized) {
            throw new IllegalStateException("YouTubePlayerView is already initialized");
        }
        initialized = true;
        final YouTubePlayer player = new Player();
        post(() -> listener.onInitializationSuccess(this, player, false));
    }

    private class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;
        private boolean released;

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void loadVideo(String videoId) {
            if (released) {
                throw new IllegalStateException("This YouTubePlayer has been released");
            }
            vStatus.setText("Video " + videoId);
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(videoId);
            }
        }

        @Override
        public void release() {
            released = true;
            stateListener = null;
        }
    }
}
