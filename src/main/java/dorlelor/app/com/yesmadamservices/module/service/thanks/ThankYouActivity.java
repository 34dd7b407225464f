package dorlelor.app.com.yesmadamservices.module.service.thanks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.HomeCareProductsCart;
import dorlelor.app.com.yesmadamservices.module.service.appointment.AppointmentsActivity;
import dorlelor.app.com.yesmadamservices.module.service.consultation.ConsultationActivity;
import dorlelor.app.com.yesmadamservices.utitlity.ChromeCustomTabs;
import dorlelor.app.com.yesmadamservices.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Confirms a placed service order. The booked cart is emptied here. Extras: ORDER_ID,
 * BOOKING_DATE_AND_TIME, TOTAL_SERVICES_TIME, CATEGORY_ID, and for a consultation DOCTOR_NAME and
 * MEET_LINK.
 */
public class ThankYouActivity extends BaseActivity implements View.OnClickListener {

    private View vAppointments;
    private View vHome;
    private View vJoinMeeting;
    private String mMeetLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);

        Intent intent = getIntent();
        // The order is placed: its cart, home-care products and request are done with.
        Cart.clear(intent.getStringExtra("CATEGORY_ID"));
        HomeCareProductsCart.getInstance().clear();
        Constants.orderRequestParams = new HashMap<>();

        ((TextView) findViewById(R.id.vOrderId)).setText("Order ID: " + valueOf(intent.getStringExtra("ORDER_ID")));
        ((TextView) findViewById(R.id.vBookingDateAndTime)).setText(valueOf(intent.getStringExtra("BOOKING_DATE_AND_TIME")));
        int minutes = intent.getIntExtra("TOTAL_SERVICES_TIME", 0);
        TextView vTotalTime = findViewById(R.id.vTotalTime);
        vTotalTime.setText(minutes + " min");
        vTotalTime.setVisibility(minutes > 0 ? View.VISIBLE : View.GONE);

        boolean isConsultation = intent.getBooleanExtra(ConsultationActivity.IS_CONSULTATION, false);
        View vConsultation = findViewById(R.id.vConsultationContainer);
        mMeetLink = intent.getStringExtra("MEET_LINK");
        if (isConsultation) {
            vConsultation.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.vDoctorName)).setText(valueOf(intent.getStringExtra("DOCTOR_NAME")));
        } else {
            vConsultation.setVisibility(View.GONE);
        }
        vJoinMeeting = findViewById(R.id.vJoinMeeting);
        vJoinMeeting.setVisibility(isConsultation && !TextUtils.isEmpty(mMeetLink) ? View.VISIBLE : View.GONE);
        vJoinMeeting.setOnClickListener(this);

        vAppointments = findViewById(R.id.vAppointments);
        vAppointments.setOnClickListener(this);
        vHome = findViewById(R.id.vHome);
        vHome.setOnClickListener(this);
    }

    private static String valueOf(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s) ? "" : s;
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vAppointments) {
            startActivity(new Intent(this, AppointmentsActivity.class));
            finish();
        } else if (v == vHome) {
            goHome();
        } else if (v == vJoinMeeting) {
            ChromeCustomTabs.openTab(this, mMeetLink);
        }
    }

    /**
     * Back from here goes home rather than into the finished booking.
     */
    @Override
    public void onBackPressed() {
        goHome();
    }
}
