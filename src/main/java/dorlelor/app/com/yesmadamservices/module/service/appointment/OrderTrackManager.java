/*
 * Builds a fixed timeline of booking steps for one appointment and shows it in a RecyclerView
 * inside the given view. Each step's text comes from the order's tracker data, and the numeric
 * status code decides which steps are marked enabled. The constructor parses the status once,
 * looks up the views, attaches the adapter and fills it through getTracks. toggle later expands or
 * collapses the timeline and animates the arrow. Step text is chosen by list position 0 to 4 while
 * enabled state is chosen by step id, so the step order in getDefinedSteps must match the index
 * branches in getTracks.
 */
package dorlelor.app.com.yesmadamservices.module.service.appointment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.Appointment.Objectappointment;
import dorlelor.app.com.yesmadamservices.module.Appointment.OrderTrackApiModel;
import dorlelor.app.com.yesmadamservices.module.Appointment.OrderTracker;
import dorlelor.app.com.yesmadamservices.module.Appointment.OrderTracksAdapter;
import dorlelor.app.com.yesmadamservices.utitlity.AnimationHelper;

public class OrderTrackManager {
    /**
     * Status codes compared against the order's status, also reused as step ids in the timeline;
     * they are not consecutive, and completion has two codes while cancellation has four.
     */
    public static final int ORDER_PLACED = 1;
    public static final int ORDER_ASSIGNED = 3;
    public static final int JOURNEY_STARTED = 7;
    public static final int JOB_STARTED = 8;
    /**
     * Only R1 is used as a step id; R2 is only ever compared as an incoming status.
     */
    public static final int ORDER_COMPLETED_R1 = 5;
    public static final int ORDER_COMPLETED_R2 = 6;

    /**
     * Only R1 becomes a step id, for the cancel step; the other three are matched only as
     * statuses.
     */
    public static final int ORDER_CANCELED_R1 = 13;
    public static final int ORDER_CANCELED_R2 = 14;
    public static final int ORDER_CANCELED_R3 = 15;
    public static final int ORDER_CANCELED_R4 = 16;

    private final Objectappointment order;
    private final FrameLayout vTrackContainer;
    private final AppCompatImageView vTrackOrderArrow;
    private final RecyclerView vTracks;
    private final OrderTracksAdapter mOrderTracksAdapter;
    private final ImageView vStatus;
    /**
     * Parsed once in the constructor, so later changes to the order's status code are not
     * reflected here.
     */
    private final int status;
    private final View mContainer;

    public OrderTrackManager(View view, Objectappointment order) {
        this.order = order;
        mContainer = view;

        // Integer.valueOf throws NumberFormatException for a null or non-numeric code, so the
        // constructor fails before any view is bound.
        status = Integer.valueOf(order.getOrderStatusCode());
        // Looked up inside the passed container, so that view must contain these ids; a missing
        // vTracks gives null and setAdapter below throws.
        vTrackContainer = findViewById(R.id.vTrackContainer);
        vTrackOrderArrow = findViewById(R.id.vTrackOrderArrow);
        vTracks = findViewById(R.id.vTracks);
        vStatus = findViewById(R.id.status);
        mOrderTracksAdapter = new OrderTracksAdapter();
        vTracks.setAdapter(mOrderTracksAdapter);

        // Must come after the adapter and vStatus are assigned, since getTracks uses both.
        getTracks();
    }

    /**
     * Returns the same five steps in fixed order, plus a sixth cancel step only when the status is
     * one of the four cancel codes; getTracks fills the text of the first five by index.
     */
    private ArrayList<OrderTrackApiModel.OrderTrack> getDefinedSteps() {
        ArrayList<OrderTrackApiModel.OrderTrack> list = new ArrayList<>();

        OrderTrackApiModel.OrderTrack orderTrack1 = new OrderTrackApiModel.OrderTrack();
        orderTrack1.setTitle("Booking Confirmed");
        orderTrack1.setId(ORDER_PLACED);
        list.add(orderTrack1);

        OrderTrackApiModel.OrderTrack orderTrack2 = new OrderTrackApiModel.OrderTrack();
        orderTrack2.setTitle("A service provider will be appointed");
        orderTrack2.setDetails("to you soon!");
        orderTrack2.setId(ORDER_ASSIGNED);
        list.add(orderTrack2);

        OrderTrackApiModel.OrderTrack orderTrack3 = new OrderTrackApiModel.OrderTrack();
        orderTrack3.setTitle("Service Provider");
        orderTrack3.setDetails("is on the way!");
        orderTrack3.setId(JOURNEY_STARTED);
        list.add(orderTrack3);

        OrderTrackApiModel.OrderTrack orderTrack4 = new OrderTrackApiModel.OrderTrack();
        orderTrack4.setTitle("Service will start on");
        orderTrack4.setId(JOB_STARTED);
        list.add(orderTrack4);

        OrderTrackApiModel.OrderTrack orderTrack5 = new OrderTrackApiModel.OrderTrack();
        orderTrack5.setTitle("Service will be complete");
        orderTrack5.setId(ORDER_COMPLETED_R1);
        list.add(orderTrack5);


        // Any of the four cancel codes adds the step, but always with id ORDER_CANCELED_R1, so the
        // single id check in getTracks matches every cancel code.
        if (status == ORDER_CANCELED_R1
                || status == ORDER_CANCELED_R2
                || status == ORDER_CANCELED_R3
                || status == ORDER_CANCELED_R4
        ) {
            OrderTrackApiModel.OrderTrack orderTrack6 = new OrderTrackApiModel.OrderTrack();
            orderTrack6.setTitle("Booking Canceled");
            orderTrack6.setId(ORDER_CANCELED_R1);
            orderTrack6.setCanceled(true);
            list.add(orderTrack6);
        }

        return list;
    }

    /**
     * Hidden first and shown again only for completed or canceled statuses, so other statuses show
     * no badge.
     */
    private void getTracks() {
        vStatus.setVisibility(View.GONE);
        // The tracker is dereferenced at index 0, so a null tracker throws here.
        OrderTracker orderTracker = order.getOrderTracker();
        ArrayList<OrderTrackApiModel.OrderTrack> tracks = getDefinedSteps();
        // Index 5, the cancel step, matches no text branch and keeps its title from
        // getDefinedSteps.
        for (int i = 0; i < tracks.size(); i++) {
            OrderTrackApiModel.OrderTrack orderTrack = tracks.get(i);
            // Each branch replaces the default text only when its tracker value is non-empty;
            // indexes 3 and 4 also have fallbacks built from booking data.
            if (i == 0) {
                String doid = orderTracker.getDoid();
                if (!TextUtils.isEmpty(doid)) {
                    orderTrack.setDetails("Booking Id: " + doid);
                }
            } else if (i == 1) {
                String beauticianName = orderTracker.getBeauticianName();
                if (!TextUtils.isEmpty(beauticianName)) {
                    orderTrack.setTitle("Service provider assigned");
                    orderTrack.setDetails("Name: " + beauticianName);
                    orderTrack.setBeauticianMobile(orderTracker.getBeauticianMobile());
                }
            } else if (i == 2) {
                String startTime = orderTracker.getStartTime();
                if (!TextUtils.isEmpty(startTime)) {
                    orderTrack.setTitle("Service provider is on the way!");
                    orderTrack.setDetails("Started journey: " + startTime);
                }
            } else if (i == 3) {
                String jobStartTime = orderTracker.getJobStartTime();
                if (!TextUtils.isEmpty(jobStartTime)) {
                    orderTrack.setTitle("Service started");
                    orderTrack.setDetails("Time: " + jobStartTime);
                } else {
                    orderTrack.setTitle("Service will start on");
                    // Joins booking date and time with a comma, as in "date, time"; null values
                    // would appear as "null".
                    orderTrack.setDetails(order.getBookingDate() + ", " + order.getBookingTime());
                }
            } else if (i == 4) {
                String jobCompleteTime = orderTracker.getJobCompleteTime();
                if (!TextUtils.isEmpty(jobCompleteTime)) {
                    orderTrack.setTitle("Service Completed");
                    orderTrack.setDetails("Time: " + jobCompleteTime);
                } else {
                    orderTrack.setTitle("Service will complete");
                    // With total minutes of 60 this reads "in 60 minutes".
                    orderTrack.setDetails("in " + order.getTotalMinutes() + " minutes");
                }
            }

            // Enables each step up to the current status. Status 7 (JOURNEY_STARTED) enables ids
            // 1, 3 and 7, leaving 8 and 5 disabled; a status matching no branch leaves enabled
            // untouched.
            if (status == ORDER_PLACED) {
                orderTrack.setEnabled(orderTrack.getId() == ORDER_PLACED);
            } else if (status == ORDER_ASSIGNED) {
                orderTrack.setEnabled(orderTrack.getId() == ORDER_PLACED || orderTrack.getId() == ORDER_ASSIGNED);
            } else if (status == JOURNEY_STARTED) {
                orderTrack.setEnabled(orderTrack.getId() == ORDER_PLACED || orderTrack.getId() == ORDER_ASSIGNED || orderTrack.getId() == JOURNEY_STARTED);
            } else if (status == JOB_STARTED) {
                orderTrack.setEnabled(
                        orderTrack.getId() == ORDER_PLACED || orderTrack.getId() == ORDER_ASSIGNED || orderTrack.getId() == JOURNEY_STARTED
                                || orderTrack.getId() == JOB_STARTED
                );
            } else if (status == ORDER_COMPLETED_R1 || status == ORDER_COMPLETED_R2) {
                // Both completion codes enable all five regular steps; the badge lines below
                // repeat on every iteration with the same result.
                orderTrack.setEnabled(
                        orderTrack.getId() == ORDER_PLACED
                                || orderTrack.getId() == ORDER_ASSIGNED
                                || orderTrack.getId() == JOURNEY_STARTED
                                || orderTrack.getId() == JOB_STARTED
                                || orderTrack.getId() == ORDER_COMPLETED_R1
                );

                vStatus.setVisibility(View.VISIBLE);
                vStatus.setImageResource(R.drawable.order_success_large);
            } else if (status == ORDER_CANCELED_R1
                    || status == ORDER_CANCELED_R2
                    || status == ORDER_CANCELED_R3
                    || status == ORDER_CANCELED_R4
            ) {
                // For a cancelled order only the cancel step is enabled, so the five regular steps
                // are all shown disabled.
                orderTrack.setEnabled(orderTrack.getId() == ORDER_CANCELED_R1);
                vStatus.setVisibility(View.VISIBLE);
                vStatus.setImageResource(R.drawable.order_cancel_large);
            }
        }
        // The adapter receives the list only after every step has its text and enabled state.
        mOrderTracksAdapter.update(tracks);
    }

    /**
     * Lookup scoped to the container; the return type is inferred from the assignment, so a view
     * of another type throws ClassCastException there.
     */
    public <T extends View> T findViewById(int id) {
        return mContainer.findViewById(id);
    }

    /**
     * Collapsing hides the container at once and swaps the arrow to the down icon when its
     * rotation ends; expanding swaps to the up icon after rotation and shows the container.
     * Returns this for chaining.
     */
    public OrderTrackManager toggle() {
        if (vTrackContainer.getVisibility() == View.VISIBLE) {
            vTrackContainer.setVisibility(View.GONE);

            new AnimationHelper().setCallback(new AnimationHelper.Callback() {
                @Override
                public void onAnimationEnd() {
                    vTrackOrderArrow.setImageResource(R.drawable.arrow_down);
                }
            }).rotate180(vTrackOrderArrow);
        } else {
            new AnimationHelper().setCallback(new AnimationHelper.Callback() {
                @Override
                public void onAnimationEnd() {
                    vTrackOrderArrow.setImageResource(R.drawable.arrow_up);
                }
            }).rotate180(vTrackOrderArrow);
            // The bounds animation is set up on firstLayout_rl before the container becomes
            // visible, so the resize that follows comes after the setup.
            LinearLayout firstLayout_rl = findViewById(R.id.firstLayout_rl);
            new AnimationHelper().changeBounds(firstLayout_rl);
            vTrackContainer.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
