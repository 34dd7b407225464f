/*
 * Shows a tappable one-or-two-line notice with an underlined action label as a full-width dialog
 * pinned to the bottom of the screen. setData fills the texts, stores a callback and reveals the
 * banner, and returns the dialog so the caller can show it. A tap on the banner hides it,
 * dismisses the dialog and then runs the callback.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class BottomNotificationDialog extends Dialog implements View.OnClickListener {

    private final View vBottomNotification;
    private final AppCompatTextView vFirstLine;
    private final AppCompatTextView vSecondLine;
    private final AppCompatTextView vActionText;
    private Callback mCallback;

    public BottomNotificationDialog(Context context) {
        super(context, R.style.bottomNotificationDialogTheme);

        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        setContentView(R.layout.dialog_bottom_notification);
        // With back-press cancelling turned off, the banner tap in onClick is the only dismissal
        // done in this class.
        setCancelable(false);

        vBottomNotification = findViewById(R.id.vBottomNotification);
        // Hidden until setData has filled it, so an unfilled dialog shows nothing.
        vBottomNotification.setVisibility(View.GONE);
        vBottomNotification.setOnClickListener(this);

        vFirstLine = findViewById(R.id.vFirstLine);
        vSecondLine = findViewById(R.id.vSecondLine);
        vActionText = findViewById(R.id.vActionText);
        vActionText.setPaintFlags(vActionText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);

        if (v == vBottomNotification) {
            vBottomNotification.setVisibility(View.GONE);
            dismiss();

            if (mCallback != null) {
                mCallback.onClick();
            }
        }
    }

    /**
     * Null or empty texts become "". A null callback means a tap only closes the dialog.
     */
    public BottomNotificationDialog setData(String text1, String text2, String actionText, Callback callback) {
        vFirstLine.setText(TextUtils.isEmpty(text1) ? "" : text1);
        vSecondLine.setText(TextUtils.isEmpty(text2) ? "" : text2);
        vActionText.setText(TextUtils.isEmpty(actionText) ? "" : actionText);
        mCallback = callback;
        vBottomNotification.setVisibility(View.VISIBLE);
        return this;
    }

    public interface Callback {
        void onClick();
    }
}
