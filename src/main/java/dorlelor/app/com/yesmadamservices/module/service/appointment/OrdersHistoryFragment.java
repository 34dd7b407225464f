/*
 * Lists the user's past appointments page by page from "/userapi/myappointments" with status "2",
 * appending each page to one list bound to AppointmentAdapter. Swipe-to-refresh, endless scroll,
 * resume and returning feedback all go through getAppointments, and a page offset of 0 resets the
 * list. The serverCall flag lets only one list request run at a time until onApiResult handles its
 * response. Feedback, the refer dialog with its login detour, the in-app review after a rating of
 * 4 or more, and book-again through BookingManager are coordinated via activity results.
 * onViewCreated must run before loading, since it creates the list and adapter that
 * getAppointments uses.
 */
package dorlelor.app.com.yesmadamservices.module.service.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.InAppReview;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.module.Appointment.Appointment;
import dorlelor.app.com.yesmadamservices.module.Appointment.AppointmentAdapter;
import dorlelor.app.com.yesmadamservices.module.Appointment.Objectappointment;
import dorlelor.app.com.yesmadamservices.module.Appointment.OrderFeedbackApiModel;
import dorlelor.app.com.yesmadamservices.module.Refer.ReferDialog;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.utitlity.recyclerview_helper.EndlessRecyclerOnScrollListener;

public class OrdersHistoryFragment extends BaseFragment implements Api.Callback, AppointmentAdapter.Callback {
    /**
     * Key under which newInstance stores the column count; onCreate reads it back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Request codes that onActivityResult uses to tell a feedback result from a login-for-refer
     * result.
     */
    private static final int REQUEST_FEEDBACK = 1;
    private static final int REQUEST_LOGIN_FOR_REFER = 20;

    private final int startValue;
    /**
     * True while no list request is outstanding; set false when one is sent and back to true when
     * its response arrives, so without a response no further list loads are sent.
     */
    protected Boolean serverCall;
    private final int flagDate;
    private RecyclerView recyclerView;
    private EndlessRecyclerOnScrollListener recyclerOnScrollListener;
    private LinearLayoutManager layoutManager;
    private AppointmentAdapter adapter;
    private int selectedPage;
    private int mColumnCount;
    private List<Objectappointment> mAppointments;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Dialog mLoader;
    private TextView noProduct;
    /**
     * eof becomes true when a page brings fewer than 10 items, which stops load-more until an
     * offset-0 load clears it.
     */
    private boolean isLoaded, eof;
    private String mUserId;
    private BookingManager mBookingManager;
    /**
     * Rating from the last feedback result; also checked when the feedback API response dialog is
     * confirmed.
     */
    private float feedbackRating;

    public OrdersHistoryFragment() {
        startValue = 0;
        flagDate = 0;
        serverCall = true;
        mColumnCount = 1;
        isLoaded = false;
        eof = false;
    }

    public static OrdersHistoryFragment newInstance(int columnCount) {
        OrdersHistoryFragment fragment = new OrdersHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the endless scroll listener. The listener's page counter is 1-based, so currentPage
     * - 1 gives the 0-based value sent as "page". The previous listener is removed first, so only
     * one is attached.
     */
    private void setUpListener() {
        try {
            if (recyclerOnScrollListener != null) {
                recyclerView.removeOnScrollListener(recyclerOnScrollListener);
            }
            recyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int currentPage, int totalItemsCount) {
                    // Once a short page has set eof, scrolling sends no more requests.
                    if (eof) return;
                    getAppointments(totalItemsCount, currentPage - 1, true);
                }
            };
            recyclerView.addOnScrollListener(recyclerOnScrollListener);
            adapter.notifyDataSetChanged();
        } catch (Exception ignore) {
        }
    }

    private void showInAppReview() {
        // The refer dialog is opened through the callback passed to InAppReview.
        new InAppReview(getActivity(), () -> showReferDialog(getContext())).show();
    }

    private void showOrderFeedback(String orderId, Objectappointment order, OrderFeedbackApiModel orderFeedbackApiModel) {
        // Prefers the order's tracker name, falls back to the feedback API model, and otherwise
        // passes a null name extra.
        String name = null;
        if (order != null && order.getOrderTracker() != null) {
            name = order.getOrderTracker().getBeauticianName();
        } else if (orderFeedbackApiModel != null && orderFeedbackApiModel.getObject() != null) {
            name = orderFeedbackApiModel.getObject().getBeauticianName();
        }

        Intent intent = new Intent(getContext(), FeedbackActivity.class);
        intent.putExtra("KEY_ORDER_ID", orderId);
        intent.putExtra("KEY_BEAUTICIAN_NAME", name);
        // The result returns to onActivityResult under REQUEST_FEEDBACK.
        startActivityForResult(intent, REQUEST_FEEDBACK);
    }

    private void showReferDialog(Context context) {
        if (context == null) {
            return;
        }

        new ReferDialog(context, new ReferDialog.Callback() {
            @Override
            public void onClickRefer() {
                // With the mobile flag set the referral link is shared; otherwise login opens, and
                // a successful login reopens this dialog from onActivityResult.
                boolean isMobileDone = PreferenceHandler.readBoolean(context, "isMobileDone", false);
                if (isMobileDone) {
                    // If no referral link is stored, "0" is shared as the text.
                    String link = PreferenceHandler.readString(context, "REFERRAL_URL_WHATSAPP", "0");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "dorlelor");
                    intent.putExtra(Intent.EXTRA_TEXT, link);
                    startActivity(Intent.createChooser(intent, "Share via"));
                } else {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    loginIntent.putExtra("screen", "appointment");
                    startActivityForResult(loginIntent, REQUEST_LOGIN_FOR_REFER);
                }
            }

            @Override
            public void onShowReferDialog() {
            }

            @Override
            public void onLoginRequired() {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("screen", "appointment");
                startActivityForResult(intent, REQUEST_LOGIN_FOR_REFER);
            }
        }).show();
    }

    /**
     * An offset of 0 restarts paging: it clears the list, reinstalls the scroll listener and
     * clears eof. This reset happens even when serverCall is false, in which case no request is
     * sent.
     */
    public void getAppointments(int pageNo, int offset, boolean showLoader) {
        HashMap<String, Object> basicParams = ApiHelper.getBasicParams(getActivity());
        // The user id comes from the "sellerId" preference, or an empty string if none is stored.
        basicParams.put("userId", PreferenceHandler.readString(getContext(), "sellerId", ""));
        basicParams.put("status", "2");
        // The 0-based offset is what the server receives as "page".
        basicParams.put("page", String.valueOf(offset));
        if (offset == 0) {
            try {
                if (mAppointments != null) {
                    mAppointments.clear();
                }
                adapter.notifyDataSetChanged();
                setUpListener();
            } catch (Exception ignore) {
            }
            eof = false;
        }
        if (serverCall) {
            // Cleared before sending so scroll or refresh calls made meanwhile send no second
            // request.
            serverCall = false;
            showLoader(showLoader);
            callApiByPost("/userapi/myappointments", basicParams);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from login re-opens the refer dialog. Returning from a submitted feedback
        // reloads the history from the first page, and a rating of 4 or more offers the in-app
        // review.
        if (requestCode == REQUEST_LOGIN_FOR_REFER && resultCode == Activity.RESULT_OK) {
            showReferDialog(getContext());
        } else if (requestCode == REQUEST_FEEDBACK && resultCode == Activity.RESULT_OK) {
            getAppointments(0, 0, true);
            // Missing result data counts as rating 0, so no review is offered.
            feedbackRating = data == null ? 0 : data.getFloatExtra(FeedbackActivity.KEY_SERVICE_RATING, 0f);
            if (feedbackRating >= 4) {
                showInAppReview();
            }
        }

        // Forwarded for every request code, including the two handled above.
        if (mBookingManager != null) {
            mBookingManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onApiResult(String api, String response, String catalogueKey, Object tag) {
        super.onApiResult(api, response, catalogueKey, tag);
        try {
            // Only three API names are handled; any other response is ignored after the base class
            // sees it.
            if (api.equalsIgnoreCase("order/is-feedback-remaining")) {
                try {
                    OrderFeedbackApiModel orderFeedbackApiModel = new Gson().fromJson(response, OrderFeedbackApiModel.class);
                    // A missing object throws here and is logged, so no feedback screen opens.
                    if (orderFeedbackApiModel.getObject().isIsFeedbackRemaining()) {
                        String orderId = String.valueOf(orderFeedbackApiModel.getObject().getOrderId());
                        showOrderFeedback(orderId, null, orderFeedbackApiModel);
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            } else if (api.equalsIgnoreCase("/userapi/myappointments")) {
                try {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception ignore) {
                }
                showLoader(false);
                // Reset before parsing, so a parse failure below does not leave later loads
                // blocked.
                serverCall = true;
                Appointment appointment = new Gson().fromJson(response, Appointment.class);
                // A non-success status shows the server's message, while a null parse result shows
                // nothing; an exception here is swallowed by the outer catch.
                if (appointment == null || !appointment.getStatus().equalsIgnoreCase("success")) {
                    if (appointment != null) {
                        Utility.getAppDialog(getContext(), appointment.getMessage()).show();
                    }
                } else {
                    List<Objectappointment> list = appointment.getObjectappointment();
                    // Taken before addAll so the inserted range is exact: with 10 items held and 7
                    // received, positions 10 to 16 are notified, and 7 being fewer than 10 sets
                    // eof.
                    int insertStart = mAppointments != null ? mAppointments.size() : 0;
                    if (list != null) mAppointments.addAll(list);
                    if (mAppointments != null && mAppointments.size() > 0) {
                        // Notifies the whole range of positions that was appended.
                        adapter.notifyItemRangeInserted(insertStart, mAppointments.size() - insertStart);
                        isLoaded = true;
                        noDataFound(false);
                        if (list != null && list.size() < 10) {
                            eof = true;
                        }
                    } else {
                        if (mAppointments != null) {
                            mAppointments.clear();
                        }
                        adapter.notifyDataSetChanged();
                        noDataFound(true);
                    }
                }
            } else if (api.equalsIgnoreCase("/userapi/feedback")) {
                // The server message is shown, and confirming it reloads from the first page and
                // offers the review for a rating of 4 or more.
                showLoader(false);
                if (response != null) {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.optString("message");
                    Utility.getAppDialog(getContext(), message).setCallback(new AppDialog.Callback() {
                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                            getAppointments(0, 0, true);

                            if (feedbackRating >= 4) {
                                showInAppReview();
                            }
                        }
                    }).show();
                }
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onClickBookAgain(Objectappointment appointment) {
        if (getBaseActivity() != null) {
            // The category id is parsed as an int, so a non-numeric id throws; mBookingManager
            // exists only after onViewCreated.
            mBookingManager.book(Integer.valueOf(appointment.getCategoryId()), appointment.getSubCategoryIds(), appointment.getServiceIds());
        }
    }

    @Override
    public void onClickStartJob(Objectappointment appointment) {

    }

    @Override
    public void onShareLocation(Objectappointment appointment) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the default column count of 1 when arguments were set through newInstance.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_new_order;
    }

    @Override
    public void onRequireFeedback(Objectappointment appointment) {
        try {
            // Exceptions such as a null appointment are logged instead of thrown.
            showOrderFeedback(appointment.getOrderId(), appointment, null);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when nothing is held yet, so returning to the screen keeps the current list;
        // feedback and refresh reload explicitly.
        if (mAppointments == null || mAppointments.isEmpty()) {
            getAppointments(0, 0, true);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same list instance is handed to the adapter and changed in place later, so the
        // adapter sees appended pages without being reset.
        mAppointments = new ArrayList<>();
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.list);
        noProduct = view.findViewById(R.id.noProduct);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(12));
        adapter = new AppointmentAdapter(this, mAppointments, "history");
        recyclerView.setAdapter(adapter);
        adapter.setCallback(this);
        mUserId = PreferenceHandler.readString(getActivity(), "sellerId", "");
        // Installs the first scroll listener; offset-0 loads replace it later.
        setUpListener();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAppointments(0, 0, true);
            }
        });
        // BookingManager gets the hosting activity and this fragment's loader through its
        // callback.
        mBookingManager = new BookingManager(new BookingManager.Callback() {
            @Override
            public FragmentActivity getContext() {
                return getBaseActivity();
            }

            @Override
            public void showLoader(boolean show) {
                OrdersHistoryFragment.this.showLoader(show);
            }
        });
    }

    @Override
    public void showLoader(boolean show) {
        // Without a context, as when detached, neither show nor dismiss happens.
        if (getContext() == null) {
            return;
        }

        if (show) {
            // The loader is created once and reused; the isShowing checks stop repeated show or
            // dismiss calls from stacking.
            if (mLoader == null) {
                mLoader = Dialogs.getLoader(getContext());
            }
            if (!mLoader.isShowing()) {
                mLoader.show();
            }
        } else {
            if (mLoader != null && mLoader.isShowing()) {
                mLoader.dismiss();
            }
        }
    }
}
