/*
 * Turns many kinds of incoming links into app navigation: launcher or notification intents, Branch
 * referral sessions, and several banner, search, notification and booking models. Each model
 * overload copies its fields into a fresh Intent under the shared KEY_* extra names and passes it
 * to process(Intent). process(Intent) hands it to processIntent, which reads the numeric deep-link
 * code and switches on it to open an activity, store app-wide state, or delegate to
 * processProducts, processServices or ServiceDeepLinker. When an intent has no usable code,
 * processFromBranch resolves the Branch session asynchronously, rebuilds an intent from the
 * referring params, and runs processIntent again with the Branch flag set so it cannot bounce
 * back. Singletons such as App, User and NotificationRepository hold the state that these branches
 * read and write.
 */
package dorlelor.app.com.yesmadamservices.core.deeplinking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.analytics.BranchTracker;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.misc.DeepLinkedBannersActivity;
import dorlelor.app.com.yesmadamservices.module.CashKaro.CashKaroActivity;
import dorlelor.app.com.yesmadamservices.module.Franchise.FranchiseActivity;
import dorlelor.app.com.yesmadamservices.module.Refer.ReferActivity;
import dorlelor.app.com.yesmadamservices.module.Wallet.WalletOldActivity;
import dorlelor.app.com.yesmadamservices.module.home.HorizontalFooterBannersApi;
import dorlelor.app.com.yesmadamservices.module.home.LastBookingApi;
import dorlelor.app.com.yesmadamservices.module.home.Remedies.RemediesActivity;
import dorlelor.app.com.yesmadamservices.module.home.Search.SearchApiModel;
import dorlelor.app.com.yesmadamservices.module.home.TieUpFormActivity;
import dorlelor.app.com.yesmadamservices.module.home.banners.Banner;
import dorlelor.app.com.yesmadamservices.module.home.footerbanners.FooterBannersApi;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.module.login.SplashActivity;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationRepository;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationTable;
import dorlelor.app.com.yesmadamservices.module.product.categories.CategoriesBannersApi;
import dorlelor.app.com.yesmadamservices.module.product.products.ProductsActivity;
import dorlelor.app.com.yesmadamservices.module.service.appointment.FeedbackActivity;
import dorlelor.app.com.yesmadamservices.module.service.categories.CategoriesTopBannersApi;
import dorlelor.app.com.yesmadamservices.module.service.categories.ServiceCategoriesActivity;
import dorlelor.app.com.yesmadamservices.module.service.consultation.BannersApi;
import dorlelor.app.com.yesmadamservices.module.service.consultation.ConsultationActivity;
import dorlelor.app.com.yesmadamservices.module.service.consultation.ConsultationFormActivity;
import dorlelor.app.com.yesmadamservices.module.service.homecare.HomeCareBannersApi;
import dorlelor.app.com.yesmadamservices.module.voucher.VouchersActivity;
import dorlelor.app.com.yesmadamservices.utitlity.ChromeCustomTabs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Each instance is bound to one Activity, which starts every screen it opens; the static
 * processInstallSource works without an instance.
 */
public class DeepLink {
    /**
     * Extra key for the code that selects a branch in processIntent; the value may be an int or a
     * numeric string such as "11", because processIntent tries both.
     */
    public static final String DEEP_LINK_CODE = "deeplinkCode";
    public static final String KEY_SERVICE_CATEGORY_ID = "catId";
    public static final String KEY_SERVICE_SUB_CATEGORY_ID = "subCatId";
    public static final String KEY_SERVICE_SUB_HEADING = "subHeading";
    public static final String KEY_SERVICE_SUB_HEADING_ID = "subHeadingId";
    public static final String KEY_SERVICE_ID = "serviceId";
    public static final String KEY_PRODUCT_CATEGORY_ID = "productCategoryId";
    public static final String KEY_PRODUCT_SUB_CATEGORY_ID = "productSubCategoryId";
    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_MAIN_CATEGORY_NAME = "mainCategoryName";
    public static final String KEY_MAIN_CATEGORY_ID = "mainCategoryId";
    /**
     * Only read for CODE_OUTBOUND_URL, which skips empty values and the literal text "null".
     */
    public static final String KEY_OUTBOUND_URL = "outbound_url";
    /**
     * Carries an ArrayList<String> of image paths built by the banner overloads; processIntent
     * forwards it as a Serializable for CODE_BANNER_IMAGES_CONTENT.
     */
    public static final String KEY_BANNER_IMAGES_CONTENT = "KEY_BANNER_IMAGES_CONTENT";
    public static final String KEY_COUPON = "coupon";
    /**
     * Codes matched by the switch in processIntent; they aren't contiguous, and a code with no
     * case, including 0 from a missing Branch param, does nothing.
     */
    public static final int CODE_SERVICE = 1;
    public static final int CODE_REFER = 2;
    public static final int CODE_CASH_KARO = 3;
    public static final int CODE_TIE_UP = 4;
    public static final int CODE_PRODUCT = 5;
    public static final int CODE_FRANCHISE = 6;
    public static final int CODE_OUTBOUND_URL = 7;
    public static final int CODE_BANNER_IMAGES_CONTENT = 8;
    public static final int CODE_WALLET = 9;
    public static final int CODE_REMEDIES = 10;
    public static final int CODE_SERVICE_CATEGORY = 11;
    public static final int CODE_CONSULTATION_FORM = 12;
    /**
     * Has its own case that does nothing, so a banner with this code stays inert when tapped.
     */
    public static final int CODE_BANNER_NOT_CLICKABLE = 45;
    public static final int CODE_BLOG = 21;
    public static final int CODE_VOUCHER = 20;
    public static final int CODE_FEEDBACK = 100;
    public static final int CODE_COUPON = 101;
    /**
     * Deletes all stored notifications instead of opening a screen.
     */
    public static final int CODE_CLEAR_NOTIFICATIONS = 404;
    public static final String KEY_BEAUTICIAN_NAME = "beauticianName";
    public static final String KEY_ORDER_ID = "orderId";

    /**
     * processServices returns without navigating when this extra is empty, so every service link
     * depends on it.
     */
    public static final String KEY_HUB_ID = "hubId";
    /**
     * When true, process(Intent) marks the notification whose id is under KEY_NOTIFICATION_ID as
     * seen before dispatching.
     */
    public static final String KEY_IS_NOTIFICATION = "KEY_IS_NOTIFICATION";

    public static final String KEY_NOTIFICATION_ID = "KEY_NOTIFICATION_ID";
    public static final String KEY_NOTIFICATION_TITLE = "KEY_NOTIFICATION_TITLE";
    public static final String KEY_NOTIFICATION_MESSAGE = "KEY_NOTIFICATION_MESSAGE";
    public static final String KEY_NOTIFICATION_DESCRIPTION = "KEY_NOTIFICATION_DESCRIPTION";
    public static final String KEY_NOTIFICATION_IMAGE_URL = "KEY_NOTIFICATION_IMAGE_URL";
    public static final String KEY_NOTIFICATION_ACTIONS = "KEY_NOTIFICATION_ACTIONS";

    /**
     * The three remedy keys are read as numeric strings and forwarded to RemediesActivity as
     * Integer extras; one that is missing or not numeric is left out and the others still go
     * through.
     */
    public static final String KEY_REMEDY_ID = "remedyId";
    public static final String KEY_REMEDIES_CATEGORY_ID = "remediesCategoryId";
    public static final String KEY_REMEDIES_SUB_CATEGORY_ID = "remediesSubCategoryId";
    /**
     * Kept as an Activity so each startActivity call runs from a live screen, which Android allows
     * without a new-task flag.
     */
    private final Activity context;

    public DeepLink(Activity context) {
        this.context = context;
    }

    private Activity getContext() {
        return context;
    }

    //Branch Process install source
    public static void processInstallSource(Context context, Intent intent) {
        // Without a data URI there is no link for Branch to resolve, so nothing happens; install
        // source is only set inside the async callback.
        if (intent != null && intent.getData() != null) {
            BranchTracker.getInstance().getBranchInstance()
                    .initSession((referringParams, error) -> {
                        if (error == null) {
                            Log.debug("BRANCH SDK" + referringParams.toString());
                            // optString yields an empty string when the params lack
                            // "install_source", so the stored source can be empty rather than
                            // null.
                            App.getInstance().setInstallSource(referringParams.optString("install_source"));
                        } else {
                            Log.debug("BRANCH SDK" + error.getMessage());
                        }
                    }, intent.getData());
        }
    }

    /**
     * Dispatch core: derives the code, falls back to Branch when it is missing, otherwise runs the
     * matching case. fromBRanch is true only for intents rebuilt by processFromBranch, which keeps
     * a code that is still negative from restarting the Branch lookup forever.
     */
    private void processIntent(Intent intent, boolean fromBRanch) {
        if (intent == null) {
            return;
        }
        // getIntExtra yields -1 both when the key is absent and when it holds a String, so a
        // string such as "1" is parsed here; a non-numeric string is logged and leaves the code at
        // -1.
        int deeplinkCode = intent.getIntExtra(DEEP_LINK_CODE, -1);
        if (deeplinkCode == -1) {
            try {
                String string = intent.getStringExtra(DEEP_LINK_CODE);
                if (string != null) {
                    deeplinkCode = Integer.parseInt(string);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }

        // Only a negative code counts as missing; for example, "abc" fails to parse, stays -1, and
        // sends the intent to Branch, while 0 goes to the switch and matches nothing.
        if (!fromBRanch && deeplinkCode < 0) {
            processFromBranch(intent);
            return;
        }

        // Declared before the switch so the outbound case can assign it without a block of its
        // own.
        String outboundUrl;
        switch (deeplinkCode) {
            // Source keys are camelCase, but FeedbackActivity receives upper-case keys; absent
            // values are forwarded as null extras.
            case CODE_FEEDBACK:
                String orderId = intent.getStringExtra(KEY_ORDER_ID);
                String beauticianName = intent.getStringExtra(KEY_BEAUTICIAN_NAME);
                Intent intent1 = new Intent(getContext(), FeedbackActivity.class);
                intent1.putExtra("KEY_ORDER_ID", orderId);
                intent1.putExtra("KEY_BEAUTICIAN_NAME", beauticianName);
                context.startActivity(intent1);
                break;
            // getInstance is passed null, so this relies on the repository already having been
            // created elsewhere.
            case CODE_CLEAR_NOTIFICATIONS:
                NotificationRepository.getInstance(null).deleteAll();
                break;
            case CODE_SERVICE:
                processServices(intent);
                break;
            case CODE_CONSULTATION_FORM:
                // main category id may arrive as an int or as a string extra
                int mainCategoryIdValue = intent.getIntExtra(DeepLink.KEY_MAIN_CATEGORY_ID, 0);
                String mainCategoryId = null;
                try {
                    // An int extra above 0 wins; otherwise the string form is used, so an int 0 or
                    // a missing key both fall through to getStringExtra.
                    mainCategoryId = mainCategoryIdValue > 0 ? String.valueOf(mainCategoryIdValue)
                            : intent.getStringExtra(DeepLink.KEY_MAIN_CATEGORY_ID);
                } catch (Exception e) {
                }
                String catId = intent.getStringExtra(DeepLink.KEY_SERVICE_CATEGORY_ID);
                String subCatId = intent.getStringExtra(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID);
                // All three ids are required; if any is empty, nothing opens and the method
                // returns.
                if (TextUtils.isEmpty(mainCategoryId) || TextUtils.isEmpty(catId) || TextUtils.isEmpty(subCatId)) {
                    return;
                }
                Intent intent3 = new Intent(getContext(), ConsultationFormActivity.class);
                intent3.putExtra("MAIN_CATEGORY_ID", mainCategoryId);
                // The same category id is written under "catId" and "CATID", so readers that use
                // either key find it.
                intent3.putExtra("catId", catId);
                intent3.putExtra("CATID", catId);
                intent3.putExtra("subCatId", subCatId);
                intent3.putExtra(ConsultationActivity.IS_CONSULTATION, true);
                getContext().startActivity(intent3);
                break;
            case CODE_SERVICE_CATEGORY:
                // The main id may arrive as an int or a numeric string; if both fail, mainId stays
                // 0 and no screen opens, but the name is only stored when a screen does open.
                String mainCategoryName = intent.getStringExtra(DeepLink.KEY_MAIN_CATEGORY_NAME);
                int mainId = intent.getIntExtra(DeepLink.KEY_MAIN_CATEGORY_ID, 0);
                if (mainId == 0) {
                    try {
                        mainId = Integer.parseInt(intent.getStringExtra(DeepLink.KEY_MAIN_CATEGORY_ID));
                    } catch (Exception e) {

                    }
                }
                if (mainId > 0) {
                    // Stored on App before the launch so ServiceCategoriesActivity can read the
                    // name, since only the id travels in its intent.
                    App.getInstance().setSelectedMainCategoryName(mainCategoryName);
                    Intent intent2 = new Intent(getContext(), ServiceCategoriesActivity.class);
                    intent2.putExtra("MAIN_CATEGORY_ID", mainId);
                    getContext().startActivity(intent2);
                }
                break;
            case CODE_REMEDIES:
                // RemediesActivity always opens, even when none of the three ids could be parsed.
                Intent remediesIntent = new Intent(getContext(), RemediesActivity.class);
                try {
                    // Integer.valueOf throws on null or non-numeric text; the catch only drops
                    // this one extra.
                    remediesIntent.putExtra(KEY_REMEDIES_CATEGORY_ID, Integer.valueOf(intent.getStringExtra(KEY_REMEDIES_CATEGORY_ID)));
                } catch (Exception e) {

                }
                try {
                    remediesIntent.putExtra(KEY_REMEDIES_SUB_CATEGORY_ID, Integer.valueOf(intent.getStringExtra(KEY_REMEDIES_SUB_CATEGORY_ID)));
                } catch (Exception e) {

                }
                try {
                    remediesIntent.putExtra(KEY_REMEDY_ID, Integer.valueOf(intent.getStringExtra(KEY_REMEDY_ID)));
                } catch (Exception e) {

                }
                getContext().startActivity(remediesIntent);
                break;
            case CODE_WALLET:
                // A logged-out user is sent to LoginActivity instead; no code here reopens the
                // wallet after login.
                if (User.getInstance().isLoggedIn()) {
                    getContext().startActivity(new Intent(getContext(), WalletOldActivity.class));
                } else {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case CODE_BANNER_IMAGES_CONTENT:
                Intent bannersIntent = new Intent(getContext(), DeepLinkedBannersActivity.class);
                // Forwarded unchanged under a different key; if the extra is absent, the banners
                // screen gets null.
                bannersIntent.putExtra("KEY_IMAGE_URLS", intent.getSerializableExtra(KEY_BANNER_IMAGES_CONTENT));
                getContext().startActivity(bannersIntent);
                break;
            case CODE_OUTBOUND_URL:
                outboundUrl = intent.getStringExtra(KEY_OUTBOUND_URL);
                // The literal "null" is compared ignoring case, so "NULL" is skipped too;
                // everything else goes to Utility.processUrl.
                if (!TextUtils.isEmpty(outboundUrl) && !"null".equalsIgnoreCase(outboundUrl)) {
                    Utility.processUrl(getContext(), outboundUrl);
                }
                break;
            case CODE_FRANCHISE:
                getContext().startActivity(new Intent(getContext(), FranchiseActivity.class));
                break;
            case CODE_PRODUCT:
                // When the feature flag is off, product links are dropped silently.
                if (App.getInstance().isProductsEnabled()) {
                    processProducts(intent);
                }
                break;
            case CODE_TIE_UP:
                getContext().startActivity(new Intent(getContext(), TieUpFormActivity.class));
                break;
            case CODE_CASH_KARO:
                // Gated the same way as products: no screen opens when the flag is off.
                if (App.getInstance().isCashKaroEnabled()) {
                    getContext().startActivity(new Intent(getContext(), CashKaroActivity.class));
                }
                break;
            case CODE_REFER:
                // Same login gate as the wallet case.
                if (User.getInstance().isLoggedIn()) {
                    Intent intent4 = new Intent(getContext(), ReferActivity.class);
                    getContext().startActivity(intent4);
                } else {
                    Intent intent5 = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent5);
                }
                break;
            case CODE_VOUCHER:
                getContext().startActivity(new Intent(getContext(), VouchersActivity.class));
                break;
            case CODE_BLOG:
                // Opens a fixed blog page in a Chrome Custom Tab; no intent extras are read.
                ChromeCustomTabs.openTab(getContext(), "https://salon-blog.example/blog/");
                break;
            // Listed so a tap on this kind of banner does nothing.
            case CODE_BANNER_NOT_CLICKABLE:
                break;
            // Needs both a coupon and a service category id; it only stores them on App and opens
            // no screen.
            case CODE_COUPON:
                String coupon = intent.getStringExtra(DeepLink.KEY_COUPON);
                String couponCatID = intent.getStringExtra(DeepLink.KEY_SERVICE_CATEGORY_ID);
                if (TextUtils.isEmpty(coupon) || TextUtils.isEmpty(couponCatID)) {
                    return;
                }
                // The coupon and its category are set together, so readers of one can expect the
                // other.
                App.getInstance().setCoupon(coupon);
                App.getInstance().setCouponCatId(couponCatID);
        }
    }

    /**
     * Each product id is tried as an int, then as a numeric string, and stays 0 if both fail.
     * ProductsActivity always opens with the deep-link flag set, even when all three ids are 0.
     */
    private void processProducts(Intent intent) {
        if (intent == null) {
            return;
        }
        int categoryId = intent.getIntExtra(KEY_PRODUCT_CATEGORY_ID, 0);
        // Because 0 marks "not found as int", an int extra that really is 0 still triggers the
        // string parse, which fails quietly and leaves 0.
        if (categoryId == 0) {
            try {
                categoryId = Integer.parseInt(intent.getStringExtra(KEY_PRODUCT_CATEGORY_ID));
            } catch (Exception e) {
            }
        }
        int subCategoryId = intent.getIntExtra(KEY_PRODUCT_SUB_CATEGORY_ID, 0);
        if (subCategoryId == 0) {
            try {
                subCategoryId = Integer.parseInt(intent.getStringExtra(KEY_PRODUCT_SUB_CATEGORY_ID));
            } catch (Exception e) {
            }
        }
        int productId = intent.getIntExtra(KEY_PRODUCT_ID, 0);
        if (productId == 0) {
            try {
                productId = Integer.parseInt(intent.getStringExtra(KEY_PRODUCT_ID));
            } catch (Exception e) {
            }
        }
        // The ids are forwarded as ints under the same keys they were read from, whatever form
        // they arrived in.
        Intent intent1 = new Intent(getContext(), ProductsActivity.class);
        intent1.putExtra("KEY_IS_DEEP_LINKED", true);
        intent1.putExtra(KEY_PRODUCT_CATEGORY_ID, categoryId);
        intent1.putExtra(KEY_PRODUCT_SUB_CATEGORY_ID, subCategoryId);
        intent1.putExtra(KEY_PRODUCT_ID, productId);
        getContext().startActivity(intent1);
    }

    /**
     * Checks and normalizes the service extras, then hands them to ServiceDeepLinker for the given
     * hub. The category id and hub id are required; optional text fields become empty strings.
     */
    private void processServices(Intent intent) {
        if (intent == null) {
            return;
        }
        String catId = intent.getStringExtra(KEY_SERVICE_CATEGORY_ID);
        // The literal "null" is rejected because callers that use String.valueOf turn a null
        // reference into that text.
        if (TextUtils.isEmpty(catId) || "null".equalsIgnoreCase(catId)) {
            return;
        }
        String subCatId = intent.getStringExtra(KEY_SERVICE_SUB_CATEGORY_ID);
        String subHeading = intent.getStringExtra(KEY_SERVICE_SUB_HEADING);
        // Read only as an int; a string extra here reads back as 0.
        int subHeadingId = intent.getIntExtra(KEY_SERVICE_SUB_HEADING_ID, 0);
        String serviceId = intent.getStringExtra(KEY_SERVICE_ID);
        // These three defaults let ServiceDeepLinker receive empty strings rather than null for
        // optional fields.
        if (TextUtils.isEmpty(subCatId)) {
            subCatId = "";
        }
        if (TextUtils.isEmpty(serviceId)) {
            serviceId = "";
        }
        if (TextUtils.isEmpty(subHeading)) {
            subHeading = "";
        }
        String hubId = intent.getStringExtra(KEY_HUB_ID);
        // The hub check comes after the other reads; with an empty hub_id preference, every
        // model-based service link stops here.
        if (TextUtils.isEmpty(hubId)) {
            return;
        }
        // A new linker is built for each call and bound to the current Activity and hub.
        new ServiceDeepLinker(getContext(), hubId).link(catId, subCatId, subHeading, subHeadingId, serviceId);
    }

    /**
     * Public entry for raw intents. It clears the stored launch intent first so it isn't handled
     * twice, and returns this for chaining.
     */
    public DeepLink process(Intent intent) {
        // clear the stored launch intent
        Core.setAppLaunchIntent(null);
        try {
            // A null intent throws here; the catch then passes that same null to
            // processFromBranch.
            boolean isNotification = intent.getBooleanExtra(KEY_IS_NOTIFICATION, false);
            if (isNotification) {
                String notificationId = intent.getStringExtra(KEY_NOTIFICATION_ID);
                if (notificationId != null) {
                    // Done before dispatch, so the notification counts as seen even if the link
                    // itself then does nothing.
                    NotificationRepository.getInstance(null).setSeen(notificationId);
                }
            }
            // Passing false allows the Branch fallback when the code is missing.
            processIntent(intent, false);
        } catch (Exception e) {
            Log.exception(e);
            // Any exception during dispatch is logged and retried as a Branch link, using the
            // intent's data URI.
            processFromBranch(intent);
        }
        return this;
    }

    /**
     * Resolves the Branch session for the intent's data URI. On success, it copies the referring
     * params into a new intent and into a map, saves the map as JSON analytics params, and
     * dispatches with the Branch flag set. On error, it only logs.
     */
    public void processFromBranch(Intent intent) {
        // App deeplinked from branch by clicking some link
        BranchTracker.getInstance().getBranchInstance()
                .initSession((referringParams, error) -> {
                    if (error == null) {
                        // Process the referring params to get the deeplink params
                        App.getInstance().setInstallSource(referringParams.optString("install_source"));

                        // The SplashActivity target is never started here; processIntent only
                        // reads this intent's extras.
                        Intent intent1 = new Intent(context, SplashActivity.class);
                        HashMap<String, Object> map = new HashMap<>();
                        // optInt and optString give 0 and "" for missing params, so a session
                        // without a code dispatches code 0, which matches no case.
                        intent1.putExtra(DeepLink.DEEP_LINK_CODE, referringParams.optInt(DeepLink.DEEP_LINK_CODE));
                        map.put(DeepLink.DEEP_LINK_CODE, referringParams.optInt(DeepLink.DEEP_LINK_CODE));
                        intent1.putExtra(DeepLink.KEY_SERVICE_CATEGORY_ID, referringParams.optString(DeepLink.KEY_SERVICE_CATEGORY_ID));
                        map.put(DeepLink.KEY_SERVICE_CATEGORY_ID, referringParams.optString(DeepLink.KEY_SERVICE_CATEGORY_ID));
                        intent1.putExtra(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, referringParams.optString(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID));
                        map.put(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, referringParams.optString(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID));
                        intent1.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING, referringParams.optString(DeepLink.KEY_SERVICE_SUB_HEADING));
                        map.put(DeepLink.KEY_SERVICE_SUB_HEADING, referringParams.optString(DeepLink.KEY_SERVICE_SUB_HEADING));
                        intent1.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING_ID, referringParams.optInt(DeepLink.KEY_SERVICE_SUB_HEADING_ID));
                        map.put(DeepLink.KEY_SERVICE_SUB_HEADING_ID, referringParams.optInt(DeepLink.KEY_SERVICE_SUB_HEADING_ID));
                        intent1.putExtra(DeepLink.KEY_SERVICE_ID, referringParams.optString(DeepLink.KEY_SERVICE_ID));
                        map.put(DeepLink.KEY_SERVICE_ID, referringParams.optString(DeepLink.KEY_SERVICE_ID));
                        intent1.putExtra(DeepLink.KEY_PRODUCT_CATEGORY_ID, referringParams.optInt(DeepLink.KEY_PRODUCT_CATEGORY_ID));
                        map.put(DeepLink.KEY_PRODUCT_CATEGORY_ID, referringParams.optInt(DeepLink.KEY_PRODUCT_CATEGORY_ID));
                        intent1.putExtra(DeepLink.KEY_PRODUCT_SUB_CATEGORY_ID, referringParams.optInt(DeepLink.KEY_PRODUCT_SUB_CATEGORY_ID));
                        map.put(DeepLink.KEY_PRODUCT_SUB_CATEGORY_ID, referringParams.optInt(DeepLink.KEY_PRODUCT_SUB_CATEGORY_ID));
                        intent1.putExtra(DeepLink.KEY_PRODUCT_ID, referringParams.optInt(DeepLink.KEY_PRODUCT_ID));
                        map.put(DeepLink.KEY_PRODUCT_ID, referringParams.optInt(DeepLink.KEY_PRODUCT_ID));
                        // Hub id is read from the incoming intent. The outbound URL is read from it
                        // first and, when absent there, from the Branch params.
                        intent1.putExtra(DeepLink.KEY_HUB_ID, intent.getStringExtra(DeepLink.KEY_HUB_ID));
                        // Both values come from the incoming intent; if it has no hub id,
                        // processServices will later stop on the empty value.
                        map.put(DeepLink.KEY_HUB_ID, intent.getStringExtra(DeepLink.KEY_HUB_ID));
                        // For example, an intent with no outbound extra and params holding a URL
                        // ends up using the Branch URL.
                        String branchOutboundUrl = intent.getStringExtra(DeepLink.KEY_OUTBOUND_URL);
                        if (TextUtils.isEmpty(branchOutboundUrl)) {
                            branchOutboundUrl = referringParams.optString(DeepLink.KEY_OUTBOUND_URL);
                        }
                        intent1.putExtra(DeepLink.KEY_OUTBOUND_URL, branchOutboundUrl);
                        map.put(DeepLink.KEY_OUTBOUND_URL, branchOutboundUrl);
                        try {
                            // Failure to build or store the analytics JSON is ignored so that
                            // navigation still proceeds.
                            App.getInstance().setAnalyticsParams(new JSONObject(map).toString());
                        } catch (Exception e) {

                        }
                        // true stops processIntent from calling back into Branch when the rebuilt
                        // code is still negative.
                        processIntent(intent1, true);
                    } else {
                        Log.debug("BRANCH SDK" + error.getMessage());
                    }
                }, intent.getData());
    }

    /**
     * Builds a service link from a search result: service and product ids, with no images, main
     * category or outbound URL, then dispatches through process(Intent).
     */
    public void process(SearchApiModel.Service service) {
        Intent intent = new Intent();
        intent.putExtra(DeepLink.DEEP_LINK_CODE, service.getDeeplinkCode());
        intent.putExtra(DeepLink.KEY_SERVICE_CATEGORY_ID, service.getCatId());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, service.getSubCatId());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING, service.getSubHeading());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING_ID, service.getSubHeadingId());
        intent.putExtra(DeepLink.KEY_SERVICE_ID, service.getId());
        // The hub id comes from the saved "hub_id" preference, defaulting to "", which would stop
        // service links in processServices.
        intent.putExtra(DeepLink.KEY_HUB_ID, PreferenceHandler.readString(getContext(), "hub_id", ""));
        intent.putExtra(DeepLink.KEY_PRODUCT_CATEGORY_ID, service.getProductCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_SUB_CATEGORY_ID, service.getProductSubCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_ID, service.getProductId());
        process(intent);
    }

    /**
     * Copies every banner field into extras and dispatches, returning this for chaining. The image
     * list must not be null, because the loop below would throw before dispatch.
     */
    public DeepLink process(Banner banner) {
        Intent intent = new Intent();
        intent.putExtra(DeepLink.DEEP_LINK_CODE, banner.getDeeplinkCode());
        intent.putExtra(DeepLink.KEY_HUB_ID, PreferenceHandler.readString(getContext(), "hub_id", ""));

        List<Banner.ImagesContent> bannerContentImages = banner.getBannerContentImages();
        ArrayList<String> strings = new ArrayList<>();
        // Only each image's path is kept, in list order, to build the ArrayList that
        // CODE_BANNER_IMAGES_CONTENT forwards.
        for (Banner.ImagesContent obj : bannerContentImages) {
            strings.add(obj.getHttpath());
        }
        // Put as an ArrayList so it travels as a Serializable that processIntent can read back.
        intent.putExtra(DeepLink.KEY_BANNER_IMAGES_CONTENT, strings);
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_NAME, banner.getMainCategoryName());
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_ID, banner.getMainCategoryId());
        intent.putExtra(DeepLink.KEY_OUTBOUND_URL, banner.getOutboundUrl());
        intent.putExtra(DeepLink.KEY_SERVICE_CATEGORY_ID, banner.getCatId());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, banner.getSubCatId());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING, banner.getSubHeading());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING_ID, banner.getSubHeadingId());
        intent.putExtra(DeepLink.KEY_SERVICE_ID, banner.getServiceId());
        intent.putExtra(DeepLink.KEY_PRODUCT_CATEGORY_ID, banner.getProductCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_SUB_CATEGORY_ID, banner.getProductSubCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_ID, banner.getProductId());

        process(intent);
        return this;
    }

    /**
     * Same flow as the home banner, but without product ids, and the service ids are turned into
     * text.
     */
    public DeepLink process(CategoriesTopBannersApi.Banner banner) {
        Intent intent = new Intent();
        intent.putExtra(DeepLink.DEEP_LINK_CODE, banner.getDeeplinkCode());
        intent.putExtra(DeepLink.KEY_HUB_ID, PreferenceHandler.readString(getContext(), "hub_id", ""));

        List<CategoriesTopBannersApi.Banner.ImagesContent> bannerContentImages = banner.getBannerContentImages();
        ArrayList<String> strings = new ArrayList<>();
        for (CategoriesTopBannersApi.Banner.ImagesContent obj : bannerContentImages) {
            strings.add(obj.getHttpath());
        }
        intent.putExtra(DeepLink.KEY_BANNER_IMAGES_CONTENT, strings);
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_NAME, banner.getMainCategoryName());
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_ID, banner.getMainCategoryId());
        intent.putExtra(DeepLink.KEY_OUTBOUND_URL, banner.getOutboundUrl());
        // processServices reads these with getStringExtra, which returns null for a non-String
        // value, so they are converted first; a null reference becomes "null", which
        // processServices rejects.
        intent.putExtra(DeepLink.KEY_SERVICE_CATEGORY_ID, String.valueOf(banner.getCatId()));
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, String.valueOf(banner.getSubCatId()));
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING, banner.getSubHeading());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING_ID, banner.getSubHeadingId());
        intent.putExtra(DeepLink.KEY_SERVICE_ID, String.valueOf(banner.getServiceId()));

        process(intent);
        return this;
    }

    /**
     * Home footer banner: same extras as the home banner, with the service ids passed through
     * String.valueOf so getStringExtra can read them.
     */
    public void process(FooterBannersApi.ObjectBean banner) {
        Intent intent = new Intent();
        intent.putExtra(DeepLink.DEEP_LINK_CODE, banner.getDeeplinkCode());
        intent.putExtra(DeepLink.KEY_HUB_ID, PreferenceHandler.readString(getContext(), "hub_id", ""));

        List<FooterBannersApi.ObjectBean.ImagesContent> bannerContentImages = banner.getImagesContent();
        ArrayList<String> strings = new ArrayList<>();
        for (FooterBannersApi.ObjectBean.ImagesContent obj : bannerContentImages) {
            strings.add(obj.getHttpath());
        }
        intent.putExtra(DeepLink.KEY_BANNER_IMAGES_CONTENT, strings);
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_NAME, banner.getMainCategoryName());
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_ID, banner.getMainCategoryId());
        intent.putExtra(DeepLink.KEY_OUTBOUND_URL, banner.getOutboundUrl());
        intent.putExtra(DeepLink.KEY_SERVICE_CATEGORY_ID, String.valueOf(banner.getCatId()));
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, String.valueOf(banner.getSubCatId()));
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING, banner.getSubHeading());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING_ID, banner.getSubHeadingId());
        intent.putExtra(DeepLink.KEY_SERVICE_ID, String.valueOf(banner.getServiceId()));
        intent.putExtra(DeepLink.KEY_PRODUCT_CATEGORY_ID, banner.getProductCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_SUB_CATEGORY_ID, banner.getProductSubCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_ID, banner.getProductId());

        process(intent);
    }

    /**
     * Product-category footer banner, a different class from the home footer one, mapped field for
     * field the same way.
     */
    public void process(dorlelor.app.com.yesmadamservices.module.product.categories.FooterBannersApi.ObjectBean bannerObj) {
        Intent intent = new Intent();
        intent.putExtra(DeepLink.DEEP_LINK_CODE, bannerObj.getDeeplinkCode());
        intent.putExtra(DeepLink.KEY_HUB_ID, PreferenceHandler.readString(getContext(), "hub_id", ""));

        List<dorlelor.app.com.yesmadamservices.module.product.categories.FooterBannersApi.ObjectBean.ImagesContent> bannerContentImages = bannerObj.getImagesContent();
        ArrayList<String> strings = new ArrayList<>();
        for (dorlelor.app.com.yesmadamservices.module.product.categories.FooterBannersApi.ObjectBean.ImagesContent obj : bannerContentImages) {
            strings.add(obj.getHttpath());
        }
        intent.putExtra(DeepLink.KEY_BANNER_IMAGES_CONTENT, strings);
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_NAME, bannerObj.getMainCategoryName());
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_ID, bannerObj.getMainCategoryId());
        intent.putExtra(DeepLink.KEY_OUTBOUND_URL, bannerObj.getOutboundUrl());
        intent.putExtra(DeepLink.KEY_SERVICE_CATEGORY_ID, String.valueOf(bannerObj.getCatId()));
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, String.valueOf(bannerObj.getSubCatId()));
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING, bannerObj.getSubHeading());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING_ID, bannerObj.getSubHeadingId());
        intent.putExtra(DeepLink.KEY_SERVICE_ID, String.valueOf(bannerObj.getServiceId()));
        intent.putExtra(DeepLink.KEY_PRODUCT_CATEGORY_ID, bannerObj.getProductCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_SUB_CATEGORY_ID, bannerObj.getProductSubCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_ID, bannerObj.getProductId());

        process(intent);
    }

    /**
     * Rebuilds a stored notification as a link, with remedy ids included. It doesn't set
     * KEY_IS_NOTIFICATION, so process(Intent) won't mark anything as seen.
     */
    public void process(NotificationTable table) {
        Intent intent = new Intent();
        intent.putExtra(DeepLink.KEY_HUB_ID, PreferenceHandler.readString(getContext(), "hub_id", ""));
        intent.putExtra(DeepLink.DEEP_LINK_CODE, table.getDeeplinkCode());
        intent.putExtra(DeepLink.KEY_SERVICE_CATEGORY_ID, table.getCatId());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, table.getSubCatId());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING, table.getSubHeading());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING_ID, table.getSubHeadingId());
        intent.putExtra(DeepLink.KEY_SERVICE_ID, table.getServiceId());
        intent.putExtra(DeepLink.KEY_PRODUCT_CATEGORY_ID, table.getProductCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_SUB_CATEGORY_ID, table.getProductSubCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_ID, table.getProductId());
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_NAME, table.getMainCategoryName());
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_ID, table.getMainCategoryId());
        intent.putExtra(DeepLink.KEY_OUTBOUND_URL, table.getOutboundUrl());
        // The RemediesActivity case parses these as strings, so only string-typed values survive
        // into its intent.
        intent.putExtra(DeepLink.KEY_REMEDIES_CATEGORY_ID, table.getRemediesCategoryId());
        intent.putExtra(DeepLink.KEY_REMEDIES_SUB_CATEGORY_ID, table.getRemediesSubCategoryId());
        intent.putExtra(DeepLink.KEY_REMEDY_ID, table.getRemedyId());

        process(intent);
    }

    /**
     * Category banner: no main category extras, so CODE_SERVICE_CATEGORY and
     * CODE_CONSULTATION_FORM find no main id from this source.
     */
    public void process(CategoriesBannersApi.Banner bannerObj) {
        Intent intent = new Intent();
        intent.putExtra(DeepLink.DEEP_LINK_CODE, bannerObj.getDeeplinkCode());
        intent.putExtra(DeepLink.KEY_HUB_ID, PreferenceHandler.readString(getContext(), "hub_id", ""));

        List<CategoriesBannersApi.Banner.ImagesContent> bannerContentImages = bannerObj.getBannerContentImages();
        ArrayList<String> strings = new ArrayList<>();
        for (CategoriesBannersApi.Banner.ImagesContent obj : bannerContentImages) {
            strings.add(obj.getHttpath());
        }
        intent.putExtra(DeepLink.KEY_BANNER_IMAGES_CONTENT, strings);
        intent.putExtra(DeepLink.KEY_OUTBOUND_URL, bannerObj.getOutboundUrl());
        intent.putExtra(DeepLink.KEY_SERVICE_CATEGORY_ID, bannerObj.getCatId());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, bannerObj.getSubCatId());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING, bannerObj.getSubHeading());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING_ID, bannerObj.getSubHeadingId());
        intent.putExtra(DeepLink.KEY_SERVICE_ID, bannerObj.getServiceId());
        intent.putExtra(DeepLink.KEY_PRODUCT_CATEGORY_ID, bannerObj.getProductCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_SUB_CATEGORY_ID, bannerObj.getProductSubcategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_ID, bannerObj.getProductId());

        process(intent);
    }

    /**
     * Home-care banner, mapped like the category banner, with no main category extras.
     */
    public void process(HomeCareBannersApi.Banner bannerObj) {
        Intent intent = new Intent();
        intent.putExtra(DeepLink.DEEP_LINK_CODE, bannerObj.getDeeplinkCode());
        intent.putExtra(DeepLink.KEY_HUB_ID, PreferenceHandler.readString(getContext(), "hub_id", ""));

        List<HomeCareBannersApi.Banner.ImagesContent> bannerContentImages = bannerObj.getBannerContentImages();
        ArrayList<String> strings = new ArrayList<>();
        for (HomeCareBannersApi.Banner.ImagesContent obj : bannerContentImages) {
            strings.add(obj.getHttpath());
        }
        intent.putExtra(DeepLink.KEY_BANNER_IMAGES_CONTENT, strings);
        intent.putExtra(DeepLink.KEY_OUTBOUND_URL, bannerObj.getOutboundUrl());
        intent.putExtra(DeepLink.KEY_SERVICE_CATEGORY_ID, bannerObj.getCatId());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, bannerObj.getSubCatId());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING, bannerObj.getSubHeading());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING_ID, bannerObj.getSubHeadingId());
        intent.putExtra(DeepLink.KEY_SERVICE_ID, bannerObj.getServiceId());
        intent.putExtra(DeepLink.KEY_PRODUCT_CATEGORY_ID, bannerObj.getProductCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_SUB_CATEGORY_ID, bannerObj.getProductSubCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_ID, bannerObj.getProductId());

        process(intent);
    }

    /**
     * Puts the service code as the string "1", a form processIntent's string fallback can parse,
     * along with the booking's service fields and the saved hub id.
     */
    public void process(LastBookingApi.Booking booking) {
        Intent intent = new Intent();
        intent.putExtra(DeepLink.DEEP_LINK_CODE, "1");
        intent.putExtra(DeepLink.KEY_HUB_ID, PreferenceHandler.readString(getContext(), "hub_id", ""));
        intent.putExtra(DeepLink.KEY_SERVICE_CATEGORY_ID, booking.getCat_id());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, booking.getSub_cat_id());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING, booking.getHeadValue());
        intent.putExtra(DeepLink.KEY_SERVICE_ID, booking.getId());
    }

    /**
     * Horizontal footer banner; its outbound URL comes from getOutbound_url, and the service ids
     * are converted to text like the other footer banners.
     */
    public void process(HorizontalFooterBannersApi.Banner bannerObj) {
        Intent intent = new Intent();
        intent.putExtra(DeepLink.DEEP_LINK_CODE, bannerObj.getDeeplinkCode());
        intent.putExtra(DeepLink.KEY_HUB_ID, PreferenceHandler.readString(getContext(), "hub_id", ""));

        List<HorizontalFooterBannersApi.Banner.ImagesContent> bannerContentImages = bannerObj.getBannerContentImages();
        ArrayList<String> strings = new ArrayList<>();
        for (HorizontalFooterBannersApi.Banner.ImagesContent obj : bannerContentImages) {
            strings.add(obj.getHttpath());
        }
        intent.putExtra(DeepLink.KEY_BANNER_IMAGES_CONTENT, strings);
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_NAME, bannerObj.getMainCategoryName());
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_ID, bannerObj.getMainCategoryId());
        intent.putExtra(DeepLink.KEY_OUTBOUND_URL, bannerObj.getOutbound_url());
        intent.putExtra(DeepLink.KEY_SERVICE_CATEGORY_ID, String.valueOf(bannerObj.getCatId()));
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, String.valueOf(bannerObj.getSubCatId()));
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING, bannerObj.getSubHeading());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING_ID, bannerObj.getSubHeadingId());
        intent.putExtra(DeepLink.KEY_SERVICE_ID, String.valueOf(bannerObj.getServiceId()));
        intent.putExtra(DeepLink.KEY_PRODUCT_CATEGORY_ID, bannerObj.getProductCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_SUB_CATEGORY_ID, bannerObj.getProductSubCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_ID, bannerObj.getProductId());

        process(intent);
    }

    /**
     * Consultation banner, mapped like the horizontal footer banner, including main category,
     * outbound URL and product ids.
     */
    public void process(BannersApi.Banner bannerObj) {
        Intent intent = new Intent();
        intent.putExtra(DeepLink.DEEP_LINK_CODE, bannerObj.getDeeplinkCode());
        intent.putExtra(DeepLink.KEY_HUB_ID, PreferenceHandler.readString(getContext(), "hub_id", ""));

        List<BannersApi.Banner.ImagesContent> bannerContentImages = bannerObj.getBannerContentImages();
        ArrayList<String> strings = new ArrayList<>();
        for (BannersApi.Banner.ImagesContent obj : bannerContentImages) {
            strings.add(obj.getHttpath());
        }
        intent.putExtra(DeepLink.KEY_BANNER_IMAGES_CONTENT, strings);
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_NAME, bannerObj.getMainCategoryName());
        intent.putExtra(DeepLink.KEY_MAIN_CATEGORY_ID, bannerObj.getMainCategoryId());
        intent.putExtra(DeepLink.KEY_OUTBOUND_URL, bannerObj.getOutbound_url());
        intent.putExtra(DeepLink.KEY_SERVICE_CATEGORY_ID, String.valueOf(bannerObj.getCatId()));
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, String.valueOf(bannerObj.getSubCatId()));
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING, bannerObj.getSubHeading());
        intent.putExtra(DeepLink.KEY_SERVICE_SUB_HEADING_ID, bannerObj.getSubHeadingId());
        intent.putExtra(DeepLink.KEY_SERVICE_ID, String.valueOf(bannerObj.getServiceId()));
        intent.putExtra(DeepLink.KEY_PRODUCT_CATEGORY_ID, bannerObj.getProductCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_SUB_CATEGORY_ID, bannerObj.getProductSubCategoryId());
        intent.putExtra(DeepLink.KEY_PRODUCT_ID, bannerObj.getProductId());

        process(intent);
    }
}
