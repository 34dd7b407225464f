/*
 * Shows one category of reward rows and a total, picked by the TYPE extra. onCreate reads the TYPE
 * and ORDER_ID extras before initRewards, which sets the labels and sends the first request. Type
 * 0 sends a GET carrying the order id, and every other type sends a POST whose URL carries the
 * type. onApiResult matches the returned URL against those two paths, parses the JSON with Gson,
 * and refills rewardDetails in place. The adapter reads that list through its callback.
 * Swipe-to-refresh sends the same request again.
 */
package dorlelor.app.com.yesmadamservices.module.CashKaro;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class CashKaroRewardDetailsActivity extends BaseActivity {
    /**
     * These codes travel in the TYPE extra. A missing extra reads as 0, which is
     * TOTAL_AMOUNT_EARNED.
     */
    public static final int PENDING_AMOUNT_FROM_OWN = 2;
    public static final int PENDING_AMOUNT_FROM_REFERRAL = 3;
    public static final int TOTAL_AMOUNT_EARNED = 0;
    public static final int TOTAL_AMOUNT_TRANSFERRED = 1;
    public static final String TYPE = "TYPE";
    public static final String ORDER_ID = "ORDER_ID";
    private CashKaroRewardDetailsAdapter mCashKaroRewardDetailsAdapter;
    /**
     * Holds the query suffix of the last POST so onApiResult can rebuild that full URL and compare
     * it. It stays null until the first POST.
     */
    private String rewardAmountParamUrl;
    /**
     * This list is shared with the adapter and is created lazily by getRewardDetails().
     */
    private List<CashKaroRewardDetailsApi.ObjectBean.ListBean> rewardDetails;

    private SwipeRefreshLayout vSwipeRefresh;
    private TextView vTitleFriendDetails;
    private View vContentContainer;
    private TextView vFooterNote;

    private int mType;
    private int mOrderId;

    private TextView vTotalAmount;

    /**
     * The query goes separately from the path, so the result is matched by path alone; orderId 42
     * gives the query "?oid=42".
     */
    private void getRewardDetails(int orderId) {
        callApiByGet("/cashkro/reward-details", "?oid=" + orderId);
    }

    /**
     * The suffix is stored before the call so the result can be matched. Type 2 posts an empty
     * body to "/cashkro/reward-amount-details?type=2".
     */
    private void getRewardAmountDetails(int type) {
        rewardAmountParamUrl = "?type=" + type;
        callApiByPost("/cashkro/reward-amount-details" + rewardAmountParamUrl, new HashMap<>());
    }

    /**
     * Must run after mType and mOrderId are read, since it picks labels and the request from them.
     * Content stays invisible until a non-empty success arrives.
     */
    private void initRewards() {
        vContentContainer = findViewById(R.id.contentContainer);
        vTitleFriendDetails = findViewById(R.id.titleFriendDetails);
        vFooterNote = findViewById(R.id.footerNote);
        vContentContainer.setVisibility(View.INVISIBLE);

        final TextView vType = findViewById(R.id.type);
        vTotalAmount = findViewById(R.id.totalAmount);
        vTotalAmount.setText("---");

        final RecyclerView vRewardDetails = findViewById(R.id.reward_details);
        // The adapter reads the list through the callback at bind time, so refilling that same
        // list and notifying is enough to update the rows.
        vRewardDetails.setAdapter(mCashKaroRewardDetailsAdapter = new CashKaroRewardDetailsAdapter(new CashKaroRewardDetailsAdapter.Callback() {
            @Override
            public List<CashKaroRewardDetailsApi.ObjectBean.ListBean> getRewardDetails() {
                return CashKaroRewardDetailsActivity.this.getRewardDetails();
            }
        }));

        // Type 0 returns early, so the footer note and friend title keep their layout text and no
        // POST is sent. A type outside 0–3 sets no label but still POSTs that type.
        if (mType == TOTAL_AMOUNT_EARNED) {
            vType.setText("You have earned");
            getRewardDetails(mOrderId);
            return;
        } else if (mType == TOTAL_AMOUNT_TRANSFERRED) {
            vType.setText("Total Amount Transferred");
            vFooterNote.setVisibility(View.GONE);
        } else if (mType == PENDING_AMOUNT_FROM_OWN) {
            vType.setText("Total Amount from Own");
            vTitleFriendDetails.setText("OWN DETAILS");
            vFooterNote.setText("Kindly complete your booking to get the amount in your Paytm wallet.");
        } else if (mType == PENDING_AMOUNT_FROM_REFERRAL) {
            vType.setText("Total Amount from Referral");
            vFooterNote.setText("Kindly ask your friend/relative to complete the booking");
        }

        getRewardAmountDetails(mType);
    }

    /**
     * Never returns null, and hands back the same instance on every call, so the adapter and
     * onApiResult work on one list.
     */
    public List<CashKaroRewardDetailsApi.ObjectBean.ListBean> getRewardDetails() {
        if (rewardDetails == null) {
            rewardDetails = new ArrayList<>();
        }
        return rewardDetails;
    }

    @Override
    public void onApiResult(String url, String params, String method, Object tag) {
        super.onApiResult(url, params, method, tag);
        // A GET result matches on its path. A POST result matches only with the stored suffix
        // appended.
        if (url.equalsIgnoreCase("/cashkro/reward-details") || url.equalsIgnoreCase("/cashkro/reward-amount-details" + rewardAmountParamUrl)) {
            try {
                CashKaroRewardDetailsApi cashKaroRewardDetailsApi = new Gson().fromJson(params, CashKaroRewardDetailsApi.class);
                // An empty or missing list counts as no data before status is checked, so a
                // failure response without a list shows no data instead of the message dialog.
                if (cashKaroRewardDetailsApi == null || cashKaroRewardDetailsApi.getObject() == null || cashKaroRewardDetailsApi.getObject().getList() == null || cashKaroRewardDetailsApi.getObject().getList().isEmpty()) {
                    noDataFound(true);
                    return;
                }
                if (cashKaroRewardDetailsApi.getStatus().equals("success")) {
                    List<CashKaroRewardDetailsApi.ObjectBean.ListBean> list = cashKaroRewardDetailsApi.getObject().getList();
                    if (list != null && !list.isEmpty()) {
                        noDataFound(false);
                        vContentContainer.setVisibility(View.VISIBLE);
                        // The total is shown exactly as the server's string, without a currency
                        // symbol.
                        vTotalAmount.setText(cashKaroRewardDetailsApi.getObject().getTotal());
                        // The list is cleared and refilled in place rather than replaced, because
                        // the adapter holds no copy of its own.
                        getRewardDetails().clear();
                        getRewardDetails().addAll(list);
                        mCashKaroRewardDetailsAdapter.notifyDataSetChanged();
                        return;
                    }
                    noDataFound(true);
                } else {
                    // Any status other than exactly "success" shows the server message in a dialog
                    // and leaves the old rows.
                    Utility.getAppDialog(this, cashKaroRewardDetailsApi.getMessage()).show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView((int) R.layout.activity_cash_karo_reward_details);
        setUpActionBar((int) R.drawable.toolbar_back);
        if (getIntent() != null) {
            // Both extras default to 0, so an intent with neither opens the earned view for order
            // 0.
            mType = getIntent().getIntExtra(TYPE, 0);
            mOrderId = getIntent().getIntExtra(ORDER_ID, 0);
        }
        initRewards();
        vSwipeRefresh = findViewById(R.id.swipeRefresh);
        vSwipeRefresh.setOnRefreshListener(() -> {
            // The spinner is dismissed at once rather than when the result arrives.
            vSwipeRefresh.setRefreshing(false);
            if (mType == TOTAL_AMOUNT_EARNED)
                getRewardDetails(mOrderId);
            else getRewardAmountDetails(mType);
        });
    }
}
