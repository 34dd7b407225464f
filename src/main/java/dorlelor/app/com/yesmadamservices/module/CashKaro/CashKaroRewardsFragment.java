/*
 * Shows the reward summary. When the view is created it GETs /cashkro/rewards, fills three totals
 * and the per-order list, and reveals the content. Taps on a row or a details view open
 * CashKaroRewardDetailsActivity with a type code and an order id. Taps on the two pending views
 * show a fixed dialog. mRewards is shared with the adapter through its callback and refilled in
 * place on each result. vContentContainer stays invisible until a successful, non-empty result.
 */
package dorlelor.app.com.yesmadamservices.module.CashKaro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class CashKaroRewardsFragment extends BaseFragment implements Api.Callback, View.OnClickListener {
    private CashKaroRewardsAdapter mCashKaroRewardsAdapter;
    /**
     * Created lazily by getRewards() and never replaced, so the adapter always reads this
     * instance.
     */
    private List<CashKaroRewardsApi.ObjectBean.OrderResponsesBean> mRewards;

    private SwipeRefreshLayout vSwipeRefresh;

    private View vContentContainer;
    private View vRewardsContainer;
    private View vPendingAmountFromOwn;
    private View vPendingAmountFromReferral;

    private TextView vTotalAmount;
    private TextView vTotalAmountTransferredDetails;
    private TextView vPendingAmountFromReferralDetails;
    private TextView vPendingAmountFromOwnDetails;

    /**
     * The query is empty, so the result matches the bare path in onApiResult.
     */
    private void getRewardsData() {
        callApiByGet("/cashkro/rewards", "");
    }

    /**
     * The id is 0 for the non-order types; the detail screen uses it only for TOTAL_AMOUNT_EARNED.
     */
    private void goToRewardDetails(int type, int id) {
        final Intent intent = new Intent(getContext(), CashKaroRewardDetailsActivity.class);
        intent.putExtra(CashKaroRewardDetailsActivity.TYPE, type);
        intent.putExtra(CashKaroRewardDetailsActivity.ORDER_ID, id);
        startActivity(intent);
    }


    /**
     * Only binds views and listeners; data arrives later through onApiResult. vContentContainer is
     * looked up separately in onViewCreated.
     */
    private void initRewards(View view) {
        vRewardsContainer = view.findViewById(R.id.rewardsContainer);
        vTotalAmount = view.findViewById(R.id.totalAmount);
        vTotalAmountTransferredDetails = view.findViewById(R.id.total_amount_transferred_details);
        vPendingAmountFromReferralDetails = view.findViewById(R.id.pending_amount_from_referral_details);
        vPendingAmountFromOwnDetails = view.findViewById(R.id.pending_amount_from_own_details);
        vPendingAmountFromOwn = view.findViewById(R.id.pending_amount_from_own);
        vPendingAmountFromReferral = view.findViewById(R.id.pending_amount_from_referral);


        final RecyclerView vRewards = view.findViewById(R.id.rewards);
        vRewards.setAdapter(mCashKaroRewardsAdapter = new CashKaroRewardsAdapter(new CashKaroRewardsAdapter.Callback() {
            @Override
            public List<CashKaroRewardsApi.ObjectBean.OrderResponsesBean> getRewards() {
                return CashKaroRewardsFragment.this.getRewards();
            }

            @Override
            public void onClickReward(CashKaroRewardsApi.ObjectBean.OrderResponsesBean reward) {
                // A row opens the earned view for that order; oid 42 leads the detail screen to
                // GET "?oid=42".
                goToRewardDetails(CashKaroRewardDetailsActivity.TOTAL_AMOUNT_EARNED, reward.getOid());
            }
        }));


        // Two views get a dialog and three open a detail screen, all dispatched by onClick.
        // vTotalAmount gets no listener.
        vPendingAmountFromOwn.setOnClickListener(this);
        vPendingAmountFromReferral.setOnClickListener(this);
        vTotalAmountTransferredDetails.setOnClickListener(this);
        vPendingAmountFromReferralDetails.setOnClickListener(this);
        vPendingAmountFromOwnDetails.setOnClickListener(this);
    }

    public static CashKaroRewardsFragment newInstance() {
        return new CashKaroRewardsFragment();
    }

    /**
     * Never returns null, and returns the same instance on every call.
     */
    public List<CashKaroRewardsApi.ObjectBean.OrderResponsesBean> getRewards() {
        if (mRewards == null) {
            mRewards = new ArrayList<>();
        }
        return mRewards;
    }

    @Override
    public void onApiResult(String url, String params, String method, Object tag) {
        super.onApiResult(url, params, method, tag);
        if (url.equalsIgnoreCase("/cashkro/rewards")) {
            try {
                CashKaroRewardsApi cashKaroRewardsApi = new Gson().fromJson(params, CashKaroRewardsApi.class);
                // This check runs before status, so an empty order list hides all three totals as
                // well.
                if (cashKaroRewardsApi == null || cashKaroRewardsApi.getObject() == null || cashKaroRewardsApi.getObject().getOrderResponses() == null || cashKaroRewardsApi.getObject().getOrderResponses().isEmpty()) {
                    noDataFound(true);
                    return;
                }
                if (cashKaroRewardsApi.getStatus().equals("success")) {
                    List<CashKaroRewardsApi.ObjectBean.OrderResponsesBean> list = cashKaroRewardsApi.getObject().getOrderResponses();
                    if (list != null && !list.isEmpty()) {
                        noDataFound(false);
                        vContentContainer.setVisibility(View.VISIBLE);
                        // Totals are ints shown as bare numbers with no currency symbol; 350 shows
                        // "350".
                        vTotalAmount.setText(String.valueOf(cashKaroRewardsApi.getObject().getTotalEarn()));

                        vTotalAmountTransferredDetails.setText(String.valueOf(cashKaroRewardsApi.getObject().getTransferredAmount()));
                        vPendingAmountFromOwnDetails.setText(String.valueOf(cashKaroRewardsApi.getObject().getTotalPendingFromOwn()));
                        vPendingAmountFromReferralDetails.setText(String.valueOf(cashKaroRewardsApi.getObject().getTotalPendingFromRef()));

                        // The list is refilled in place before the notify, because the adapter
                        // reads it through the callback.
                        getRewards().clear();
                        getRewards().addAll(list);
                        mCashKaroRewardsAdapter.notifyDataSetChanged();
                        return;
                    }
                    noDataFound(true);
                } else {
                    // Any status other than exactly "success" shows the server message and keeps
                    // the old data on screen.
                    Utility.getAppDialog(getContext(), cashKaroRewardsApi.getMessage()).show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    /**
     * Matches by view identity against the stored fields. Views that match none are ignored.
     */
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vPendingAmountFromOwn) {
            Utility.getAppDialog(getContext(), "Kindly complete your pending orders to get this amount in your paytm wallet").show();
        } else if (v == vPendingAmountFromReferral) {
            Utility.getAppDialog(getContext(), "Kindly ask your friend/relative to complete the booking").show();
        } else if (v == vTotalAmountTransferredDetails) {
            goToRewardDetails(CashKaroRewardDetailsActivity.TOTAL_AMOUNT_TRANSFERRED, 0);
        } else if (v == vPendingAmountFromReferralDetails) {
            goToRewardDetails(CashKaroRewardDetailsActivity.PENDING_AMOUNT_FROM_REFERRAL, 0);
        } else if (v == vPendingAmountFromOwnDetails) {
            goToRewardDetails(CashKaroRewardDetailsActivity.PENDING_AMOUNT_FROM_OWN, 0);
        }
    }

    /**
     * vContentContainer must be found before the first getRewardsData() call, because onApiResult
     * dereferences it on success.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRewards(view);
        vContentContainer = view.findViewById(R.id.contentContainer);
        vContentContainer.setVisibility(View.INVISIBLE);
        vSwipeRefresh = view.findViewById(R.id.swipeRefresh);
        vSwipeRefresh.setOnRefreshListener(() -> {
            // The spinner is dismissed at once instead of waiting for the result.
            vSwipeRefresh.setRefreshing(false);
            getRewardsData();
        });
        getRewardsData();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_cash_karo_rewards;
    }
}
