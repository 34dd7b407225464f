package dorlelor.app.com.yesmadamservices.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.BaseViewModel;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiCalls;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Base of the app's screens: the toolbar, a busy indicator, the server calls whose results come
 * back through onApiResult, the app's message dialog and an empty-list notice.
 */
public class BaseActivity extends AppCompatActivity implements ApiCalls {

    private Dialog mLoader;
    private TextView vNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.getLoader().observe(this, this::showLoader);
            viewModel.getToast().observe(this, message -> Dialogs.showToast(this, message));
            viewModel.getDialog().observe(this, this::showAppDialog);
        }
    }

    /**
     * A screen with a view model returns it, so its loader, toast and dialog messages show here.
     */
    protected BaseViewModel getViewModel() {
        return null;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivityContext() {
        return this;
    }

    public void showLoader(boolean show) {
        if (show) {
            if (isFinishing()) return;
            if (mLoader == null) mLoader = Dialogs.getLoader(this);
            if (!mLoader.isShowing()) mLoader.show();
        } else if (mLoader != null && mLoader.isShowing()) {
            mLoader.dismiss();
        }
    }

    public void showAppDialog(String message) {
        if (!isFinishing()) Utility.getAppDialog(this, message).show();
    }

    /**
     * Shows or hides a "No data found" notice over the screen's content.
     */
    public void noDataFound(boolean show) {
        if (vNoData == null) {
            if (!show) return;
            vNoData = new TextView(this);
            vNoData.setText("No data found");
            vNoData.setGravity(Gravity.CENTER);
            vNoData.setTextColor(getResources().getColor(R.color.textSecondary));
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(vNoData, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        vNoData.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setUpActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void setUpActionBar(int navigationIcon) {
        setUpActionBar();
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) toolbar.setNavigationIcon(navigationIcon);
    }

    public void setUpActionBar(int navigationIcon, String title) {
        setUpActionBar(navigationIcon);
        setToolbarTitle(title);
    }

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
        else setTitle(title);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Back to the start of the app with nothing behind it; the launcher decides the home screen.
     */
    public void goHome() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void callApiByGet(String api, String params) {
        showLoader(true);
        new Api().setContext(this).get(api, params, this);
    }

    @Override
    public void callApiByPost(String api, HashMap<String, ?> params) {
        showLoader(true);
        new Api().setContext(this).post(api, params, this);
    }

    @Override
    public void onApiResult(String url, String response, String errorMessage, Object tag) {
        showLoader(false);
    }

    @Override
    protected void onDestroy() {
        showLoader(false);
        super.onDestroy();
    }
}
