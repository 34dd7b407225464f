/*
 * Dialog with a single refer button that reports to its caller through Callback. A mobile login is
 * checked in the constructor; without it, the caller is asked to log in and the loginRequired flag
 * makes show() do nothing. Otherwise, showing the dialog notifies onShowReferDialog, and tapping
 * refer notifies onClickRefer and dismisses the dialog.
 */
package dorlelor.app.com.yesmadamservices.module.Refer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

public class ReferDialog extends Dialog {

    private final Callback callback;
    private boolean loginRequired;

    public interface Callback {
        void onClickRefer();
        void onShowReferDialog();
        void onLoginRequired();
    }

    public ReferDialog(Context context, Callback callback) {
        super(context);

        // Uses a transparent window background so only the layout's own shape shows, centred, with
        // no title bar; Android requires the title feature to be requested before setContentView.
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        getWindow().setGravity(Gravity.CENTER);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_refer);
        setCancelable(true);
        this.callback = callback;
        TextView referView = findViewById(R.id.refer);

        // Without a completed mobile login the host is told to log in and the dialog is never
        // shown.
        if (!PreferenceHandler.readBoolean(getContext(), "isMobileDone", false)) {
            loginRequired = true;
            callback.onLoginRequired();
            // Dismissing here is not enough, because a later show() would open the dialog; the
            // loginRequired flag set above blocks that.
            dismiss();
        }

        referView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClickRefer();
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        // Returns without showing or notifying when login was required; otherwise the dialog is
        // shown first and the caller is told afterwards.
        if (loginRequired) {
            return;
        }
        super.show();
        callback.onShowReferDialog();
    }

}
