/*
 * Loads the user's invites, shows them in a list with a scratch-card flow per order, and lets the
 * user save a payment mobile number or share a refer code. Requests go through the base fragment's
 * callApiByGet and callApiByPost, and every reply comes back to onApiResult, which picks the
 * handler by the request path. The save and scratch-card paths carry query parameters, so the
 * fragment keeps the order id and save parameters of the last such request to rebuild and match
 * those paths. The adapter reads the same list through getShareCodes on each count, type and bind,
 * and it sends clicks back through its Callback.
 */
package dorlelor.app.com.yesmadamservices.module.CashKaro;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.ShareUtility;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class CashKaroInviteAndEarnFragment extends BaseFragment
        implements Api.Callback, View.OnClickListener, CashKaroInvitesAdapter.Callback {
    private CashKaroInvitesAdapter mCodesAdapter;
    private SwipeRefreshLayout vSwipeRefresh;
    /**
     * Created lazily by getShareCodes and shared with the adapter. Reloads clear and refill it in
     * place, so the adapter keeps reading the same list instance.
     */
    private List<CashKaroReferCodesApi.ObjectBean> mShareCodes;
    /**
     * Set before each scratch-card or save request. onApiResult rebuilds the scratch-card path
     * from it to recognise the reply, so it must hold the order id of the request in flight.
     */
    private String mOrderId;
    /**
     * Query string of the last save request, kept so the reply path can be matched exactly. It
     * stays null until a valid number has been submitted.
     */
    private String mSavePaytmNumberParams;

    /**
     * Asks for the scratch-card amount of one order, with an empty body and the id in the query.
     * The reply opens the scratch dialog from onApiResult.
     */
    private void fetchCashKaroAmount(String orderId) {
        mOrderId = orderId;
        callApiByPost("/cashkro/scratch-card-response?oid=" + orderId, new HashMap<>());
    }

    private void getInvites() {
        showLoader(true);
        callApiByGet("/cashkro/invite-and-earn", "");
    }

    public static CashKaroInviteAndEarnFragment newInstance() {
        return new CashKaroInviteAndEarnFragment();
    }

    /**
     * An invalid number only shows a toast and sends nothing, so the stored order id and
     * parameters keep their previous values.
     */
    private void savePaytmNumber(String paytmNumber, String orderId) {
        if (!Utility.isValidMobile(paytmNumber)) {
            Dialogs.showToast(getContext(), "Please enter valid mobile number");
            return;
        }
        mOrderId = orderId;
        mSavePaytmNumberParams = "?mnumber=" + paytmNumber + "&oid=" + orderId;
        callApiByPost("/cashkro/add-paytm-number" + mSavePaytmNumberParams, new HashMap<>());
    }

    /**
     * Opens a dialog that can't be cancelled. Scratching reloads the invite list, and a number
     * entered in the dialog goes through the same validation as one typed in a row.
     */
    private void showScratchCard(int amount, String orderId) {
        CashKaroScratchCardDialog dialog = new CashKaroScratchCardDialog(getContext(), amount, new CashKaroScratchCardDialog.Callback() {
            @Override
            public void onSavePaytmNumber(String paytmNumber, String orderId) {
                CashKaroInviteAndEarnFragment.this.savePaytmNumber(paytmNumber, orderId);
            }

            @Override
            public void onScratch() {
                getInvites();
            }
        });
        dialog.setCancelable(false);
        dialog.setOrderId(orderId).show();
    }

    @Override
    public List<CashKaroReferCodesApi.ObjectBean> getShareCodes() {
        // The list is created on first access, so the adapter can count and index it before any
        // data has loaded.
        if (mShareCodes == null) {
            mShareCodes = new ArrayList<>();
        }
        if (!mShareCodes.isEmpty()) {
            // sorted by order id, highest first
            Collections.sort(mShareCodes, new Comparator<CashKaroReferCodesApi.ObjectBean>() {
                // Compares second against first, so the order is descending: oids "7", "30", "12"
                // become 30, 12, 7. A null or non-numeric oid on either side makes the pair
                // compare as equal.
                public int compare(CashKaroReferCodesApi.ObjectBean first, CashKaroReferCodesApi.ObjectBean second) {
                    try {
                        Integer firstOrderId = Integer.valueOf(first.getOid());
                        return Integer.valueOf(second.getOid()).compareTo(firstOrderId);
                    } catch (Exception ignore) {
                        return 0;
                    }
                }
            });

        }
        return mShareCodes;
    }

    /**
     * Matches paths case-insensitively. The invite path is fixed, while the save and scratch-card
     * paths are rebuilt from the fields that were set when those requests were sent.
     */
    public void onApiResult(String path, String result, String error, Object metadata) {
        super.onApiResult(path, result, error, metadata);
        if (path.equalsIgnoreCase("/cashkro/invite-and-earn")) {
            showLoader(false);
            CashKaroReferCodesApi apiResponse = new Gson().fromJson(result, CashKaroReferCodesApi.class);
            // A null parse result shows nothing at all. A non-success status shows the server
            // message in a dialog.
            if (apiResponse != null && apiResponse.getStatus().equals("success")) {
                List<CashKaroReferCodesApi.ObjectBean> invites = apiResponse.getObject();
                // An empty or missing list shows the empty state and returns before the current
                // list is touched.
                if (invites == null || invites.isEmpty()) {
                    noDataFound(true);
                    return;
                }
                noDataFound(false);
                // Both calls go through getShareCodes, so the shared list is refilled in place.
                // The adapter's next call to getShareCodes sorts the new rows.
                getShareCodes().clear();
                getShareCodes().addAll(apiResponse.getObject());
                mCodesAdapter.notifyDataSetChanged();
            } else if (apiResponse != null) {
                Utility.getAppDialog(getContext(), apiResponse.getMessage()).show();
            }
        } else if (path.equalsIgnoreCase("/cashkro/add-paytm-number" + mSavePaytmNumberParams)) {
            CashKaroSavePaytmNumberApi response = new Gson().fromJson(result, CashKaroSavePaytmNumberApi.class);
            // A reply that can't be parsed falls back to the empty-state view.
            if (response == null) {
                noDataFound(true);
                return;
            }
            // On success the invites are reloaded, so the row shows the saved number instead of
            // the input.
            if (response.getStatus().equals("success")) {
                getInvites();
                Utility.getAppDialog(getContext(), response.getMessage()).show();
            } else {
                Utility.getAppDialog(getContext(), response.getMessage()).show();
            }
        } else if (path.equalsIgnoreCase("/cashkro/scratch-card-response?oid=" + mOrderId)) {
            // Parsing and reading the nested details are wrapped together, so a malformed reply is
            // only logged.
            try {
                ScratchAmountApi response = new Gson().fromJson(result, ScratchAmountApi.class);
                if (response != null && response.getStatus().equals("success")) {
                    showScratchCard(response.getDetails().getWamount(), mOrderId);
                } else if (response != null) {
                    Utility.getAppDialog(getContext(), response.getMessage()).show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    public void onClick(View v) {
        Utility.disableDoubleClick(v);
    }

    public void onClickGiftCard(String orderId) {
        fetchCashKaroAmount(orderId);
    }

    public void onClickShareViaWhatsApp(String code) {
        // Sharing requires the boolean preference isMobileDone. Without it, the login screen opens
        // with a screen extra of "home" instead.
        if (PreferenceHandler.readBoolean(getContext(), "isMobileDone", false)) {
            String message = "\nHi Friends,\nI called a beautician at my home from *GLOWNEST HOME SERVICES.*\n\nThe *pricing* was very affordable and the *quality of service* was simply superb.\n\nIn the beginning beautician gave me *ONE TIME DISPOSABLE PACK* (containing Gown,Bed-sheet etc) which were used during my services.\n\nThey are even using a PPE SAFETY KIT which consists of Mask for both service provider and customer, Gloves, Sanitizer, disinfectant and shoe cover.\n\nBeautician used *mono sachets* of *O3+,Lotus,VLCC,Vedic Line* for hygiene & *authenticity* of products.\n\nAlso after the services , she handed over the *left over products* to me  (for next time use).I was really impressed by the same.\n\nAll luxurious *Facials, Mani-Pedi,Rica Waxing etc are very affordable.*\n\nI really *love the services & recommend* all to avail the services at least once.\n\nUse my code ' *" + code + "* ' and get *Rs 100* off on your first booking.\n\nDownload Glownest app now -  http://glownest.example/download";
            ShareUtility.shareText(getContext(), message);
        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("screen", "home");
            startActivity(intent);
        }
    }

    public void onSavePaytmNumber(String paytmNumber, String orderId) {
        savePaytmNumber(paytmNumber, orderId);
    }

    /**
     * Creates the adapter that mCodesAdapter refers to in the invite result handler, wires the
     * scroll and refresh listeners, and then starts the first load.
     */
    public void onViewCreated(View viewInflated, Bundle savedInstanceState) {
        super.onViewCreated(viewInflated, savedInstanceState);
        ((TextView) viewInflated.findViewById(R.id.take_this_service)).setText(Html.fromHtml(String.format(viewInflated.getContext().getString(R.string.cash_karo_take_services_free_of_cost))));
        RecyclerView recyclerView = viewInflated.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mCodesAdapter = new CashKaroInvitesAdapter(this));
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag calls removeFocus, which rebinds the rows that currently show a
                // number input.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mCodesAdapter.removeFocus();
                }
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        vSwipeRefresh = viewInflated.findViewById(R.id.swipeRefresh);
        // The pull-to-refresh spinner is stopped at once, and the loader that getInvites shows
        // takes its place.
        vSwipeRefresh.setOnRefreshListener(() -> {
            vSwipeRefresh.setRefreshing(false);
            getInvites();
        });
        this.getInvites();
    }

    protected int getFragmentLayout() {
        return R.layout.fragment_cash_karo_invite_and_earn;
    }
}
