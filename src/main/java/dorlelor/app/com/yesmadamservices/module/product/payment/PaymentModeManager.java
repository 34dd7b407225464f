/*
 * Makes the Paytm and card checkboxes act as a single choice and reports it through Callback: each
 * click clears both boxes, checks the clicked one and sends a source label with a mode code. The
 * constructor selects Paytm, so the callback fires once with "PAYTM" and PAY_TM_ONLINE before init
 * returns.
 */
package dorlelor.app.com.yesmadamservices.module.product.payment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import dorlelor.app.com.yesmadamservices.R;

public class PaymentModeManager {
    /**
     * Package-private codes sent as payment_mode; only PREPAID and PAY_TM_ONLINE are emitted here,
     * and CheckoutManager sends both through its Paytm flow.
     */
    static final int PREPAID = 0;
    static final int PAY_LATER = 3;
    static final int CASH_ON_DELIVERY = 1;
    static final int PAY_TM_ONLINE = 2;
    private final Activity activity;
    private final Callback callback;
    private CheckBox vPaytmCheckbox;
    private CheckBox vCreditDebitCheckbox;

    private PaymentModeManager(Activity activity, Callback callback){
        this.activity = activity;
        this.callback = callback;
        vPaytmCheckbox = findViewById(R.id.paytmCheckbox);
        vPaytmCheckbox.setOnClickListener(view -> {
            setPaymentMode(vPaytmCheckbox);
        });

        vCreditDebitCheckbox = findViewById(R.id.debitCreditCheckbox);
        vCreditDebitCheckbox.setOnClickListener(view -> {
            setPaymentMode(vCreditDebitCheckbox);
        });
        setPaymentMode(vPaytmCheckbox);
    }

    private Context getContext(){
        return getActivity();
    }

    public static PaymentModeManager init(Activity activity, Callback callback){
        return new PaymentModeManager(activity, callback);
    }

    /**
     * Clearing both first keeps exactly one box checked even when the already-checked box is
     * tapped, since the click has just toggled it off; the same mode is then reported again.
     */
    private void setPaymentMode(CheckBox view){
        vPaytmCheckbox.setChecked(false);
        vCreditDebitCheckbox.setChecked(false);

        view.setChecked(true);

        if(view == vCreditDebitCheckbox){
            callback.onSelectPaymentMode("PREPAID", PREPAID);
        }
        else if(view == vPaytmCheckbox){
            callback.onSelectPaymentMode("PAYTM", PAY_TM_ONLINE);
        }

    }

    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public Context getActivity() {
        return activity;
    }

    public interface Callback {
        void onSelectPaymentMode(String paySource, int payMode);
        void onLoader(boolean status);
    }
}
