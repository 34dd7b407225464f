package dorlelor.app.com.yesmadamservices.module.service.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.Appointment.CancelAppointmentActivity;
import dorlelor.app.com.yesmadamservices.module.service.slots.SlotsDialog;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Reschedules an appointment: shows the booking as it stands and picks a new date and time in the
 * slots dialog in reschedule mode, which can also lead to cancelling the appointment. Extras:
 * KEY_ORDER_ID, KEY_BOOKING_DATE, KEY_BOOKING_TIME, KEY_TOTAL_AMOUNT, KEY_TOTAL_MINUTES (the
 * details screen also sends hub, category, address, provider and per-minute charge).
 */
public class RescheduleActivity extends BaseActivity implements SlotsDialog.RescheduleCallback, View.OnClickListener {

    /**
     * The reschedule is asked for by the customer.
     */
    private static final int RESCHEDULE_BY_CUSTOMER = 1;

    private String mOrderId;
    private SlotsDialog slotsDialog;
    private View vReschedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reschedule);
        setUpActionBar(R.drawable.toolbar_back, "Reschedule Appointment");

        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("KEY_ORDER_ID");
        if (TextUtils.isEmpty(mOrderId)) {
            finish();
            return;
        }

        ((TextView) findViewById(R.id.vOrderId)).setText("Order ID: " + mOrderId);
        String date = intent.getStringExtra("KEY_BOOKING_DATE");
        String time = intent.getStringExtra("KEY_BOOKING_TIME");
        ((TextView) findViewById(R.id.vCurrentSlot)).setText((date == null ? "" : date) + "  " + (time == null ? "" : time));
        String amount = intent.getStringExtra("KEY_TOTAL_AMOUNT");
        ((TextView) findViewById(R.id.vTotalAmount)).setText(TextUtils.isEmpty(amount) ? "" : getString(R.string.rs_symbol) + amount);
        String minutes = intent.getStringExtra("KEY_TOTAL_MINUTES");
        ((TextView) findViewById(R.id.vTotalMinutes)).setText(TextUtils.isEmpty(minutes) ? "" : minutes + " min");

        vReschedule = findViewById(R.id.vReschedule);
        vReschedule.setOnClickListener(this);

        showSlots();
    }

    private void showSlots() {
        if (slotsDialog == null) {
            slotsDialog = new SlotsDialog(this, this).reschedule(mOrderId, RESCHEDULE_BY_CUSTOMER, true);
        }
        slotsDialog.show();
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vReschedule) showSlots();
    }

    @Override
    public void onRescheduled() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCancelAppointment() {
        Intent intent = new Intent(this, CancelAppointmentActivity.class);
        intent.putExtra("ORDER_ID", mOrderId);
        startActivity(intent);
        finish();
    }
}
