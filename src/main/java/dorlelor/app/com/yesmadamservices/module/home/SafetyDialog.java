/*
 * Shows a safety dialog at most once per elapsed day, based on a timestamp kept in preferences
 * under "PREVIOUS_DATE". The first call to process, or a close tap, stores the current time.
 * Otherwise process shows the dialog once a full day has passed since that time.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.content.Context;
import android.view.View;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseDialog;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

public class SafetyDialog extends BaseDialog {

    public SafetyDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.vClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the close button saves the time. Dismissing by touching outside leaves the
                // old value, so the dialog can show again on the next process call.
                PreferenceHandler.writeLong(getContext(), "PREVIOUS_DATE", new java.util.Date().getTime());
                dismiss();
            }
        });
    }

    public void process() {
        java.util.Date currentDate = new java.util.Date();
        // -1 marks a first run, when no timestamp has been stored yet.
        long dateTime = PreferenceHandler.readLong(getContext(), "PREVIOUS_DATE", -1);
        if(dateTime == -1) {
            PreferenceHandler.writeLong(getContext(), "PREVIOUS_DATE", currentDate.getTime());
            show();
        }
        else {
            java.util.Date previousDate = new java.util.Date(dateTime);
            long different = currentDate.getTime() - previousDate.getTime();

            // The conversion truncates: 23h59m gives 0 days, so the dialog is not shown, while 36h
            // gives 1, so it is. Showing here does not save a new time.
            long elapsedDays = TimeUnit.DAYS.convert(different, TimeUnit.MILLISECONDS);

            if(elapsedDays >= 1) {
                show();
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_safety;
    }
}
