/*
 * Shows a non-cancelable message dialog with a title, a message and one of three button layouts,
 * configured through chained setters. The setters only store values in fields. show() copies those
 * values into the inflated views and chooses which buttons are visible, so a setter called after
 * show() has no effect until show() runs again. Every tap on one of the dialog's views goes
 * through onClick, which calls the matching Callback method if there is one and then dismisses the
 * dialog.
 */
package dorlelor.app.com.yesmadamservices.core;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Simple dialog
 */
public class AppDialog extends Dialog implements View.OnClickListener {

    // Member Views
    private final TextView btnPositive;
    private final TextView btnNegative;
    private final TextView btnOk;
    private final TextView vTitle;
    private final TextView vMessage;
    /**
     * Close view. It is hidden until show() runs with three or more buttons, and a tap on it
     * dismisses the dialog without calling any Callback method.
     */
    private final View vClose;
    // Member Data
    private String title;
    private String message;
    private String textPositive = "YES";
    private String textNegative = "NO";
    private String textOk = "OK";
    private int gravity = Gravity.CENTER;
    /**
     * Button layout read by show(): 1 or less shows only OK, exactly 2 shows positive and
     * negative, and anything higher also shows the close view.
     */
    private int numOfButtons = 1;
    /**
     * When true, show() renders the message through Html.fromHtml instead of as plain text.
     */
    private boolean isHtml;
    private Callback callback;

    public AppDialog(Context context) {
        super(context, R.style.dialog);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_app_dialog);
        // This call goes through the overridden setCancelable below, so neither the back key nor a
        // touch outside closes the dialog; only its own views do.
        setCancelable(false);

        btnPositive = findViewById(R.id.btn_positive);
        btnNegative = findViewById(R.id.btn_negative);
        btnOk = findViewById(R.id.btn_ok);
        vTitle = findViewById(R.id.name);
        vMessage = findViewById(R.id.message);
        vClose = findViewById(R.id.close);

        // listening to the events
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        vClose.setOnClickListener(this);

        // Default visibility before any show(): only the message and the OK button are visible.
        vTitle.setVisibility(View.GONE);
        vMessage.setVisibility(View.VISIBLE);
        btnPositive.setVisibility(View.GONE);
        btnNegative.setVisibility(View.GONE);
        btnOk.setVisibility(View.VISIBLE);
        vClose.setVisibility(View.GONE);
    }

    public String getMessage() {
        return message;
    }

    @Override // All button click listeners are handled by onClick Listener
    public void onClick(View view) {
        // The close view has no case here, so it skips the callback and falls through to dismiss.
        // A null callback is allowed, and the dialog is still dismissed.
        switch (view.getId()) {
            case R.id.btn_positive:
                if (callback != null) {
                    callback.onClickPositive();
                }
                break;
            case R.id.btn_negative:
                if (callback != null) {
                    callback.onClickNegative();
                }
                break;
            case R.id.btn_ok:
                if (callback != null) {
                    callback.onClickOk();
                }
                break;
        }
        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // showing.
        if (isShowing()) {
            dismiss();
        }
    }

    public AppDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Keeps touch-outside cancellation in step with the cancelable flag, so one call controls
        // both.
        setCanceledOnTouchOutside(flag);
    }

    public AppDialog setIsHtml(boolean isHtml) {
        this.isHtml = isHtml;
        return this;
    }

    public AppDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public AppDialog setMessageGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AppDialog setNoOfBtn(int numOfButtons) {
        this.numOfButtons = numOfButtons;
        return this;
    }

    public AppDialog setTextBtnNegative(String textNegative) {
        this.textNegative = textNegative;
        return this;
    }

    public AppDialog setTextBtnOk(String textOk) {
        this.textOk = textOk;
        return this;
    }

    public AppDialog setTextBtnPositive(String textPositive) {
        this.textPositive = textPositive;
        return this;
    }

    public AppDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void show() {
        try {
            // A null title hides the title view. An empty string still shows the view, with no
            // text in it.
            if (title != null) {
                vTitle.setText(title);
                vTitle.setVisibility(View.VISIBLE);
            } else {
                vTitle.setVisibility(View.GONE);
            }
            if (message != null) {
                if (isHtml) {
                    // The message is non-null in this branch, and the concatenation passes it to
                    // fromHtml as a String.
                    vMessage.setText(Html.fromHtml("" + this.message));
                } else {
                    vMessage.setText(message);
                }
                vMessage.setGravity(gravity);
                vMessage.setVisibility(View.VISIBLE);
            } else {
                vMessage.setVisibility(View.GONE);
            }

            // Setting text to the button
            btnPositive.setText(textPositive);
            btnNegative.setText(textNegative);
            btnOk.setText(textOk);

            // Example: setNoOfBtn(3) reaches the last branch, which shows positive, negative and
            // the close view and hides OK.
            if (numOfButtons <= 1) {
                btnOk.setVisibility(View.VISIBLE);
                btnPositive.setVisibility(View.GONE);
                btnNegative.setVisibility(View.GONE);
            } else if (numOfButtons == 2) {
                btnOk.setVisibility(View.GONE);
                btnPositive.setVisibility(View.VISIBLE);
                btnNegative.setVisibility(View.VISIBLE);
            } else {
                vClose.setVisibility(View.VISIBLE);
                btnOk.setVisibility(View.GONE);
                btnPositive.setVisibility(View.VISIBLE);
                btnNegative.setVisibility(View.VISIBLE);
            }

            super.show();
        } catch (Exception e) {
            // If binding or showing throws, the exception is only logged, and the caller is not
            // told that the dialog did not appear.
            Log.exception(e);
        }
    }

    /**
     * The methods are empty defaults, so a caller overrides only the buttons it uses.
     */
    public static abstract class Callback {
        public void onClickPositive() {
        }

        public void onClickNegative() {
        }

        public void onClickOk() {
        }
    }
}
