/*
 * Wraps a DatePicker in a bottom sheet that is forced open, and dragging it to collapsed or hidden
 * dismisses it. The picker starts at the given date, or at now when none is given. onDateChanged
 * keeps the chosen day, month and year in fields. On save, the choice goes to the Callback both as
 * a "dd-MM-yyyy" string and as numbers. show() reads the picker's values, so saving without
 * touching the picker returns the starting date. Callers use getDatePicker to set limits before
 * calling show().
 */
package dorlelor.app.com.yesmadamservices.module.profile;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Calendar;
import java.util.Date;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class DatePickerSheet extends BottomSheetDialog implements View.OnClickListener, DatePicker.OnDateChangedListener {
    private final View vSave;
    private final Callback mCallback;
    private final DatePicker vDatePicker;
    /**
     * mMonthOfYear holds the picker's zero-based month until save converts it.
     */
    private int mDayOfMonth, mMonthOfYear, mYear;

    public DatePickerSheet(Context context, Date dateTime, Callback callback) {
        super(context);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.sheet_date_picker);

        try {
            // design_bottom_sheet is the container id that the material BottomSheetDialog uses;
            // any failure here is swallowed, and the sheet still works without the forced
            // expansion.
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // A peek height of 0, together with dismissing on collapse, means a downward drag
            // closes the sheet instead of leaving a strip visible.
            bottomSheetBehavior.setPeekHeight(0);
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_HIDDEN: {
                            dismiss();
                            break;
                        }
                        case BottomSheetBehavior.STATE_COLLAPSED: {
                            dismiss();
                            break;
                        }
                        default:
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        } catch (Exception e) {
        }
        mCallback = callback;
        vSave = findViewById(R.id.vSave);
        vSave.setOnClickListener(this);

        vDatePicker = findViewById(R.id.vDatePicker);

        Calendar calendar = Calendar.getInstance();
        if (dateTime != null) {
            calendar.setTime(dateTime);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // DatePicker.setOnDateChangedListener exists only from API 26, so older devices use init,
        // which sets the date and the listener together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vDatePicker.updateDate(year, month, dayOfMonth);
            vDatePicker.setOnDateChangedListener(this);
        } else {
            vDatePicker.init(year, month, dayOfMonth, this);
        }
    }

    public DatePicker getDatePicker() {
        return vDatePicker;
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);

        if (v == vSave) {
            if (mCallback != null) {
                String day = mDayOfMonth < 10 ? "0" + mDayOfMonth : String.valueOf(mDayOfMonth);
                // This turns the zero-based month into a calendar month, e.g. day 5, month 0, year
                // 2000 gives "05-01-2000".
                mMonthOfYear += 1;
                String month = mMonthOfYear < 10 ? "0" + mMonthOfYear : String.valueOf(mMonthOfYear);
                mCallback.onPick(day + "-" + month + "-" + mYear);
                // The numeric overload also receives the 1-based month.
                mCallback.onPick(mDayOfMonth, mMonthOfYear, mYear);
            }
            // The sheet is dismissed on save even when no callback was given.
            dismiss();
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.mDayOfMonth = dayOfMonth;
        this.mMonthOfYear = monthOfYear;
        this.mYear = year;
    }

    @Override
    public void show() {
        super.show();
        // These values are read after super.show(), so the fields hold the date shown on screen
        // even if the user saves without changing it.
        mDayOfMonth = vDatePicker.getDayOfMonth();
        mMonthOfYear = vDatePicker.getMonth();
        mYear = vDatePicker.getYear();
    }

    /**
     * Both overloads have empty package-private defaults, so a subclass overrides only the one it
     * needs, and only classes in this package can override them.
     */
    public static abstract class Callback {
        void onPick(String value) {
        }

        void onPick(int day, int month, int year) {
        }
    }
}
