package dorlelor.app.com.yesmadamservices.module.home.Remedies;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * One page of the remedies pager: the remedies of one category, fetched from "/remedies". Tapping
 * a remedy opens a sheet with its picture, time and described steps.
 */
public class RemediesFragment extends BaseFragment implements RemediesAdapter.Callback {

    private static final String API_REMEDIES = "/remedies";
    private static final String KEY_CATEGORY = "KEY_CATEGORY";

    private final List<RemediesApi.Remedy> mRemedies = new ArrayList<>();
    private CategoriesApi.Category mCategory;
    private RemediesAdapter mRemediesAdapter;

    public static RemediesFragment newInstance(CategoriesApi.Category category) {
        RemediesFragment fragment = new RemediesFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_remedies;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mCategory = (CategoriesApi.Category) getArguments().getSerializable(KEY_CATEGORY);
        }
        RecyclerView vRemedies = view.findViewById(R.id.vRemedies);
        mRemediesAdapter = new RemediesAdapter(this);
        vRemedies.setAdapter(mRemediesAdapter);
        fetchRemedies();
    }

    private void fetchRemedies() {
        if (mCategory == null) {
            noDataFound(true);
            return;
        }
        callApiByGet(API_REMEDIES, "?cid=" + mCategory.getId());
    }

    @Override
    public void onApiResult(String url, String response, String errorMessage, Object tag) {
        super.onApiResult(url, response, errorMessage, tag);
        if (!API_REMEDIES.equals(url) || !isAdded()) {
            return;
        }
        RemediesApi remediesApi = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                remediesApi = new Gson().fromJson(response, RemediesApi.class);
            } catch (Exception e) {
                Log.exception(e);
            }
        }
        mRemedies.clear();
        if (remediesApi != null && remediesApi.getRemedies() != null) {
            mRemedies.addAll(remediesApi.getRemedies());
        }
        mRemediesAdapter.notifyDataSetChanged();
        noDataFound(mRemedies.isEmpty());
    }

    @Override
    public List<RemediesApi.Remedy> getRemedies() {
        return mRemedies;
    }

    @Override
    public void onClickRemedy(RemediesApi.Remedy model) {
        if (getContext() == null) {
            return;
        }
        BottomSheetDialog sheet = new BottomSheetDialog(getContext(), R.style.bottom_sheet);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sheet_remedy_details, null);
        ImageView vImage = view.findViewById(R.id.vRemedyImage);
        Utility.setImage(model.getHttpPath(), vImage);
        ((TextView) view.findViewById(R.id.vRemedyName)).setText(model.getName());
        TextView vApproxTime = view.findViewById(R.id.vApproxTime);
        if (TextUtils.isEmpty(model.getApprox_time())) {
            vApproxTime.setVisibility(View.GONE);
        } else {
            vApproxTime.setText("Approx. time: " + model.getApprox_time());
        }
        final List<RemediesApi.Remedy.BulletPoint> bulletPoints =
                model.getBulletPoints() == null ? new ArrayList<>() : model.getBulletPoints();
        RecyclerView vDescription = view.findViewById(R.id.vRemedyDescription);
        vDescription.setAdapter(new DescriptionAdapter(() -> bulletPoints));
        sheet.setContentView(view);
        sheet.show();
    }
}
