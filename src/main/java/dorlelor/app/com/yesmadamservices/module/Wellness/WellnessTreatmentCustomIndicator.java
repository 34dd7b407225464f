package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Step indicator of the treatment and payment pagers (activity_treatment): the numbered circles
 * and tracks of WellnessPaymentCustomIndicator, which inflates the treatment indicator layouts.
 */
public class WellnessTreatmentCustomIndicator extends WellnessPaymentCustomIndicator {

    public WellnessTreatmentCustomIndicator(Context context) {
        super(context);
    }

    public WellnessTreatmentCustomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WellnessTreatmentCustomIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
