/*
 * Fills the home screen's booking status card from two server calls made one after the other.
 * processServiceOtpAndLastBooking first asks for the user's active order. A success shows its
 * status, schedule time or OTP. A failure status or an unparsable reply hides the OTP block and
 * chains a second request for the last completed order, which shows its name, price, MRP and
 * image. That stored booking is what a tap on the card books again through BookingManager. The
 * host activity must forward onActivityResult so that BookingManager receives its results.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.service.appointment.AppointmentsActivity;
import dorlelor.app.com.yesmadamservices.module.service.appointment.BookingManager;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class BookingStatusManager implements Api.Callback, View.OnClickListener {

    private final View mView;
    private final BaseActivity mActivity;

    private final View vServiceOtpContainer;
    private final View vMainContainer;
    private final AppCompatTextView vStatus;
    private final AppCompatTextView vOtpOrDateLabel;
    private final AppCompatTextView vOtpOrDate;

    private final View vLastServiceContainer;
    private final AppCompatImageView vLastServiceImage;
    private final AppCompatTextView vLastServiceName;
    private final AppCompatTextView vPrice;
    private final AppCompatTextView vMrp;
    private final AppCompatTextView vHistory;

    private LastBookingApi.Booking mLastBooking;
    private final BookingManager mBookingManager;

    public <T extends View> T findViewById(int id) {
        return mView.findViewById(id);
    }

    /**
     * Starts with the whole card and the OTP/date views hidden, so nothing appears until a
     * successful reply arrives.
     */
    public BookingStatusManager(View view, BaseActivity activity) {
        super();
        mView = view;
        mActivity = activity;

        vMainContainer = findViewById(R.id.vServiceStatusContainer);
        vMainContainer.setVisibility(View.GONE);

        vLastServiceContainer = findViewById(R.id.vLastServiceContainer);
        vLastServiceContainer.setOnClickListener(this);

        vServiceOtpContainer = findViewById(R.id.vServiceOtpContainer);
        vServiceOtpContainer.setOnClickListener(this);

        vStatus = findViewById(R.id.vStatus);
        vOtpOrDateLabel = findViewById(R.id.vOtpOrDateLabel);
        vOtpOrDateLabel.setVisibility(View.GONE);
        vOtpOrDate = findViewById(R.id.vOtpOrDate);
        vOtpOrDate.setVisibility(View.GONE);

        vLastServiceImage = findViewById(R.id.vLastServiceImage);
        vLastServiceName = findViewById(R.id.vLastServiceName);
        vPrice = findViewById(R.id.vPrice);
        vMrp = findViewById(R.id.vMrp);
        vHistory = findViewById(R.id.vHistory);
        vHistory.setPaintFlags(vHistory.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        vHistory.setOnClickListener(this);

        // BookingManager gets the activity as its context and uses the activity's loader for
        // progress.
        mBookingManager = new BookingManager(new BookingManager.Callback() {

            @Override
            public FragmentActivity getContext() {
                return mActivity;
            }

            @Override
            public void showLoader(boolean show) {
                mActivity.showLoader(show);
            }
        });
    }

    /**
     * Guests get no request, so the card stays hidden for them.
     */
    public void processServiceOtpAndLastBooking() {
        if (User.getInstance().isLoggedIn()) {
            callApiByGet("/order/last-active-order", "");
        }
    }

    /**
     * The same instance is the callback for both endpoints, and onApiResult tells the replies
     * apart by url.
     */
    public void callApiByGet(String url, String encodeUrl) {
        new Api()
                .setRequestTag(Utility.getCallingClassName())
                .setContext(mView.getContext())
                .get(url, encodeUrl, this);
    }

    @Override
    public void onApiResult(String url, String response, String requestTag, Object reference) {
        // An empty reply is ignored and does not trigger the fallback request, so the card keeps
        // whatever it showed before.
        if (TextUtils.isEmpty(response)) {
            return;
        }

        if (url.equalsIgnoreCase("/order/last-active-order")) {
            //Service OTP API

            try {
                Gson gson = new Gson();
                ServiceOtpApi serviceOtpApi = gson.fromJson(response, ServiceOtpApi.class);

                if (serviceOtpApi.getStatus().equals("success")) {
                    final ServiceOtpApi.Booking booking = serviceOtpApi.getBooking();
                    vMainContainer.setVisibility(View.VISIBLE);
                    vLastServiceContainer.setVisibility(View.GONE);
                    vServiceOtpContainer.setVisibility(View.VISIBLE);
                    vOtpOrDateLabel.setVisibility(View.VISIBLE);
                    vOtpOrDate.setVisibility(View.VISIBLE);

                    // Default text is the schedule time, or the OTP once the server sends a
                    // non-empty one; the status branches below may overwrite this.
                    vOtpOrDate.setText(booking.getOrderScheduleTime());
                    if (!TextUtils.isEmpty(serviceOtpApi.getBooking().getOtpForStartJob())) {
                        vOtpOrDate.setText("OTP: " + serviceOtpApi.getBooking().getOtpForStartJob());
                        vOtpOrDateLabel.setVisibility(View.GONE);
                    }

                    // Codes 1 and 3 put the schedule time back even when an OTP exists, code 7
                    // always shows the OTP, and codes 8, 5 and 6 hide both views. Any other code
                    // keeps the defaults above and leaves vStatus with its earlier text.
                    final int orderStatusCode = serviceOtpApi.getBooking().getOrder_status_code();
                    if (orderStatusCode == 1) {
                        // The server may send the literal text "null" for a missing id, so that
                        // string is treated as empty.
                        if (!TextUtils.isEmpty(booking.getDoid()) && !"null".equalsIgnoreCase(booking.getDoid())) {
                            vStatus.setText("Booking Confirmed!\nBooking Id: " + booking.getDoid());
                        } else {
                            vStatus.setVisibility(View.GONE);
                        }
                        vOtpOrDateLabel.setVisibility(View.VISIBLE);
                        vOtpOrDate.setVisibility(View.VISIBLE);
                        vOtpOrDate.setText(booking.getOrderScheduleTime());

                    } else if (orderStatusCode == 3) {
                        vStatus.setText("Service provider has been appointed to you!");
                        vOtpOrDateLabel.setVisibility(View.VISIBLE);
                        vOtpOrDate.setVisibility(View.VISIBLE);
                        vOtpOrDate.setText(booking.getOrderScheduleTime());

                    } else if (orderStatusCode == 7) {
                        vStatus.setText("Service provider is on the way!");
                        vOtpOrDateLabel.setVisibility(View.GONE);
                        vOtpOrDate.setVisibility(View.VISIBLE);
                        vOtpOrDate.setText("OTP: " + serviceOtpApi.getBooking().getOtpForStartJob());

                    } else if (orderStatusCode == 8) {
                        vStatus.setText("Service Started at " + booking.getOrderStartTime());
                        vOtpOrDateLabel.setVisibility(View.GONE);
                        vOtpOrDate.setVisibility(View.GONE);

                    } else if (orderStatusCode == 5 || orderStatusCode == 6) {
                        vStatus.setText("Service completed on " + booking.getOrder_end_time());
                        vOtpOrDateLabel.setVisibility(View.GONE);
                        vOtpOrDate.setVisibility(View.GONE);
                    }

                } else {
                    // A non-success status moves to the second step: fetch the last completed
                    // order instead.
                    vServiceOtpContainer.setVisibility(View.GONE);
                    callApiByGet("/order/last-completed-order-service", "");
                }

            } catch (Exception e) {
                Log.exception(e);
                // A parse failure (for example a missing booking object) takes the same fallback
                // as a non-success status.
                vServiceOtpContainer.setVisibility(View.GONE);
                callApiByGet("/order/last-completed-order-service", "");
            }

        } else if (url.equalsIgnoreCase("/order/last-completed-order-service")) {
            //Last Booking API

            try {
                Gson gson = new Gson();
                LastBookingApi lastBookingApi = gson.fromJson(response, LastBookingApi.class);

                // A non-success reply here changes nothing, so the card keeps its earlier
                // visibility.
                if (lastBookingApi.getStatus().equals("success")) {
                    vMainContainer.setVisibility(View.VISIBLE);
                    vLastServiceContainer.setVisibility(View.VISIBLE);
                    vServiceOtpContainer.setVisibility(View.GONE);

                    // Kept so that onClick can rebook this same service.
                    mLastBooking = lastBookingApi.getBooking();

                    String catName = lastBookingApi.getBooking().getCatName();
                    // For catName "Facial" and name "Gold Facial" this gives "Facial | Gold
                    // Facial"; an empty or "null" category gives just the name.
                    String serviceName = (!TextUtils.isEmpty(catName) && !"null".equalsIgnoreCase(catName) ? catName + " | " : "") + lastBookingApi.getBooking().getName();
                    vLastServiceName.setText(serviceName);

                    vMainContainer.getResources();
                    String finalTotalCost = lastBookingApi.getBooking().getFinalTotalCost();
                    if (!TextUtils.isEmpty(finalTotalCost) && !"null".equalsIgnoreCase(finalTotalCost)) {
                        // For finalTotalCost "799" this gives "<small>₹</small>799", drawn with a
                        // smaller rupee sign. The 1 in %1s is a minimum width, so nothing is
                        // padded.
                        String formattedPrice = String.format(Locale.getDefault(), "<small>₹</small>%1s", finalTotalCost);
                        vPrice.setText(Html.fromHtml(formattedPrice));
                        vPrice.setVisibility(View.VISIBLE);
                    } else {
                        vPrice.setVisibility(View.GONE);
                    }

                    int mrp = lastBookingApi.getBooking().getMrp();
                    // A zero or negative MRP hides the crossed-out price entirely.
                    if (mrp > 0) {
                        String formattedMrp = String.format(Locale.getDefault(), "<small>₹</small>%1d", mrp);
                        vMrp.setText(Html.fromHtml(formattedMrp));
                        // The flag is ORed in, so earlier paint flags such as anti-aliasing are
                        // kept.
                        vMrp.setPaintFlags(vMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        vMrp.setVisibility(View.VISIBLE);
                    } else {
                        vMrp.setVisibility(View.GONE);
                    }

                    final String imgPath = lastBookingApi.getBooking().getImg_path();
                    if (TextUtils.isEmpty(imgPath)) {
                        vLastServiceImage.setVisibility(View.GONE);
                    } else {
                        vLastServiceImage.setVisibility(View.VISIBLE);
                        Utility.setImage(imgPath, vLastServiceImage, true, true);
                    }
                }

            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch opens a screen or starts a booking, so repeated taps are suppressed first.
        Utility.disableDoubleClick(v);

        if (v == vServiceOtpContainer) {
            Intent intent = new Intent(v.getContext(), AppointmentsActivity.class);
            v.getContext().startActivity(intent);

        } else if (v == vHistory) {
            // The extra asks AppointmentsActivity to open on its history tab, while the OTP
            // container opens it with no extra.
            Intent intent = new Intent(v.getContext(), AppointmentsActivity.class);
            intent.putExtra("TAB_SELECTION", "HISTORY");
            v.getContext().startActivity(intent);

        } else if (v == vLastServiceContainer) {
            // Before the last-completed reply has been parsed there is no booking, so the tap does
            // nothing.
            if (mLastBooking != null && mActivity != null) {
                mBookingManager.book(mLastBooking.getCat_id(), mLastBooking.getSub_cat_id(), mLastBooking.getId());
            }
        }
    }

    /**
     * Needed so that BookingManager can finish flows it started with startActivityForResult-style
     * calls from this activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mBookingManager != null) {
            mBookingManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
