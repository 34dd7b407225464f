package dorlelor.app.com.yesmadamservices.utitlity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;

/**
 * Toasts, snackbars, the busy indicator and the date and time pickers used by the forms.
 */
public class Dialogs {

    public interface DatePickerCallback {
        /** The picked day as dd-MM-yyyy. */
        void onPickDate(String date);
    }

    public interface TimerPickerCallback {
        /** The picked time as hh:mm a, for example "04:30 PM". */
        void onPickTime(String time);
    }

    public static void showToast(Context context, String message) {
        if (context == null || message == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnack(View view, String message) {
        if (view == null || message == null) return;
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A modal spinner that can't be dismissed by the user; the caller shows and dismisses it.
     */
    public static Dialog getLoader(Context context) {
        Dialog loader = new Dialog(context, R.style.dialog);
        loader.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loader.setCancelable(false);
        loader.setContentView(new ProgressBar(context));
        return loader;
    }

    public static DatePickerDialog getDatePicker(Context context, final DatePickerCallback callback) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            callback.onPickDate(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(picked.getTime()));
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public static TimePickerDialog getTimePicker(Context context, final TimerPickerCallback callback) {
        Calendar now = Calendar.getInstance();
        return new TimePickerDialog(context, (picker, hour, minute) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
            callback.onPickTime(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(picked.getTime()));
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
    }
}
