/*
 * Turns a list of appointments into RecyclerView rows built from row_appointment, choosing what
 * each row shows from the appointment's numeric order status code and from the screen type string
 * given at construction, where "ongoing" in any case selects one layout and any other value
 * selects the past layout. A tap on the row's main layout opens AppointmentDetailsActivity with
 * the appointment and several extras. Taps on start-job, share-location, feedback and book-again
 * are passed to the Callback set through setCallback, track-order toggles an OrderTrackManager,
 * and join-meeting opens the meeting URL in a Chrome custom tab. Binding and click handling both
 * read the shared mValues list by position.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.misc.smiley.SmRating;
import dorlelor.app.com.yesmadamservices.module.service.appointment.AppointmentDetailsActivity;
import dorlelor.app.com.yesmadamservices.module.service.appointment.OrderTrackManager;
import dorlelor.app.com.yesmadamservices.utitlity.ChromeCustomTabs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.ViewHolder> {
    Fragment fragment;
    /**
     * The caller's list object itself is kept, so later changes to it reach the rows only once the
     * caller notifies the adapter.
     */
    private final List<Objectappointment> mValues;
    /**
     * Only "ongoing", matched ignoring case, selects the ongoing branches in onBindViewHolder;
     * every other value, the empty default included, gets the past-appointment layout.
     */
    private String screenType = "";
    /**
     * Stays null until setCallback is called; while it is null, share-location, feedback and
     * book-again clicks do nothing.
     */
    private Callback callback;

    public AppointmentAdapter(Fragment fragment, List<Objectappointment> items, String typeItem) {
        this.fragment = fragment;
        mValues = items;
        screenType = typeItem;
    }

    /**
     * Hides the rating, hygiene-rating and remarks sections together; used for ongoing rows and
     * for past rows that have no feedback.
     */
    private void hideRatings(ViewHolder holder) {
        holder.rating_ll.setVisibility(View.GONE);
        holder.vHygieneRatingContainer.setVisibility(View.GONE);
        holder.remarks_ll.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Resources res = holder.itemView.getContext().getResources();

        holder.mItem = mValues.get(position);
        Objectappointment dorleLorAppointment = mValues.get(position);
        String freeProduct = holder.mItem.getFreeProduct();
        // The free-product row appears only for a non-empty value, but the cancel cases in the
        // switch below hide it again.
        if (TextUtils.isEmpty(freeProduct)) {
            holder.vContainerFreeProduct.setVisibility(View.GONE);
        } else {
            holder.vContainerFreeProduct.setVisibility(View.VISIBLE);
            holder.vFreeProduct.setText(freeProduct);
        }
        // The status code arrives as a string and must be numeric; the parsed int drives the
        // switch, the start-job button and the feedback link.
        int orderStatusCode = Integer.valueOf(holder.mItem.getOrderStatusCode());

        // Codes 5 and 6 show the order_success image and codes 13 to 16 the order_cancel image.
        // For example, code 14 shows the cancel image and hides the free-product row even when the
        // check above made it visible, while code 7 falls to default and hides the status image.
        switch (orderStatusCode) {
            case 5:
            case 6:
                holder.vStatus.setVisibility(View.VISIBLE);
                Glide.with(holder.vStatus.getContext()).load(R.drawable.order_success).into(holder.vStatus);
                break;
            case 13:
            case 14:
            case 15:
            case 16:
                holder.vStatus.setVisibility(View.VISIBLE);
                Glide.with(holder.vStatus.getContext()).load(R.drawable.order_cancel).into(holder.vStatus);
                holder.vContainerFreeProduct.setVisibility(View.GONE);
                break;
            default:
                holder.vStatus.setVisibility(View.GONE);
        }
        // A recycled row may still show another order's tracker, so each row starts with it closed.
        holder.vTrackContainer.setVisibility(View.GONE);
        // Ongoing rows show the track-and-share area and hide book-again, and the start-job button
        // appears only for status 7. For example, code 7 with an OTP shows both the OTP and
        // start-job, and code 5 shows the OTP only.
        if (screenType.equalsIgnoreCase("ongoing")) {
            holder.vContainerTrackAndShare.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(holder.mItem.getOtp())) {
                holder.vOtpContainer.setVisibility(View.GONE);
            } else {
                // The OTP container stays hidden when the OTP is empty, so the "OTP: " label never
                // shows alone.
                holder.vOtp.setText("OTP: " + holder.mItem.getOtp());
                holder.vOtpContainer.setVisibility(View.VISIBLE);
            }
            holder.vBookAgainContainer.setVisibility(View.GONE);
            if (orderStatusCode == 7) {
                holder.vStartJob.setVisibility(View.VISIBLE);
            } else {
                holder.vStartJob.setVisibility(View.GONE);
            }
        } else {
            holder.vStartJob.setVisibility(View.GONE);
            holder.vContainerTrackAndShare.setVisibility(View.GONE);
            holder.vBookAgainContainer.setVisibility(View.VISIBLE);
        }
        String productsNames = holder.mItem.getProducts();

        holder.textProduct.setText(productsNames);
        holder.productCode.setText(holder.mItem.getBookingTime());
        // The price text is the rs_symbol string resource followed directly by the total, with
        // nothing in between.
        holder.textPrice.setText(res.getString(R.string.rs_symbol) + holder.mItem.getTotal());
        holder.dateCreated.setText(holder.mItem.getBookingDate());
        holder.orderId.setText(holder.mItem.getDisPlayOrderId());
        holder.orderDate.setText(holder.mItem.getOrderDate());
        holder.paymentMedium.setText(holder.mItem.getPaymentMode());
        holder.textOrderValue.setText(holder.mItem.getOrderStatus());
        holder.textServiceTypeValue.setText(holder.mItem.getServiceProviderRating());
        // The tag is refreshed on every bind, so the click listener reads the row's current
        // position. For example, a row bound at position 3 gets tag 3, and the click opens
        // mValues.get(3).
        holder.firstLayout.setTag(position);
        holder.firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building the intent or starting the activity is logged, and
                // no screen opens.
                try {
                    int index = Integer.parseInt(String.valueOf(v.getTag()));
                    Objectappointment dorleLorAppointment = mValues.get(index);
                    Intent intent = new Intent(v.getContext(), AppointmentDetailsActivity.class);
                    intent.putExtra("data", dorleLorAppointment);

                    // When getMeetingDetails() is null, only the MEETING_URL extra is skipped and
                    // the remaining extras are still added.
                    try {
                        intent.putExtra("MEETING_URL", dorleLorAppointment.getMeetingDetails().getJoin_url());
                    } catch (NullPointerException e) {
                        // no meeting details for this appointment
                    }
                    intent.putExtra("KEY_ORDER_ID", dorleLorAppointment.getOrderId());
                    intent.putExtra("KEY_ORDER_STATUS_CODE", Integer.valueOf(dorleLorAppointment.getOrderStatusCode()));
                    intent.putExtra("screen", screenType);
                    intent.putExtra("KEY_IS_CONSULTATION", dorleLorAppointment.isConsultation());
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        });
        // Rating sections appear only on non-ongoing rows whose is_feedback is true; a null flag
        // is treated like false.
        if (screenType.equalsIgnoreCase("ongoing")) {
            hideRatings(holder);
        } else {
            if (holder.mItem.getIs_feedback() != null) {
                if (holder.mItem.getIs_feedback()) {
                    holder.rating_ll.setVisibility(View.VISIBLE);
                    // Remarks show only for non-empty feedback text, and a null feedback is
                    // handled by the first check.
                    if (holder.mItem.getFeedback() != null && holder.mItem.getFeedback().length() > 0) {
                        holder.remarks_ll.setVisibility(View.VISIBLE);
                        holder.feedbacktxt.setText(holder.mItem.getFeedback());
                    } else {
                        holder.remarks_ll.setVisibility(View.GONE);
                    }

                    if (holder.mItem.getRating() != null) {
                        // getRating() is cast to Double and truncated before one is subtracted to
                        // give a zero-based smile index. For example, 4.7 becomes 4, then index 3;
                        // a null rating selects index 0.
                        float rating = (float) ((Double) holder.mItem.getRating()).doubleValue();
                        holder.vRating.setSelectedSmile((int) rating - 1);
                    } else {
                        holder.vRating.setSelectedSmile(0);
                    }

                    // The hygiene section appears only when a hygiene rating exists, and it uses
                    // the same truncate-and-subtract-one rule as the main rating.
                    if (holder.mItem.getHygieneRating() != null) {
                        float rating = (float) ((Double) holder.mItem.getHygieneRating()).doubleValue();
                        holder.vHygieneRating.setSelectedSmile((int) rating - 1);
                        holder.vHygieneRatingContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.vHygieneRating.setSelectedSmile(0);
                        holder.vHygieneRatingContainer.setVisibility(View.GONE);
                    }
                } else {
                    hideRatings(holder);
                }
            } else {
                hideRatings(holder);
            }
        }
        // The feedback link depends only on status 5 and not on the screen type.
        if (orderStatusCode == 5) {
            holder.vFeedback.setVisibility(View.VISIBLE);
        } else {
            holder.vFeedback.setVisibility(View.GONE);
        }
        holder.vFeedback.setTag(position);
        // This block has to come after the ongoing block, because for a consultation on the
        // ongoing screen it hides the OTP and track-and-share views that block may have shown.
        // Join-meeting appears only when the meeting details exist and carry a non-empty join_url.
        if (dorleLorAppointment.isConsultation() && screenType.equalsIgnoreCase("ongoing")) {
            holder.vOtpContainer.setVisibility(View.GONE);
            holder.vContainerTrackAndShare.setVisibility(View.GONE);
            if (dorleLorAppointment.getMeetingDetails() != null && !TextUtils.isEmpty(dorleLorAppointment.getMeetingDetails().getJoin_url())) {
                holder.vJoinMeeting.setVisibility(View.VISIBLE);
            } else {
                holder.vJoinMeeting.setVisibility(View.GONE);
            }
        } else {
            holder.vJoinMeeting.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_appointment, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each method receives the appointment at the clicked holder's position at click time.
     */
    public interface Callback {
        void onClickStartJob(Objectappointment appointment);

        void onShareLocation(Objectappointment appointment);

        void onRequireFeedback(Objectappointment appointment);

        void onClickBookAgain(Objectappointment appointment);
    }

    /**
     * Looks up all row views once, and sends clicks on start-job, join-meeting, book-again,
     * track-order, share-location and feedback to its own onClick, which tells them apart by view
     * identity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View vStartJob;
        private final View vJoinMeeting;
        private final View vContainerTrackAndShare;
        private final View vBookAgainContainer;
        private final AppCompatTextView vBookAgain;
        private final AppCompatTextView vViewDetails;
        private final ImageView vStatus;
        private final TextView vFreeProduct;
        private final View vContainerFreeProduct;
        private final View vOtpContainer;
        private final AppCompatTextView vOtp;
        private final View vTrackOrderContainer;
        private final View vTrackContainer;
        private final TextView vShareLocation;
        public TextView textProduct;
        public TextView productCode;
        public TextView textPrice;
        public TextView orderDate;
        public TextView orderId;
        public TextView textServiceTypeValue;
        public TextView paymentMedium;
        public TextView dateCreated;
        public TextView textOrderValue;
        public AppCompatTextView vFeedback;
        public LinearLayout firstLayout;
        private final LinearLayout rating_ll;
        private final LinearLayout vHygieneRatingContainer;
        private final LinearLayout remarks_ll;
        private final SmRating vRating;
        private final SmRating vHygieneRating;
        private final TextView feedbacktxt;
        public Objectappointment mItem;
        public View mView;

        /**
         * The hidden states set here are only starting values; onBindViewHolder sets each of these
         * views again on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            vStartJob = view.findViewById(R.id.vStartJob);
            vStartJob.setOnClickListener(this);
            vJoinMeeting = mView.findViewById(R.id.vJoinMeeting);
            vJoinMeeting.setOnClickListener(this);
            vBookAgainContainer = mView.findViewById(R.id.vBookAgainContainer);
            vBookAgainContainer.setVisibility(View.GONE);
            vBookAgain = (AppCompatTextView) mView.findViewById(R.id.vBookAgain);
            // ORing in UNDERLINE_TEXT_FLAG keeps the paint flags already set on the view.
            vBookAgain.setPaintFlags(vBookAgain.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            vBookAgain.setOnClickListener(this);
            vViewDetails = (AppCompatTextView) mView.findViewById(R.id.vViewDetails);
            vViewDetails.setPaintFlags(vViewDetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            vStatus = (ImageView) mView.findViewById(R.id.image_status);
            vFreeProduct = (TextView) mView.findViewById(R.id.freeProduct);
            vContainerFreeProduct = mView.findViewById(R.id.container_free_product);
            vOtpContainer = mView.findViewById(R.id.vOtpContainer);
            vOtpContainer.setVisibility(View.GONE);
            vOtp = (AppCompatTextView) mView.findViewById(R.id.vOtp);
            vTrackOrderContainer = mView.findViewById(R.id.vTrackOrderContainer);
            vTrackContainer = mView.findViewById(R.id.vTrackContainer);
            vTrackContainer.setVisibility(View.GONE);
            vShareLocation = (TextView) mView.findViewById(R.id.share_location);
            vShareLocation.setPaintFlags(vShareLocation.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textProduct = (TextView) mView.findViewById(R.id.textProduct);
            productCode = (TextView) mView.findViewById(R.id.textProductCodeValue);
            textPrice = (TextView) mView.findViewById(R.id.textPrice);
            orderDate = (TextView) mView.findViewById(R.id.orderDate);
            orderId = (TextView) mView.findViewById(R.id.orderId);
            textServiceTypeValue = (TextView) mView.findViewById(R.id.textServiceTypeValue);
            paymentMedium = (TextView) mView.findViewById(R.id.textPaymentMediumValue);
            dateCreated = (TextView) mView.findViewById(R.id.dateCreated);
            textOrderValue = (TextView) mView.findViewById(R.id.textOrderValue);
            vFeedback = (AppCompatTextView) mView.findViewById(R.id.vFeedback);
            vFeedback.setPaintFlags(vFeedback.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            firstLayout = (LinearLayout) mView.findViewById(R.id.firstLayout_rl);
            rating_ll = (LinearLayout) mView.findViewById(R.id.thirdlayout);
            vHygieneRatingContainer = (LinearLayout) mView.findViewById(R.id.vHygieneRatingContainer);
            remarks_ll = (LinearLayout) mView.findViewById(R.id.thirdlayouts);
            vRating = (SmRating) mView.findViewById(R.id.ratingBars);
            vHygieneRating = (SmRating) mView.findViewById(R.id.vHygieneRating);
            feedbacktxt = (TextView) mView.findViewById(R.id.feedbacktxt);
            vContainerTrackAndShare = mView.findViewById(R.id.container_track_and_share_location);
            vContainerFreeProduct.setVisibility(View.GONE);
            vTrackOrderContainer.setOnClickListener(this);
            vShareLocation.setOnClickListener(this);
            vFeedback.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Objectappointment appointment;
            try {
                // The position is read when the click happens. If the holder is no longer bound,
                // getBindingAdapterPosition returns NO_POSITION, and the resulting
                // IndexOutOfBoundsException is caught and logged below.
                appointment = mValues.get(getBindingAdapterPosition());
                if (v == vStartJob) {
                    // This path has no null check, so with no callback set, the
                    // NullPointerException it throws is caught and logged below.
                    callback.onClickStartJob(appointment);
                    return;
                }
                if (v == vTrackOrderContainer) {
                    // Each tap creates a new OrderTrackManager over the row's first layout and
                    // calls toggle on it.
                    new OrderTrackManager(firstLayout, appointment)
                            .toggle();
                    return;
                }
                if (v == vShareLocation) {
                    // Double-click suppression is applied before the callback, and it is applied
                    // even when no callback is set.
                    Utility.disableDoubleClick(v);
                    if (callback != null) {
                        callback.onShareLocation(appointment);
                    }
                    return;
                }
                if (v == vFeedback) {
                    Utility.disableDoubleClick(v);
                    if (callback != null) {
                        callback.onRequireFeedback(appointment);
                    }
                    return;
                }
                if (v == vBookAgain) {
                    if (callback != null) {
                        callback.onClickBookAgain(appointment);
                    }
                    return;
                }
                // Only a join-meeting tap gets past this check into the block that opens the link;
                // any other view returns here.
                if (v != vJoinMeeting) {
                    return;
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                Log.exception(e);
                return;
            }
            try {
                ChromeCustomTabs.openTab(v.getContext(), appointment.getMeetingDetails().getJoin_url());
            } catch (Exception e) {
                // failures opening the meeting link are ignored
            }
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
