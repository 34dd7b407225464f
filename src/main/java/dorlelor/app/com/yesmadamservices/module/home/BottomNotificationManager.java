/*
 * Works like BottomNotificationDialog, but the banner lives in HomeActivity's own layout rather
 * than in a dialog window. show fills the texts and reveals it, and a tap hides it and runs the
 * last stored callback. The two text-size setters let the activity change line sizes before or
 * after showing.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class BottomNotificationManager implements View.OnClickListener {

    private final HomeActivity mActivity;
    private final View vBottomNotification;
    private final AppCompatTextView vFirstLine;
    private final AppCompatTextView vSecondLine;
    private final AppCompatTextView vActionText;
    private Callback mCallback;

    /**
     * All views come from the activity, so its content view must already be set when this is
     * created.
     */
    public BottomNotificationManager(HomeActivity activity) {
        super();

        mActivity = activity;
        vBottomNotification = findViewById(R.id.vBottomNotification);
        vBottomNotification.setVisibility(View.GONE);
        vBottomNotification.setOnClickListener(this);

        vFirstLine = findViewById(R.id.vFirstLine);
        vSecondLine = findViewById(R.id.vSecondLine);
        vActionText = findViewById(R.id.vActionText);
        vActionText.setPaintFlags(vActionText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public <T extends View> T findViewById(int id) {
        return mActivity.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);

        if (v == vBottomNotification) {
            vBottomNotification.setVisibility(View.GONE);

            if (mCallback != null) {
                mCallback.onClick();
            }
        }
    }

    /**
     * Uses TextView's one-argument setTextSize, so the value is in scaled pixels (sp).
     */
    public void setFirstLineTextSize(float textSize) {
        vFirstLine.setTextSize(textSize);
    }

    public void setSecondLineTextSize(float textSize) {
        vSecondLine.setTextSize(textSize);
    }

    /**
     * Each call replaces the previous callback, so only the most recent notice's action runs on
     * tap.
     */
    public void show(String text1, String text2, String actionText, Callback callback) {
        vFirstLine.setText(TextUtils.isEmpty(text1) ? "" : text1);
        vSecondLine.setText(TextUtils.isEmpty(text2) ? "" : text2);
        vActionText.setText(TextUtils.isEmpty(actionText) ? "" : actionText);
        mCallback = callback;
        vBottomNotification.setVisibility(View.VISIBLE);
    }

    public interface Callback {
        void onClick();
    }
}
