/*
 * Hosts the home screen. It sets up the drawer menu, bottom navigation, a video player and a
 * bottom notification, then fires several API requests whose answers all return through
 * onApiResult. Each response path picks a branch. The branches play the home video, store the
 * media source, toggle the CashKaro and product menu entries, or offer feedback for the last
 * order. When no feedback is pending, the wallet balance is fetched and shown. Activity results
 * and permission answers are also passed to child HomeFragment instances.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

import inapp.InAppHelper;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.BaseUrlsDialog;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.InAppReview;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.analytics.moengage.MoEngageTracker;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.ShakeListener;
import dorlelor.app.com.yesmadamservices.module.Appointment.OrderFeedbackApiModel;
import dorlelor.app.com.yesmadamservices.module.Refer.ReferAndRewardsFragment;
import dorlelor.app.com.yesmadamservices.module.Wallet.WalletOldActivity;
import dorlelor.app.com.yesmadamservices.module.home.menu.MenuManager;
import dorlelor.app.com.yesmadamservices.module.home.products.ProductsStatusApi;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.module.product.categories.ProductMainCategoriesFragment;
import dorlelor.app.com.yesmadamservices.module.service.appointment.FeedbackActivity;
import dorlelor.app.com.yesmadamservices.module.service.categories.ServiceCategoriesFragment;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

public class HomeActivity extends BaseActivity implements HomeFragment.Callback, ServiceCategoriesFragment.Callback, Api.Callback, ProductMainCategoriesFragment.Callback, ReferAndRewardsFragment.Callback {

    /**
     * WalletOldActivity is also started with code 1, so its result enters the same branch, where
     * the missing rating extra defaults to 0 and no review is shown.
     */
    private static final int REQUEST_FEEDBACK = 1;
    private MenuManager mMenuManager;
    private BottomNavigationManager bottomNavigationManager;
    /**
     * True only during the two seconds after a first back press.
     */
    private Boolean doubleBackToExitPressedOnce = false;

    private ShakeListener mShakeListener;
    private BaseUrlsDialog baseUrlsDialog;

    private VideoManager mVideoManager;
    private BottomNotificationManager mBottomNotification;

    @Override
    public BottomNavigationManager getBottomNavigationManager() {
        return bottomNavigationManager;
    }

    @Override
    public int getMainCategoryId() {
        // Returns 0 until the bottom navigation has been built in onCreate.
        if (getBottomNavigationManager() != null) {
            return getBottomNavigationManager().getMainCategoryId();
        }

        return 0;
    }

    /**
     * Clears the session through Core.logout, then opens the login screen in a new task. The
     * clear-task flags drop this activity and its back stack, so Back cannot return here.
     * forceUpdate travels as IS_UPDATE_APP.
     */
    public void logOut(boolean forceUpdate) {
        Core.logout();

        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("screen", "logout");
        intent.putExtra("IS_UPDATE_APP", forceUpdate);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the home page's location helper asks through this activity, so its answer is passed on
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // pass for result to fragments
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Fragments that are not HomeFragment throw ClassCastException here; it is caught and
            // logged so the loop reaches the remaining fragments.
            try {
                ((HomeFragment) fragment).onActivityResult(requestCode, resultCode, intent);
            } catch (Exception e) {
                Log.exception(e);
            }
        }

        if (requestCode == REQUEST_FEEDBACK) {
            if (resultCode == RESULT_OK && intent != null) {
                // A missing rating reads as 0, which never reaches the review threshold.
                float rating = intent.getFloatExtra("KEY_SERVICE_RATING", 0f);
                // Ratings of 4 and above, for example 4.0 or 5.0, open the in-app review; 3.5 does
                // not.
                if (rating >= 4) {
                    showInAppReview();
                }
            }
        }
    }

    @Override
    public void onApiResult(String apiURL, String response, String requestParams, Object tag) {
        super.onApiResult(apiURL, response, requestParams, tag);


        // Null or empty responses are only logged and never parsed.
        if (TextUtils.isEmpty(response)) {
            Log.info(response);
        } else {
            try {

                // Maps the request path to a branch; a path not in the switch keeps -1 and no
                // branch runs.
                int index = -1;
                switch (apiURL) {
                    case "userapi/home/extra":
                        index = 0;
                        break;
                    case "/cashkro/is-cashkroenabled":
                        index = 2;
                        break;
                    case "/product-image/all":
                        index = 3;
                        break;
                    case "/profile/fetch":
                        index = 1;
                        break;
                    case "order/is-feedback-remaining":
                        index = 4;
                        break;
                    case "/userapi/user/wallet":
                        index = 5;
                        break;
                }

                if (index == 0) {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");

                    if (status.equalsIgnoreCase("success")) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("object");
                        // optJSONObject returns null when "object" is missing, and the call on it
                        // then throws into the outer catch, which logs it.
                        String videoURL = jsonObject1.optString("videoURL");

                        if (mVideoManager != null) {
                            mVideoManager.play(videoURL);
                        }
                    }

                } else if (index == 1) {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");

                    if (status.equalsIgnoreCase("success")) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("object");
                        String source = jsonObject1.optString("source");
                        App.getInstance().setMediaSource(source);
                    }
                } else if (index == 2) {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");

                    if ("success".equalsIgnoreCase(status)) {
                        // getBoolean throws when "object" is absent or not a boolean, which lands
                        // in the outer catch and leaves the menu unchanged.
                        App.getInstance().setCashKaroEnabled(jsonObject.getBoolean("object"));
                        mMenuManager.enableCashKaro(App.getInstance().isCashKaroEnabled());
                    }

                } else if (index == 3) {
                    Gson gson = new Gson();
                    ProductsStatusApi modelObject = gson.fromJson(response, ProductsStatusApi.class);
                    if (modelObject != null && modelObject.getStatus().equals("success")) {

                        Boolean status = modelObject.getObject().isStatus();
                        App.getInstance().setProductsEnabled(status);

                        String banner = modelObject.getObject().getHttppath();
                        App.getInstance().setProductsBannerUrl(banner);
                        // The product switch is applied to both the drawer menu and the bottom
                        // navigation from the same stored value.
                        mMenuManager.enableProduct(App.getInstance().isProductsEnabled());

                        BottomNavigationManager bottomNavigationManager = getBottomNavigationManager();
                        if (bottomNavigationManager != null) {
                            bottomNavigationManager.enableProducts(App.getInstance().isProductsEnabled());
                        }
                    }
                } else if (index == 4) {

                    Gson gson = new Gson();
                    OrderFeedbackApiModel modelObject = gson.fromJson(response, OrderFeedbackApiModel.class);
                    // A pending feedback shows the prompt; otherwise the wallet request is sent.
                    // So the wallet notice is only reached through this branch, and only when no
                    // feedback is waiting.
                    if (modelObject != null && modelObject.getObject() != null && modelObject.getObject().isIsFeedbackRemaining()) {
                        String orderId = String.valueOf(modelObject.getObject().getOrderId());
                        // The question mark completes the prompt text, giving "How was your
                        // session with" followed by the name and "?".
                        String beauticianName = modelObject.getObject().getBeauticianName() + "?";

                        new BottomNotificationDialog(HomeActivity.this).setData("How was your session with", beauticianName, "Feedback", () -> {
                            Intent intent = new Intent(getContext(), FeedbackActivity.class);
                            intent.putExtra("KEY_ORDER_ID", orderId);
                            intent.putExtra("KEY_BEAUTICIAN_NAME", modelObject.getObject().getBeauticianName());
                            // Started for a result so a high rating can trigger the in-app review
                            // in onActivityResult.
                            startActivityForResult(intent, REQUEST_FEEDBACK);
                        }).show();

                    } else {
                        HashMap<String, Object> request = ApiHelper.getBasicParams(getContext());
                        // The user id comes from the stored "sellerId" value, or an empty string
                        // when nothing is stored.
                        request.put("userId", PreferenceHandler.readString(getContext(), "sellerId", ""));
                        callApiByPost("/userapi/user/wallet", request);
                    }
                } else if (index == 5) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            String message = jsonObject.optString("message");


                            if (status.equalsIgnoreCase("success")) {
                                String balance = jsonObject.optString("object");
                                if (balance != null && balance.length() > 0) {
                                    // For a balance of "250", the header reads "YM Wallet Balance:
                                    // " followed by the resource currency symbol and 250.
                                    String balance_header = "YM Wallet Balance: " + getString(R.string.rs_symbol) + balance;
                                    // If "object2" is missing, optJSONObject returns null and this
                                    // call throws into the inner catch, so no wallet notice is
                                    // shown.
                                    String expire_date = jsonObject.optJSONObject("object2").optString("expireAt");
                                    try {
                                        // The expiry line is shown only when a date exists and the
                                        // balance parses to a positive int. For example, "250"
                                        // with a date gives "Expiry: " plus the date, "0" gives a
                                        // blank line, and a value like "12.5" fails parseInt and
                                        // also gives a blank line.
                                        if (!TextUtils.isEmpty(expire_date) && Integer.parseInt(balance) > 0) {
                                            expire_date = "Expiry: " + expire_date;
                                        } else {
                                            expire_date = "";
                                        }
                                    } catch (Exception ignored) {
                                        expire_date = "";
                                    }

                                    mBottomNotification.setSecondLineTextSize(10f);
                                    mBottomNotification.show(balance_header, expire_date, "YM Wallet", () -> {
                                        startActivityForResult(new Intent(getContext(), WalletOldActivity.class), 1);
                                    });
                                }

                            } else {
                                // A non-success status shows the server's message in an app
                                // dialog.
                                showAppDialog(message);
                            }
                        } catch (Exception e) {
                        }
                    }
                }

            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the first back press; the exit logic runs only once it is closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            try {
                // Exit needs two presses within 2000 ms. A first press at 0 ms shows a toast, a
                // second press at 1500 ms exits, and a press at 2500 ms starts over because the
                // flag was reset.
                if (this.doubleBackToExitPressedOnce)
                    super.onBackPressed();
                else {
                    this.doubleBackToExitPressedOnce = true;
                    Dialogs.showToast(getContext(), "Press again to exit");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClickDrawerMenu() {
        mMenuManager.handleDrawer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state keeps the framework from restoring fragments of
        // an earlier instance.
        super.onCreate(null);
        setContentView(R.layout.activity_home);

        // outside production, shaking the device opens the base URL picker
        if (!Core.isProduction()) {
            // Picking a base URL logs the user out to the login screen.
            baseUrlsDialog = new BaseUrlsDialog(getContext(), base_url -> {
                logOut(false);
            });
            mShakeListener = new ShakeListener(getContext(), () -> {
                if (!baseUrlsDialog.isShowing()) {
                    baseUrlsDialog.show();
                }
            });
        }

        // These managers must exist before the API calls below, because response branches use
        // them, and mMenuManager is used without a null check.
        mMenuManager = new MenuManager(this);
        mBottomNotification = new BottomNotificationManager(this);
        // The video manager receives the activity lifecycle through a supplier.
        mVideoManager = new VideoManager(this, this::getLifecycle);

        initBottomNavigation();
        checkIfCashKaroEnabled();
        checkIfProductsEnabled();
        // Only logged-in users trigger this request, and the wallet request depends on its answer,
        // so logged-out users get neither prompt.
        processLastOrderFeedback();
        setCampaign();
        fetchMetaData();
    }

    private void fetchMetaData() {
        callApiByPost("userapi/home/extra", ApiHelper.getBasicParams(getContext()));
    }

    @Override
    public void onDestroy() {
        // The video manager is released before the activity's own teardown.
        if (mVideoManager != null) {
            mVideoManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mShakeListener != null) {
            // The shake listener exists only outside production and is registered only while the
            // activity is resumed.
            mShakeListener.unregister();
        }
    }

    @Override
    public void onRequireRefresh() {
        if (mMenuManager != null) {
            mMenuManager.onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMenuManager.onResume();
        // Any main or service category chosen on other screens is cleared whenever home is
        // resumed.
        PreferenceHandler.writeString(getContext(), "SELECTED_MAIN_CATEGORY", "");
        PreferenceHandler.writeString(getContext(), "SELECTED_SERVICE_CATEGORY", "");

        if (mShakeListener != null) {
            mShakeListener.register();
        }
        InAppHelper.getSharedInstance().showInApp2(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MoEngageTracker.getInstance().showInAppFor(this);
    }

    @Override
    public boolean showBack() {
        return false;
    }


    private void initBottomNavigation() {
        // Bottom navigation reaches fragments through this activity's fragment manager.
        bottomNavigationManager = BottomNavigationManager.init(HomeActivity.this, new BottomNavigationManager.Callback() {
            @Override
            public FragmentManager getSupportFragmentManager() {
                return HomeActivity.this.getSupportFragmentManager();
            }
        });
    }

    private void checkIfCashKaroEnabled() {
        // The response comes back to onApiResult because this activity is the Api.Callback.
        new Api().get("/cashkro/is-cashkroenabled", "", this);
    }

    private void checkIfProductsEnabled() {
        new Api().get("/product-image/all", "", this);
    }

    private void processLastOrderFeedback() {
        if (User.getInstance().isLoggedIn()) {
            // The user id is appended as a path segment; for example, id 42 sends "/42".
            callApiByGet("order/is-feedback-remaining", "/" + User.getInstance().getId());
        }
    }

    private void setCampaign() {

        try {
            // referrerFlag defaults to true. It turns false once a non-empty referrer string is
            // stored, after which this check is skipped.
            if (PreferenceHandler.readBoolean(getContext(), "referrerFlag", true)) {
                if (!PreferenceHandler.readString(getContext(), "referrer", "").equalsIgnoreCase("")) {
                    PreferenceHandler.writeBoolean(getContext(), "referrerFlag", false);
                }
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("&cs", "facebook");
            map.put("cm", "facebook marketing");
            map.put("&cn", "promotion");
            map.put("&cc", "facebook_promotion_1");
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Lets other screens pause the home video without reaching the video manager directly.
     */
    public void pauseVideoDialog() {
        if (mVideoManager != null) {
            mVideoManager.pauseVideo();
        }
    }

    private void showInAppReview() {
        // Nothing runs after the review flow ends.
        new InAppReview(this, new InAppReview.Callback() {
            @Override
            public void onFinish() {

            }
        }).show();
    }
}
