/*
 * Shows the details of one booked appointment, fetched from the server by the order id passed in
 * the launching Intent. onCreate finds the views, reads the Intent extras and disables the
 * reschedule and cancel links. onStart disables them again and requests the details. onApiResult
 * parses the JSON reply into Detail, fills the service list through AppointmentDetailsAdapter,
 * turns the links on or off from the reply, and stores the booking fields that reschedule later
 * forwards to RescheduleActivity. When the screen was opened from history or feedback, the links
 * are hidden instead. A successful cancel from CancelAppointmentActivity closes this screen.
 */
package dorlelor.app.com.yesmadamservices.module.service.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.Appointment.AppointmentDetailsAdapter;
import dorlelor.app.com.yesmadamservices.module.Appointment.CancelAppointmentActivity;
import dorlelor.app.com.yesmadamservices.module.Appointment.Detail;
import dorlelor.app.com.yesmadamservices.module.Appointment.Objectlist;
import dorlelor.app.com.yesmadamservices.module.Appointment.OrderService;
import dorlelor.app.com.yesmadamservices.module.Appointment.ViewOrder;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class AppointmentDetailsActivity extends BaseActivity implements Api.Callback, View.OnClickListener {

    /**
     * Intent extra keys. MEETING_URL's value is read in onCreate and handed to the adapter through
     * its callback; SOURCE names the extra that decides whether this is a history screen.
     */
    public static final String KEY_IS_CONSULTATION = "KEY_IS_CONSULTATION";
    public static final String MEETING_URL = "MEETING_URL";
    public static final String SOURCE = "screen";
    /**
     * Request codes matched in onRequestPermissionsResult and onActivityResult.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_CANCEL_APPOINTMENT = 2;
    public TextView orderDate, vOrderId;
    /**
     * The Adapter.
     */
    private AppointmentDetailsAdapter adapter;
    /**
     * The Recycler view.
     */
    private RecyclerView recyclerView;
    /**
     * The Layout manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Order id from the Intent; every details request and cancel request uses it.
     */
    private String mOrderId;
    /**
     * These booking fields stay null until a successful details reply fills them. The reschedule
     * link stays disabled until then, and Android delivers no clicks to a disabled view, so a
     * click cannot reach reschedule while they are unset.
     */
    private String mHubId;
    private String mCategoryId;
    private String mAddressId;
    private String mSpId;
    private String mBookingDate;
    private String mBookingTime;
    private String mTotalAmount;
    private String mTotalMinutes;
    private String mPerMinCharge;
    private List<OrderService> appointmentServices;
    private Context mContext;
    /**
     * False when the launching status code is one of the codes listed in onCreate, true otherwise.
     */
    private boolean showVoiceRecorder;
    private AppCompatTextView vRescheduleAppointment;
    private AppCompatTextView vCancelAppointment;
    private String mMeetingUrl;
    private View vContainerRescheduleCancel;
    /**
     * Value of the SOURCE extra; it may become null once onCreate reads the Intent, which
     * isHistoryScreen allows for.
     */
    String screen = "";
    private String mFileUrl;

    /**
     * The order id goes to CancelAppointmentActivity under the ORDER_ID key; the result comes back
     * to onActivityResult with REQUEST_CANCEL_APPOINTMENT.
     */
    private void cancelAppointment() {
        Intent i = new Intent(getContext(), CancelAppointmentActivity.class);
        i.putExtra("ORDER_ID", mOrderId);
        startActivityForResult(i, REQUEST_CANCEL_APPOINTMENT);
    }

    /**
     * On a history screen the enabled flag is ignored and the whole reschedule/cancel container is
     * hidden. Otherwise the link is enabled and coloured maroon, or disabled and coloured light
     * grey.
     */
    private void enableCancelAppointment(boolean cancelAppointmentAvailable) {
        if (isHistoryScreen()) {
            hideRescheduleAndCancel(true);
            return;
        }
        vCancelAppointment.setEnabled(cancelAppointmentAvailable);
        if (cancelAppointmentAvailable) {
            vCancelAppointment.setTextColor(getResources().getColor(R.color.maroon));
        } else {
            vCancelAppointment.setTextColor(getResources().getColor(R.color.grey_light));
        }
    }

    /**
     * Same rule as enableCancelAppointment, applied to the reschedule link.
     */
    private void enableRescheduleAppointment(boolean isAvailable) {
        if (isHistoryScreen()) {
            hideRescheduleAndCancel(true);
            return;
        }
        vRescheduleAppointment.setEnabled(isAvailable);
        if (isAvailable) {
            vRescheduleAppointment.setTextColor(getResources().getColor(R.color.maroon));
        } else {
            vRescheduleAppointment.setTextColor(getResources().getColor(R.color.grey_light));
        }
    }

    private void hideRescheduleAndCancel(boolean hidden) {
        if (hidden) {
            vContainerRescheduleCancel.setVisibility(View.GONE);
        } else {
            vContainerRescheduleCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when screen equals history ignoring case, or equals FeedbackActivity's simple class
     * name exactly; an empty or null value gives false.
     */
    private boolean isHistoryScreen() {
        if (!TextUtils.isEmpty(screen)) {
            if (screen.equalsIgnoreCase("history") || screen.equals(FeedbackActivity.class.getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    private void refresh() {
        getAppointmentDetails();
    }

    /**
     * Hands the booking data saved by onApiResult to RescheduleActivity. The booking date is
     * converted by parseDate, and KEY_BOOKING_DATE is null when that conversion fails.
     */
    private void reschedule() {
        Intent i = new Intent(this, RescheduleActivity.class);
        i.putExtra("KEY_ORDER_ID", mOrderId);
        i.putExtra("KEY_HUB_ID", mHubId);
        i.putExtra("KEY_CATEGORY_ID", mCategoryId);
        i.putExtra("KEY_ADDRESS_ID", mAddressId);
        i.putExtra("KEY_SP_ID", mSpId);
        // Any exception here leaves KEY_BOOKING_DATE out, and the other extras are still sent.
        try {
            i.putExtra("KEY_BOOKING_DATE", parseDate(mBookingDate));
        } catch (Exception e) {
        }
        i.putExtra("KEY_BOOKING_TIME", mBookingTime);
        i.putExtra("KEY_TOTAL_AMOUNT", mTotalAmount);
        i.putExtra("KEY_TOTAL_MINUTES", mTotalMinutes);
        i.putExtra("KEY_PER_MIN_CHARGE", mPerMinCharge);
        startActivity(i);
    }

    /**
     * A non-empty url opens a DoseCertificate dialog for it; an empty or null url only shows a
     * toast.
     */
    public void downloadFile(String url) {
        if (!TextUtils.isEmpty(url)) {
            List<String> list = new ArrayList<>();
            list.add(url);
            DoseCertificate dialog = new DoseCertificate(getContext(), url);
            dialog.show();
        } else {
            Dialogs.showToast(getContext(), "File does not exists!");
        }
    }

    /**
     * The reply arrives in onApiResult, which matches it by this same path, so the two strings
     * must change together. The loader shown here is hidden there.
     */
    public void getAppointmentDetails() {
        showLoader(true);
        callApiByGet("/userapi/myappointments/details", "?orderId=" + mOrderId);
    }

    /**
     * Must run after setContentView, since it looks up views in that layout. The underline flag is
     * OR-ed in so that other paint flags on the links are kept.
     */
    public void initialize() {


        appointmentServices = new ArrayList<>();

        recyclerView = findViewById(R.id.list);
        vRescheduleAppointment = findViewById(R.id.reschedule_appointment);
        vRescheduleAppointment.setPaintFlags(vRescheduleAppointment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        vCancelAppointment = findViewById(R.id.cancel_appointment);
        vCancelAppointment.setPaintFlags(vCancelAppointment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        orderDate = findViewById(R.id.orderDate);
        vOrderId = findViewById(R.id.orderId);

        vRescheduleAppointment.setOnClickListener(this);
        vCancelAppointment.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a RESULT_OK from the cancel screen closes this one; any other result leaves it
            // open, and onStart then reloads the details.
            case REQUEST_CANCEL_APPOINTMENT:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onApiResult(String URL, String response, String status, Object object) {
        super.onApiResult(URL, response, status, object);

        showLoader(false);

        // An empty or null reply is treated as a server failure for any request path and shows the
        // no-data state.
        if (TextUtils.isEmpty(response)) {
            noDataFound(true);
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }

        if (URL.equalsIgnoreCase("/userapi/myappointments/details")) {
            try {
                showLoader(false);
                if (response != null) {

                    // A missing status or objectlist in the reply throws inside this try, and the
                    // catch only logs it, leaving the list and links as they were.
                    Detail detail = new Gson().fromJson(response, Detail.class);
                    if (detail != null && detail.getStatus().equalsIgnoreCase("success")) {
                        Objectlist objectlist = detail.getObjectlist();
                        ViewOrder viewOrder = objectlist.getViewOrder();
                        // Reschedule availability comes from the view order and cancellation from
                        // the object list; on a history screen both calls hide the links instead.
                        enableRescheduleAppointment(viewOrder.isRescheduleAvailable());
                        enableCancelAppointment(objectlist.isCancellationAvailable());

                        // The list is cleared and refilled in place, so each reply replaces the
                        // services from the last one rather than adding to them.
                        if (appointmentServices != null) {
                            appointmentServices.clear();
                        }
                        if (objectlist.getOrderServices() != null) {
                            for (int i = 0; i < objectlist.getOrderServices().size(); i++) {
                                appointmentServices.add(objectlist.getOrderServices().get(i));
                            }
                        }

                        if (appointmentServices != null) {
                            // A new layout manager and adapter are built on every successful
                            // reply. The adapter's callback gives it the activity, the meeting url
                            // from the Intent, the certificate download action and the voice
                            // recorder flag.
                            layoutManager = new LinearLayoutManager(mContext);
                            recyclerView.setLayoutManager(layoutManager);
                            adapter = new AppointmentDetailsAdapter(appointmentServices, viewOrder, objectlist, new AppointmentDetailsAdapter.Callback() {
                                @Override
                                public Activity getActivity() {
                                    return AppointmentDetailsActivity.this;
                                }

                                @Override
                                public String getMeetingUrl() {
                                    return mMeetingUrl;
                                }

                                @Override
                                public void onClickDownloadCertificate(String url) {
                                    downloadFile(url);
                                }

                                @Override
                                public boolean showVoiceRecorder() {
                                    return showVoiceRecorder;
                                }

                            });
                            recyclerView.setAdapter(adapter);
                            noDataFound(false);

                            // These values are kept only for reschedule, which forwards them as
                            // Intent extras.
                            mHubId = objectlist.getViewOrder().getHubId();
                            mCategoryId = objectlist.getViewOrder().getCategoryid();
                            mSpId = objectlist.getSpid();
                            mAddressId = objectlist.getUserAddressId();
                            mBookingDate = objectlist.getViewOrder().getBookingDate();
                            mBookingTime = objectlist.getViewOrder().getBookingTime();
                            mTotalAmount = objectlist.getViewOrder().getTotal();
                            mTotalMinutes = objectlist.getViewOrder().getTotalMinutes();
                            mPerMinCharge = objectlist.getPerMinCharge();

                        } else {

                            if (appointmentServices != null) {
                                appointmentServices.clear();
                            }
                            adapter.notifyDataSetChanged();
                            noDataFound(true);
                        }

                    } else {
                        if (detail != null) {
                            Utility.getAppDialog(mContext, detail.getMessage()).show();
                        }
                    }
                }

            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing the view with the two links found in initialize.
        if (v == vRescheduleAppointment) {
            reschedule();
        } else if (v == vCancelAppointment) {
            cancelAppointment();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        setUpActionBar(R.drawable.toolbar_back, "Appointment Details");

        initialize();

        // Found before the enable calls below, because on a history screen those calls hide this
        // container.
        vContainerRescheduleCancel = findViewById(R.id.container_reschedule_cancel);

        mContext = this;
        mOrderId = getIntent().getStringExtra("KEY_ORDER_ID");
        mMeetingUrl = getIntent().getStringExtra(MEETING_URL);

        // Defaults to 0 when the extra is missing, which keeps the voice recorder shown. For
        // example, code 5 gives false and code 7 gives true.
        int orderStatusCode = getIntent().getIntExtra("KEY_ORDER_STATUS_CODE", 0);
        showVoiceRecorder = !(orderStatusCode == 5 || orderStatusCode == 6 || orderStatusCode == 13
                || orderStatusCode == 14 || orderStatusCode == 15 || orderStatusCode == 16);

        // Read before the enable calls so that isHistoryScreen sees the source and hides the links
        // at once.
        screen = getIntent().getStringExtra(SOURCE);
        enableCancelAppointment(false);
        enableRescheduleAppointment(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                // The length check treats an empty result, as when the request was interrupted, as
                // not granted; the loop alone would leave allGranted true.
                if (grantResults.length > 0 && allGranted) {
                    downloadFile(mFileUrl);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean showRationale = false;
                        for (String perm : permissions) {
                            showRationale = shouldShowRequestPermissionRationale(perm);
                            if (!showRationale) {
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Runs on every return to this screen, for example after rescheduling. The links are disabled
     * until a fresh reply decides them again, and the details are reloaded.
     */
    @Override
    protected void onStart() {
        super.onStart();
        enableCancelAppointment(false);
        enableRescheduleAppointment(false);
        getAppointmentDetails();
    }

    /**
     * Converts year-month-day text to day-month-year, both hyphen-separated; a null or unparsable
     * input is caught and gives null. Both formats use the default locale and are created on each
     * call.
     */
    public String parseDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date inputDate = null;
        String outputDate = null;
        try {

            inputDate = (Date) inputFormat.parse(date);
            outputDate = outputFormat.format(inputDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputDate;
    }

}
