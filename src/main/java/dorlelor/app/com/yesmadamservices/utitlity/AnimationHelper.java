package dorlelor.app.com.yesmadamservices.utitlity;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

/**
 * Small view animations: changeBounds animates the next layout change of a container (views shown,
 * hidden or resized inside it); rotate180 turns a view (e.g. an arrow) half round and then tells
 * the callback.
 */
public class AnimationHelper {

    private static final long DURATION = 250;
    private Callback mCallback;

    public AnimationHelper setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public void changeBounds(ViewGroup container) {
        if (container == null) return;
        ChangeBounds transition = new ChangeBounds();
        transition.setDuration(DURATION);
        TransitionManager.beginDelayedTransition(container, transition);
    }

    /**
     * The view ends where it started (rotation 0): the callback swaps in the turned picture.
     */
    public void rotate180(View view) {
        if (view == null) return;
        view.animate().rotationBy(180).setDuration(DURATION).withEndAction(() -> {
            view.setRotation(0);
            if (mCallback != null) mCallback.onAnimationEnd();
        }).start();
    }

    public interface Callback {
        void onAnimationEnd();
    }
}
