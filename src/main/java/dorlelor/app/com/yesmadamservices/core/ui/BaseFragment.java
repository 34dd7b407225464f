package dorlelor.app.com.yesmadamservices.core.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiCalls;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Base of the app's fragments: inflates getFragmentLayout, and gives the same server calls, busy
 * indicator, message dialog and empty-list notice as BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements ApiCalls {

    private Dialog mLoader;
    private TextView vNoData;
    private FrameLayout vRoot;

    protected abstract int getFragmentLayout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        vRoot = new FrameLayout(inflater.getContext());
        vNoData = null;
        inflater.inflate(getFragmentLayout(), vRoot, true);
        return vRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void showLoader(boolean show) {
        if (getBaseActivity() != null) {
            getBaseActivity().showLoader(show);
            return;
        }
        if (show) {
            if (getContext() == null) return;
            if (mLoader == null) mLoader = Dialogs.getLoader(getContext());
            if (!mLoader.isShowing()) mLoader.show();
        } else if (mLoader != null && mLoader.isShowing()) {
            mLoader.dismiss();
        }
    }

    public void showAppDialog(String message) {
        if (getContext() != null && isAdded()) Utility.getAppDialog(getContext(), message).show();
    }

    /**
     * Shows or hides a "No data found" notice over the fragment's views.
     */
    public void noDataFound(boolean show) {
        if (vRoot == null) return;
        if (vNoData == null) {
            if (!show) return;
            vNoData = new TextView(vRoot.getContext());
            vNoData.setText("No data found");
            vNoData.setGravity(Gravity.CENTER);
            vNoData.setTextColor(getResources().getColor(R.color.textSecondary));
            vRoot.addView(vNoData, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        vNoData.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void callApiByGet(String api, String params) {
        showLoader(true);
        new Api().setContext(getContext()).get(api, params, this);
    }

    @Override
    public void callApiByPost(String api, HashMap<String, ?> params) {
        showLoader(true);
        new Api().setContext(getContext()).post(api, params, this);
    }

    @Override
    public void onApiResult(String url, String response, String errorMessage, Object tag) {
        showLoader(false);
    }
}
