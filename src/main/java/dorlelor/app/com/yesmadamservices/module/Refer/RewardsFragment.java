/*
 * Rewards page: once the view is created, it builds the list and requests the "rewards" API
 * through the base fragment, using the stored seller id as the path. onApiResult parses the JSON
 * response with Gson into RewardApiModel and writes the total credit. It then either fills the
 * adapter or shows the empty-state view.
 */
package dorlelor.app.com.yesmadamservices.module.Refer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.module.home.RewardApiModel;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

public class RewardsFragment extends BaseFragment {

    private RewardsAdapter mRewardsAdapter;
    private View vNoRewards;
    private TextView vTotalCredit;

    public RewardsFragment() {
        // Required empty public constructor
    }

    /**
     * For example, a seller id of "42" gives the path "/42"; a missing id leaves just "/".
     */
    private void getRewards() {
        String path = "";
        path += "/" + PreferenceHandler.readString(getContext(), "sellerId", "");
        callApiByGet("rewards", path);
    }

    public static Fragment newInstance() {
        return new RewardsFragment();
    }

    public void noRewardFound(boolean flag) {
        vNoRewards.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onApiResult(String apiName, String model, String errorMessage, Object anObject) {
        super.onApiResult(apiName, model, errorMessage, anObject);

        // Responses from any other API name are left to the base class.
        if (apiName.equalsIgnoreCase("rewards")) {
            try {
                RewardApiModel apiResponse = new Gson().fromJson(model, RewardApiModel.class);
                // A response without an object shows a total of the rupee symbol plus "0" and the
                // empty-state view.
                if (apiResponse.getObject() == null) {
                    vTotalCredit.setText(getContext().getResources().getString(R.string.rs_symbol) + "0");
                    noRewardFound(true);
                    return;
                }
                vTotalCredit.setText(getContext().getResources().getString(R.string.rs_symbol) + apiResponse.getObject().getTotal());
                if (!apiResponse.getObject().getRewards().isEmpty()) {
                    noDataFound(false);
                    mRewardsAdapter.update(apiResponse.getObject().getRewards());
                } else {
                    noRewardFound(true);
                }
            } catch (Exception exc) {
                Log.exception(exc);
                noDataFound(true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vNoRewards = view.findViewById(R.id.vNoRewards);
        vTotalCredit = view.findViewById(R.id.total_credit);
        RecyclerView vRewards = view.findViewById(R.id.vRewards);
        vRewards.addItemDecoration(new SpacesItemDecoration(8).applySpaceOnStart());
        // The adapter is attached before getRewards() so that a result arriving later has a list
        // to fill.
        vRewards.setAdapter(mRewardsAdapter = new RewardsAdapter());
        getRewards();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_rewards;
    }
}
