/*
 * Screen listing the user's product orders. onCreate attaches a ProductsHistoryAdapter that reads
 * orders back through this activity's Callback methods, then starts the my-order GET. The reply
 * arrives in onApiResult, which branches on URL. The my-order branch parses HistoryApi, sorts
 * newest first and refills the shared list in place before notifying the adapter. The cancel
 * branch shows the server message and, on success, refetches once the user taps OK. A cancel
 * request begins in onClickCancelOrder after a two-button confirmation.
 */
package dorlelor.app.com.yesmadamservices.module.product.history;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class ProductsHistoryActivity extends BaseActivity implements ProductsHistoryAdapter.Callback {
    private ProductsHistoryAdapter historyAdapter;
    /**
     * Shared with the adapter through getOrders(). It must be refilled in place and never
     * reassigned once the adapter holds it.
     */
    private List<HistoryApi.Order> orders;

    private void fetchOrders() {
        showLoader(true);
        // Passes an empty string where the cancel call passes its "?oid=" query.
        callApiByGet("/product-sell-to-customer/my-order", "");
    }

    /**
     * Reloads the list after a successful cancellation.
     */
    private void refresh() {
        fetchOrders();
    }

    /**
     * Created lazily so the adapter gets a non-null, empty list when it asks for a count before
     * any response has arrived.
     */
    @Override
    public List<HistoryApi.Order> getOrders() {
        if (orders == null) {
            orders = new ArrayList<>();
        }
        return orders;
    }

    @Override
    public void onApiResult(String url, String resp, String statusCode, Object tag) {
        super.onApiResult(url, resp, statusCode, tag);
        showLoader(false);

        if (TextUtils.isEmpty(resp)) {
            showLoader(false);
            Dialogs.showToast(getContext(),"Servers may be temporarily down. Please try after some time");
            noDataFound(true);
            return;
        }
        // These literals must stay identical to the paths passed to callApiByGet, or the reply is
        // ignored.
        if (url.equals("/product-sell-to-customer/my-order")) {
            HistoryApi historyApi = null;
            try {
                // A parse exception is logged and leaves historyApi null, which routes to the
                // error dialog.
                historyApi = new Gson().fromJson(resp, HistoryApi.class);
            } catch (Exception e) {
                Log.exception(e);
            }
            // A body that isn't JSON, or has no "status" field, is shown as a server failure.
            if (historyApi != null && "success".equals(historyApi.getStatus())) {
                List<HistoryApi.Order> orders = historyApi.getOrders();
                // Newest orders first
                Collections.sort(orders, new Comparator<HistoryApi.Order>() {
                    @Override
                    public int compare(HistoryApi.Order o1, HistoryApi.Order o2) {
                        try {
                            Date d1 = new Date(o1.getCreated_at());
                            Date d2 = new Date(o2.getCreated_at());
                            // Equal timestamps compare as 0.
                            return d2.compareTo(d1);
                        } catch (Exception e) {
                        }
                        return 0;
                    }
                });
                // Clearing and refilling keeps the same list instance the adapter reads from.
                getOrders().clear();
                getOrders().addAll(orders);
                historyAdapter.notifyDataSetChanged();
                // The empty-state view follows the list, so a successful reply with zero orders
                // still shows it.
                noDataFound(getOrders().isEmpty());
            } else {
                // When the body parsed but status is not "success", the server's own message is
                // shown.
                Utility.getAppDialog(getContext(), historyApi == null
                        ? "Servers may be temporarily down. Please try after some time"
                        : historyApi.getMessage()).show();
                noDataFound(true);
            }
        } else if (url.equals("/product-sell-to-customer/cancel")) {
            try {
                showLoader(false);
                // This branch uses org.json, where optString returns "" for a missing key, so a
                // reply without "status" takes the else branch.
                JSONObject jsonObject = new JSONObject(resp);
                String message = jsonObject.optString("message");
                if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                    // The list is refetched only after the user dismisses the success dialog.
                    Utility.getAppDialog(getContext(), message).setCallback(new AppDialog.Callback() {
                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                            refresh();
                        }
                    }).show();
                } else Utility.getAppDialog(getContext(), message).show();

            } catch (Exception e) {
                // Malformed JSON is logged only, and no dialog appears.
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClickCancelOrder(HistoryApi.Order order) {
        // Nothing is sent unless the positive button is tapped. The oid comes from the order
        // captured when the link was clicked.
        Utility.getAppDialog(getContext(), "Do you want to cancel this order?")
                .setNoOfBtn(2)
                .setCallback(new AppDialog.Callback() {
                    @Override
                    public void onClickPositive() {
                        super.onClickPositive();
                        showLoader(true);
                        callApiByGet("/product-sell-to-customer/cancel", "?oid=" + order.getOid());
                    }
                }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_history);
        setUpActionBar(R.drawable.toolbar_back);
        RecyclerView ordersView = findViewById(R.id.vOrders);
        ordersView.addItemDecoration(new SpacesItemDecoration(12));
        // The adapter is assigned before fetchOrders so that onApiResult can notify it.
        ordersView.setAdapter(historyAdapter = new ProductsHistoryAdapter(this));
        fetchOrders();
    }
}
