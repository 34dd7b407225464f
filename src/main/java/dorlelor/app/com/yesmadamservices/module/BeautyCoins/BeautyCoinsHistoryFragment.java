/*
 * Shows beauty coins history in a list inside a swipe-to-refresh layout and serves as the
 * adapter's callback. A row's know-more tap opens BeautyCoinsStepsDialog with two fixed steps
 * describing a coin redemption. The history list is created lazily in getHistory and reached by
 * the adapter through the callback; onViewCreated calls fetchHistory once, and each swipe calls it
 * again.
 */
package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;

public class BeautyCoinsHistoryFragment extends BaseFragment implements BeautyCoinsHistoryAdapter.Callback {

    private SwipeRefreshLayout vSwipeRefresh;
    private BeautyCoinsHistoryAdapter historyAdapter;
    private List<BeautyCoinsHistoryItem> history;

    public BeautyCoinsHistoryFragment() {}

    public static Fragment newInstance() {
        return new BeautyCoinsHistoryFragment();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_beauty_points_history;
    }

    /**
     * Creates the list on first call and returns the same instance afterwards, so callers never
     * get null.
     */
    @Override
    public List<BeautyCoinsHistoryItem> getHistory() {
        if (history == null)
            history = new ArrayList<>();
        return history;
    }

    @Override
    public void onClickKnowMore() {
        // Built anew on each tap; the second step has a null description and only a title and an
        // icon.
        final List<BeautyCoinsStep> steps = new ArrayList<>();
        steps.add(new BeautyCoinsStep("You used 50 Beauty Coins for order Biotanica Brightening Face Sheet Mask",
                "Product Code: 000001\nOrder ID: 004577\n20 - 02 - 2020  06:00PM", R.drawable.ic_book));
        steps.add(new BeautyCoinsStep("Beauty product will be delivered on your next service by beautician",
                null, R.drawable.ic_truck_yellow));
        final BeautyCoinsStepsDialog dialog = new BeautyCoinsStepsDialog(getContext(), steps);
        dialog.show();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        // Passes this fragment as the adapter callback; the decoration adds 12 units of spacing
        // between rows.
        historyAdapter = new BeautyCoinsHistoryAdapter(this);
        recyclerView.addItemDecoration(new SpacesItemDecoration(12));
        recyclerView.setAdapter(historyAdapter);

        vSwipeRefresh = view.findViewById(R.id.swipeRefresh);
        vSwipeRefresh.setOnRefreshListener(() -> {
            // Clears the refresh spinner straight away, before fetchHistory runs.
            vSwipeRefresh.setRefreshing(false);
            fetchHistory();
        });

        fetchHistory();
    }

    private void fetchHistory() {
    }
}
