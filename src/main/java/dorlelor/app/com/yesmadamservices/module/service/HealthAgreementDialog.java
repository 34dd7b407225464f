package dorlelor.app.com.yesmadamservices.module.service;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import dorlelor.app.com.yesmadamservices.R;

/**
 * Asks the customer to agree to the COVID-19 health guidelines before checkout. Agreeing closes
 * the dialog and reports onAgree; declining reports onDisagree and keeps the dialog open.
 */
public class HealthAgreementDialog extends Dialog implements View.OnClickListener {

    private final Callback callback;
    private final View vAgree;
    private final View vDisagree;

    public HealthAgreementDialog(Context context, Callback callback) {
        super(context, R.style.dialog);
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_health_agreement);
        setCanceledOnTouchOutside(false);
        vAgree = findViewById(R.id.vAgree);
        vAgree.setOnClickListener(this);
        vDisagree = findViewById(R.id.vDisagree);
        vDisagree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == vAgree) {
            dismiss();
            if (callback != null) callback.onAgree();
        } else if (v == vDisagree) {
            if (callback != null) callback.onDisagree();
        }
    }

    public interface Callback {
        void onAgree();

        void onDisagree();
    }
}
