/*
 * Lists a user's ongoing appointments in a paged list with pull-to-refresh, and handles starting a
 * job and sharing a location for an order. onViewCreated builds the list, adapter and scroll
 * listener. onStart and refresh load page 0, and scrolling loads later pages. getAppointments
 * clears everything on page 0, and the serverCall flag keeps only one list request pending at a
 * time. onApiResult appends each page and marks the end once a page holds fewer than 10 items. A
 * successful start-job reply reloads from page 0.
 */
package dorlelor.app.com.yesmadamservices.module.service.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.module.Appointment.Appointment;
import dorlelor.app.com.yesmadamservices.module.Appointment.AppointmentAdapter;
import dorlelor.app.com.yesmadamservices.module.Appointment.Objectappointment;
import dorlelor.app.com.yesmadamservices.module.address.AddAddressActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.utitlity.recyclerview_helper.EndlessRecyclerOnScrollListener;

public class OngoingOrdersFragment extends BaseFragment implements Api.Callback, AppointmentAdapter.Callback {

    /**
     * newInstance stores the column count in the fragment arguments under this key.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AppointmentAdapter adapter;
    private List<Objectappointment> mAppointments;
    /**
     * Set when a page returns fewer than 10 items, stopping onLoadMore from asking for more; reset
     * on every page-0 load.
     */
    private boolean eof = false;

    private EndlessRecyclerOnScrollListener recyclerOnScrollListener;
    /**
     * True when no list request is pending; cleared just before posting and set back when the list
     * reply or a failure for it arrives.
     */
    protected Boolean serverCall = true;
    public static final int REQUEST_LOCATION_TO_SHARE = 1011;

    /**
     * Holds the appointment whose location share was last started from onShareLocation.
     */
    private Objectappointment sharedOrder;

    private void initializeValues(View root) {
        mAppointments = new ArrayList<>();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_new_order;
    }

    public static OngoingOrdersFragment newInstance(int columnCount) {
        OngoingOrdersFragment fragment = new OngoingOrdersFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes the old scroll listener before adding a new one, so only one is attached and any
     * paging state it keeps starts over.
     */
    private void setUpListener() {
        try {
            if (recyclerOnScrollListener != null)
                recyclerView.removeOnScrollListener(recyclerOnScrollListener);
            recyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int currentPage, int totalItemCount) {
                    // Maps the listener's page number to the request page, so currentPage 2 asks
                    // for page "1".
                    if (!eof)
                        getAppointments(totalItemCount, currentPage - 1, true);
                }

            };
            recyclerView.addOnScrollListener(recyclerOnScrollListener);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public void getAppointments(int limit, int skip, boolean showLoader)  {
        HashMap<String, Object> bodyParams = ApiHelper.getBasicParams(getActivity());
        // The request identifies the user by the stored "sellerId" preference and asks for status
        // "1"; only skip is sent, as the page value.
        bodyParams.put("userId", PreferenceHandler.readString(getContext(), "sellerId", ""));
        bodyParams.put("status", "1");
        bodyParams.put("page", String.valueOf(skip));

        // Page 0 is a fresh load, so the list, scroll listener and end flag are reset before the
        // request and the results append from index 0.
        if (skip == 0) {
            try {
                if (mAppointments != null)
                    mAppointments.clear();
                adapter.notifyDataSetChanged();
                setUpListener();
            } catch (Exception e) {

            }
            eof = false;
        }

        // A request is sent only when none is pending; otherwise the call ends after any reset
        // above.
        if (serverCall) {
            serverCall = false;
            showLoader(showLoader);
            callApiByPost("/userapi/myappointments", bodyParams);
        }
    }

    @Override
    public void onApiResult(String apiId, String apiResultString, String apiCallId, Object passThroughObject) {
        super.onApiResult(apiId, apiResultString, apiCallId, passThroughObject);
        // A null reply re-enables list requests only when it was the list call, so a failed load
        // can be retried.
        if (apiResultString == null) {
            // allow the list to be requested again after a failed load
            if ("/userapi/myappointments".equalsIgnoreCase(apiId))
                serverCall = true;
            showLoader(false);
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }
        try {
            if (apiId.equalsIgnoreCase("/order/change-order-status")) {

                try {
                    JSONObject jsonObj = new JSONObject(apiResultString);
                    String status = jsonObj.optString("status");
                    String message = jsonObj.optString("message");

                    // A successful status change reloads the list from page 0; the server message
                    // is shown either way.
                    if (status.equalsIgnoreCase("success")) {
                        getAppointments(0, 0, true);
                    }
                    Utility.getAppDialog(getContext(), message).show();
                    return;
                } catch (Exception e) {
                    Log.exception(e);
                }
            } else if (apiId.equalsIgnoreCase("order/share-current-loaction-for-order")) {
                try {
                    JSONObject jsonObj = new JSONObject(apiResultString);
                    String status = jsonObj.optString("status");
                    String message = jsonObj.optString("message");

                    Utility.getAppDialog(getContext(), message).show();
                    return;
                } catch (Exception e) {
                    Log.exception(e);
                }
            } else if (apiId.equalsIgnoreCase("/userapi/myappointments")) {

                try {
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {

                }
                showLoader(false);
                // Re-enables list requests before parsing, so a later parse failure does not block
                // future loads.
                serverCall = true;

                Appointment appointment = new Gson().fromJson(apiResultString, Appointment.class);
                if (appointment != null && appointment.getStatus().equalsIgnoreCase("success")) {
                    List<Objectappointment> appointments = appointment.getObjectappointment();
                    // Records the old size so only the new rows are announced. For example, 10
                    // existing plus 7 new gives notifyItemRangeInserted(10, 7), and since 7 < 10
                    // eof is set.
                    int start = mAppointments.size();

                    if (appointments != null) {
                        mAppointments.addAll(appointments);
                    }

                    if (mAppointments != null && mAppointments.size() > 0) {
                        adapter.notifyItemRangeInserted(start, mAppointments.size() - start);
                        noDataFound(false);
                        if (appointments != null) {
                            if (appointments.size() < 10) {
                                eof = true;
                            }
                        }
                    } else {
                        if (mAppointments != null)
                            mAppointments.clear();
                        adapter.notifyDataSetChanged();
                        noDataFound(true);
                    }
                } else if (appointment != null) {
                    Utility.getAppDialog(getContext(), appointment.getMessage()).show();
                }
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void onClickBookAgain(Objectappointment appointment) {
    }

    @Override
    public void onClickStartJob(Objectappointment appointment) {
        // Every value is sent as a string, except "from", which carries the raw user id.
        HashMap<String, Object> param = ApiHelper.getBasicParams();
        param.put("userId", "" + User.getInstance().getId());
        param.put("orderId", "" + appointment.getOrderId());
        param.put("orderStatusCode", "" + appointment.getOrderStatusCode());
        param.put("from", User.getInstance().getId());

        callApiByPost("/order/change-order-status", param);
    }

    @Override
    public void onRequireFeedback(Objectappointment appointment) {
    }

    @Override
    public void onShareLocation(Objectappointment appointment) {
        // A null appointment is ignored. Otherwise the order is remembered and the address screen
        // opens with extras that ask it to fetch a location for this order id.
        if (appointment == null)
            return;
        this.sharedOrder = appointment;
        Intent intent = new Intent(getContext(), AddAddressActivity.class);
        intent.putExtra("FETCH_LOCATION_TO_SHARE", true);
        intent.putExtra("ORDER_ID_WITH_LOCATION_SHARE", appointment.getOrderId());
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list reloads from page 0 on every start, with the loader shown only while the parent
        // fragment is visible; without a parent the exception is logged and no loader is shown.
        boolean showLoader = false;
        try {
            showLoader = getParentFragment().isVisible();
        } catch (NullPointerException ne) {
            Log.exception(ne);
        }
        getAppointments(0, 0, showLoader);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeValues(view);

        try {
            // This list instance is passed to the adapter below, so the fragment's clear and
            // addAll change the adapter's data directly.
            mAppointments = new ArrayList<>();
            swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
            recyclerView = view.findViewById(R.id.list);

            layoutManager = new LinearLayoutManager(view.getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpacesItemDecoration(12));

            adapter = new AppointmentAdapter(this, mAppointments, "ongoing");
            adapter.setCallback(this);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {

        }

        // Runs after the layout manager and adapter exist, since the scroll listener needs the
        // layout manager and the method notifies the adapter.
        setUpListener();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 0 without the loader; the list reply stops the
                // refresh spinner.
                getAppointments(0, 0, false);
            }
        });
    }

}
