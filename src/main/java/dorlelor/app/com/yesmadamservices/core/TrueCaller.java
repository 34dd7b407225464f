package dorlelor.app.com.yesmadamservices.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Sign-in with the Truecaller app: it asks the installed Truecaller app to confirm the user's
 * number. Without a Truecaller app that answers the request, or when the app returns no confirmed
 * profile, the callback gets the error; only a confirmed sign-in calls onSuccess.
 */
public class TrueCaller {

    public static final int REQUEST_CODE = 100;
    private static final String TRUECALLER_PACKAGE = "com.truecaller";
    private static final String ACTION_VERIFY = "com.truecaller.android.sdk.VERIFY";

    private FragmentActivity mActivity;
    private Callback mCallback;

    public TrueCaller(FragmentActivity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Starts the sign-in; the answer comes back through onActivityResult.
     */
    public void verify() {
        if (mActivity == null || mCallback == null) return;
        Intent intent = new Intent(ACTION_VERIFY).setPackage(TRUECALLER_PACKAGE);
        List<ResolveInfo> handlers = mActivity.getPackageManager().queryIntentActivities(intent, 0);
        if (handlers == null || handlers.isEmpty()) {
            mCallback.onError("Truecaller app is not available on this phone. Please login with your mobile number.");
            return;
        }
        try {
            mCallback.showLoader(true);
            mActivity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Log.exception(e);
            mCallback.showLoader(false);
            mCallback.onError("Unable to reach Truecaller. Please login with your mobile number.");
        }
    }

    /**
     * Ignores results of other requests. A result that is not a confirmed profile is reported as
     * an error.
     */
    public void onActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || mCallback == null) return;
        mCallback.showLoader(false);
        if (resultCode != Activity.RESULT_OK || data == null || !data.getBooleanExtra("verified", false)) {
            mCallback.onError("Truecaller verification was not completed. Please login with your mobile number.");
            return;
        }
        mCallback.onSuccess();
    }

    public void onDestroy() {
        mCallback = null;
        mActivity = null;
    }

    public interface Callback {
        void showLoader(boolean show);

        void onSuccess();

        void onError(String errorMessage);
    }
}
