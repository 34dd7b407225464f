/*
 * A centered, untitled dialog shows an amount under a scratch card; once more than 45 percent of
 * the card is scratched, the card is hidden and Callback.onScratch runs. The user then types a
 * mobile number, and Save and Next validates it, passes it with the order id to onSavePaytmNumber
 * and dismisses. Call setOrderId before show, which turns a null order id into an empty string.
 * Overriding setCancelable keeps the close button in step with whether the dialog can be
 * cancelled.
 */
package dorlelor.app.com.yesmadamservices.module.CashKaro;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.misc.ScratchCard;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class CashKaroScratchCardDialog extends Dialog implements View.OnClickListener {

    private final TextView vAmount;
    private final ScratchCard vScratchImage;
    private final View vSaveAndNext;
    private final View vSaveAndNextContainer;
    private final TextInputEditText vPaytmNumber;
    private final View vClose;

    private final Callback mCallback;
    private String mOrderId;

    public CashKaroScratchCardDialog(Context context, int amount, Callback callback) {
        super(context, R.style.dialog);

        getWindow().setGravity(Gravity.CENTER);
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cash_karo_scratch_card_dialog);

        mCallback = callback;
        vAmount = findViewById(R.id.amount);
        vScratchImage = findViewById(R.id.scratchImage);
        vSaveAndNext = findViewById(R.id.cash_karo_scratch_card_save_and_next);
        vSaveAndNextContainer = findViewById(R.id.save_and_next_container);
        vPaytmNumber = findViewById(R.id.paytm_number);
        vClose = findViewById(R.id.close);

        vAmount.setText(String.valueOf(amount));
        vClose.setOnClickListener(this);
        vSaveAndNext.setOnClickListener(this);
        vScratchImage.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float percentage) {
                // Every scratch event above the threshold reveals: 0.5 hides the card, 0.4 leaves
                // it.
                if (percentage > .45) {
                    scratch(true);
                }
            }
        });

    }

    /**
     * True hides the card and notifies the callback; false only shows the card again and does not
     * notify.
     */
    private void scratch(boolean scratch) {

        if (scratch) {
            vScratchImage.setVisibility(View.INVISIBLE);
            if (mCallback != null) {
                mCallback.onScratch();
            }
        } else {
            vScratchImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);

        if (v == vSaveAndNext) {

            String mobileNumber = vPaytmNumber.getText().toString();
            // An invalid number keeps the dialog open and shows a toast, so the callback only ever
            // receives numbers that passed validation.
            if (Utility.isValidMobile(mobileNumber)) {
                if (mCallback != null) {
                    // mOrderId is never null here once show has run, because show replaces null
                    // with an empty string.
                    mCallback.onSavePaytmNumber(mobileNumber, mOrderId);
                }
                dismiss();

            } else {
                Dialogs.showToast(getContext(),"Please enter valid mobile number");
            }

        } else if (v == vClose) {
            dismiss();
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Not cancelable hides the close button, so the user can only leave through Save and Next.
        if (!flag) {
            vClose.setVisibility(View.GONE);
        } else {
            vClose.setVisibility(View.VISIBLE);
        }
    }

    public interface Callback {
        void onScratch();

        void onSavePaytmNumber(String paytmNumber, String orderId);
    }

    /**
     * Returns this so calls can be chained, for example new CashKaroScratchCardDialog(ctx, 50,
     * cb).setOrderId(id).show().
     */
    public CashKaroScratchCardDialog setOrderId(String mOrderId) {
        this.mOrderId = mOrderId;
        return this;
    }

    @Override
    public void show() {
        if (mOrderId == null) {
            mOrderId = "";
        }
        super.show();
    }
}
