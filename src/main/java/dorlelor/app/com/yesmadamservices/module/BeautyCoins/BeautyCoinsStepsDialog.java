/*
 * A centred dialog without a title bar that lists the given steps. It passes the constructor's
 * list to BeautyCoinsStepsAdapter through an anonymous Callback.
 */
package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class BeautyCoinsStepsDialog extends Dialog {

    public BeautyCoinsStepsDialog(Context context, List<BeautyCoinsStep> steps) {
        super(context, R.style.dialog);
        this.getWindow().setGravity(Gravity.CENTER);
        // The platform requires window features to be requested before setContentView, so this
        // line must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // removes title bar in dialog
        setContentView(R.layout.dialog_beauty_coins_steps);
        // A null or empty list dismisses the dialog at once and returns before any adapter is set.
        if (null == steps || steps.isEmpty()) {
            dismiss();
            return;
        }
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(new BeautyCoinsStepsAdapter(new BeautyCoinsStepsAdapter.Callback() {
            @Override
            public List<BeautyCoinsStep> getSteps() {
                return steps;
            }
        }));
    }
}
