package dorlelor.app.com.yesmadamservices.core;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Asks Play for its in-app review card. Play decides whether the card really shows; either way the
 * callback hears once the flow is over (or could not start).
 */
public class InAppReview {

    private final Activity mActivity;
    private final Callback mCallback;
    private boolean mFinished;

    public InAppReview(Activity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void show() {
        if (mActivity == null || mActivity.isFinishing()) {
            finish();
            return;
        }
        try {
            ReviewManager manager = ReviewManagerFactory.create(mActivity);
            manager.requestReviewFlow().addOnCompleteListener(request -> {
                if (!request.isSuccessful() || mActivity.isFinishing()) {
                    if (request.getException() != null) Log.exception(request.getException());
                    finish();
                    return;
                }
                ReviewInfo reviewInfo = request.getResult();
                manager.launchReviewFlow(mActivity, reviewInfo).addOnCompleteListener(flow -> finish());
            });
        } catch (Exception e) {
            Log.exception(e);
            finish();
        }
    }

    private void finish() {
        if (mFinished) return;
        mFinished = true;
        if (mCallback != null) mCallback.onFinish();
    }

    public interface Callback {
        void onFinish();
    }
}
