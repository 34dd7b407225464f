/*
 * Fetches home-screen data (banners, categories, main categories, footer banners, slider banners,
 * reviews and a bottom-menu category) over HTTP GET and reports the results through an abstract
 * Callback. Each public request method builds a route and query string and calls callApiByGet,
 * which sends the request with this object as the Api callback and may attach a tag. The Api layer
 * then calls onApiResult, which switches on the route string, parses the JSON, swaps a null list
 * for an empty one, and delivers it through a private update helper. Most helpers post to a
 * main-looper Handler, so listeners run on the UI thread. validateAppUpdate reuses the
 * main-categories route with the tag "AppUpdate", and onApiResult uses that tag to tell the two
 * requests apart.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.home.banners.Banner;
import dorlelor.app.com.yesmadamservices.module.home.banners.BannerApiModel;
import dorlelor.app.com.yesmadamservices.module.home.categories.AllCategories;
import dorlelor.app.com.yesmadamservices.module.home.categories.Category;
import dorlelor.app.com.yesmadamservices.module.home.footerbanners.FooterBannersApi;
import dorlelor.app.com.yesmadamservices.module.home.review.Review;
import dorlelor.app.com.yesmadamservices.module.service.CategoryObject;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

@SuppressWarnings({"unchecked", "TryWithIdenticalCatches"})
public class Repository implements Api.Callback {

    // Bound to the main looper in the constructor; each posted delivery runs on the UI thread,
    // whatever thread calls onApiResult.
    private final Handler handler;
    private final Callback callback;

    public Repository(Callback callback) {
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper());
    }

    // A new Api is built for every request. The tag, when not null, is what comes back as
    // receivedTag in onApiResult, where it picks the app-update branch.
    private void callApiByGet(String route, String parameter, Object tag) {
        Api api = new Api().setRequestTag(Utility.getCallingClassName());
        if (tag != null) api.setTag(tag);
        api.get(route, parameter, this);
    }

    private void postAppUpdate(String message) {
        handler.post(() -> {
            if (callback != null) callback.onFetchAppUpdate(message);
        });
    }

    private void postError(String error) {
        handler.post(() -> {
            if (callback != null) callback.onError(error);
        });
    }

    // Posts the list to the UI thread; the callback is checked inside the runnable, at delivery
    // time.
    private void updateBanners(List<Banner> banners, String hubId) {
        handler.post(() -> {
            if (callback != null) {
                callback.onFetchBanners(banners);
            }
        });
    }

    private void updateCategories(List<Category> categories, String mainCategoryId) {
        handler.post(() -> {
            if (callback != null) callback.onFetchCategories(categories);
        });
    }

    private void updateFooterBanners(List<FooterBannersApi.ObjectBean> banners) {
        handler.post(() -> {
            if (callback != null) callback.onFetchFooterBanners(banners);
        });
    }

    private void updateHorizontalFooterBanners(List<HorizontalFooterBannersApi.Banner> banners) {
        handler.post(() -> {
            if (callback != null) callback.onFetchHorizontalFooterBanners(banners);
        });
    }

    // Unlike the other update helpers, this calls the callback directly on the thread running
    // onApiResult instead of posting through the handler.
    private void updateMainCategories(List<MainCategoryApi.MainCategory> object, String hubId) {
        callback.onFetchMainCategories(object);
    }

    private void updateReviews(List<Review.ObjectBean> reviews) {
        handler.post(() -> {
            if (callback != null){
                callback.onFetchReviews(reviews);
            }
        });
    }

    // The route string must match the case label in onApiResult exactly, or the response falls
    // through the switch and is dropped silently.
    public void getBanners(String hubId) {
        String route = "/userapi/banner/all";
        String parameter = "?hubid=" + hubId;
        callApiByGet(route, parameter, hubId);
    }

    public void getBottomMenuMainCategory(String hubId) {
        String route = "/bottom-services";
        String parameter = "?hid=" + hubId;
        callApiByGet(route, parameter, hubId);
    }

    // For hubId 5 and mainCategoryId 2 on Android 13, the query is "?hubid=5&os=Android13&mcid=2".
    // The id is passed as the tag, so it is never "AppUpdate" here.
    public void getCategories(int hubId, int mainCategoryId) {
        String route = "/userapi/categories";
        String parameter = "?hubid=" + hubId + "&os=Android" + Build.VERSION.RELEASE + "&mcid=" + mainCategoryId;
        callApiByGet(route, parameter, mainCategoryId);
    }

    void getFooterBanners(String hubId){
        // This route has no leading slash and is matched that way by its case label, so both must
        // change together.
        String route = "footer/banners";
        String parameter = "?hid="+hubId;
        callApiByGet(route, parameter, null);
    }

    void getHorizontalFooterBanner(String hubId) {
        String route = "/footer/slider-banners";
        String parameter = "?hid="+hubId;
        callApiByGet(route, parameter, null);
    }

    public void getMainCategories(String hubId) {
        String route = "/userapi/main-categories";
        String parameter = "?hubid=" + hubId;
        callApiByGet(route, parameter, hubId);
    }

    void getReviews() {
        // The route has no leading slash and no query string; its case label matches this exact
        // text.
        String route = "customer-reviews";
        String parameter = "";
        callApiByGet(route, parameter, null);
    }

    @Override
    public void onApiResult(String route, String data, String requestTag, Object receivedTag) {
        // A null body is treated as a server outage and ends the call after posting an error.
        if(data==null){
            if(callback!=null){
                postError("Servers may be temporarily down. Please try after some time");
            }
            return;
        }
        try {
            // Routes that match no case fall through with no callback and no error.
            switch (route) {
                case "/userapi/banner/all":
                    BannerApiModel bannerApi = new Gson().fromJson(data, BannerApiModel.class);
                    // A response with no status makes equals throw a NullPointerException, which
                    // the outer catch turns into the generic error message.
                    if (bannerApi.getStatus().equals("success")) {
                        List<Banner> banners = bannerApi.getBanners();
                        if (banners == null) banners = new ArrayList<>();
                        updateBanners(banners, String.valueOf(receivedTag));
                    } else {
                        // String.valueOf turns a null message into the text "null" rather than
                        // throwing.
                        postError(String.valueOf(bannerApi.getMessage()));
                    }
                    break;
                case "/userapi/categories":
                    AllCategories categoryApi = new Gson().fromJson(data, AllCategories.class);
                    if (categoryApi.getStatus().equals("success")) {
                        // Only a request tagged "AppUpdate" takes this branch; getCategories tags
                        // with the main category id.
                        if (String.valueOf(receivedTag).equals("AppUpdate")) {
                            postAppUpdate(categoryApi.getMessage());
                        } else {
                            CategoryObject category = categoryApi.getCategoryObject();
                            // The token from the response is saved to preferences under "token"
                            // before the categories are delivered, so listeners can rely on it
                            // being stored.
                            PreferenceHandler.writeString(Core.getAppContext(), "token", category.getToken());
                            List<Category> categories = categoryApi.getCategoryObject().getCategories();
                            if (categories == null) categories = new ArrayList<>();
                            updateCategories(categories, String.valueOf(receivedTag));
                        }
                    } else {
                        postError(String.valueOf(categoryApi.getMessage()));
                    }
                    break;
                case "/userapi/main-categories":
                    MainCategoryApi mainCategoryApi = new Gson().fromJson(data, MainCategoryApi.class);
                    // Status is set to success before the check, so the response's own status
                    // value never decides the branch.
                    mainCategoryApi.setStatus("success");
                    if (mainCategoryApi.getStatus().equals("success")) {
                        // validateAppUpdate shares this route and tags its request "AppUpdate", so
                        // it gets the message through onFetchAppUpdate, while getMainCategories
                        // (tagged with the hub id) gets the list.
                        if (String.valueOf(receivedTag).equals("AppUpdate")) {
                            postAppUpdate(mainCategoryApi.getMessage());
                        } else {
                            List<MainCategoryApi.MainCategory> mainCategories = mainCategoryApi.getMainCategories();
                            if (mainCategories == null) mainCategories = new ArrayList<>();
                            updateMainCategories(mainCategories, String.valueOf(receivedTag));
                        }
                    } else {
                        postError(String.valueOf(mainCategoryApi.getMessage()));
                    }
                    break;

                case "/bottom-services":
                    // Parsed with org.json, not Gson. A missing "status", "object" or "id" makes
                    // these calls throw JSONException, which the outer catch turns into the
                    // generic error. A missing "name" yields an empty string, since optString is
                    // used.
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    // Only a status of "success" (any case) delivers; any other status is ignored
                    // with no error posted.
                    if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("success")){
                        JSONObject objectObj = jsonObject.getJSONObject("object");
                        int id = objectObj.getInt("id");
                        String name = objectObj.optString("name");
                        if (callback != null){
                            // Called directly, not posted through the handler, so it runs on the
                            // thread that called onApiResult.
                            callback.onFetchBottomMenuMainCategory(id, name);
                        }
                    }
                    break;
                case "footer/banners":
                    FooterBannersApi footerBannersApi = new Gson().fromJson(data, FooterBannersApi.class);
                    if (footerBannersApi.getStatus().equals("success")) {
                        List<FooterBannersApi.ObjectBean> object = footerBannersApi.getObject();
                        if (object == null) object = new ArrayList<>();
                        updateFooterBanners(object);
                    } else {
                        // Unlike the banner and category cases, the message is passed as-is, so a
                        // null message arrives at onError as null.
                        postError(footerBannersApi.getMessage());
                    }
                    break;
                case "/footer/slider-banners":
                    HorizontalFooterBannersApi horizontalFooterbanners = new Gson().fromJson(data, HorizontalFooterBannersApi.class);
                    if (horizontalFooterbanners.getStatus().equals("success")) {
                        List<HorizontalFooterBannersApi.Banner> sliderBanners = horizontalFooterbanners.getBanners();
                        if (sliderBanners == null) sliderBanners = new ArrayList<>();
                        updateHorizontalFooterBanners(sliderBanners);
                    } else {
                        postError(horizontalFooterbanners.getMessage());
                    }
                    break;
                case "customer-reviews":
                    Review reviewApi = new Gson().fromJson(data, Review.class);
                    if (reviewApi.getStatus().equals("success")) {
                        List<Review.ObjectBean> objects = reviewApi.getObject();
                        if (objects == null) objects = new ArrayList<>();
                        updateReviews(objects);
                    } else {
                        postError(reviewApi.getMessage());
                    }
                    break;
            }
        } catch (Exception exc) {
            Log.exception(exc);
            if (callback != null) postError("Something went wrong. Please try after some time.");
        }
    }

    // Sends the main-categories request with the OS release added and the tag "AppUpdate", so its
    // reply goes to onFetchAppUpdate rather than onFetchMainCategories.
    public void validateAppUpdate(String hubId) {
        String route = "/userapi/main-categories";
        String parameter = "?hubid=" + hubId + "&os=Android" + Build.VERSION.RELEASE;
        callApiByGet(route, parameter, "AppUpdate");
    }

    // An abstract class with empty default methods, so a listener overrides only the events it
    // needs.
    public static abstract class Callback {
        public void onFetchMainCategories(List<MainCategoryApi.MainCategory> mainCategories) {
        }

        public void onFetchReviews(List<Review.ObjectBean> reviews){};

        public void onFetchCategories(List<Category> categories) {
        }

        public void onFetchBanners(List<Banner> banners) {
        }

        public void onFetchFooterBanners(List<FooterBannersApi.ObjectBean> banners) {
        }

        public void onFetchHorizontalFooterBanners(List<HorizontalFooterBannersApi.Banner> banner) {
        }

        public void onError(String message) {
        }

        public void onFetchBestServices(List<HeaderObject> headers, List<Service> services) {
        }

        public void onFetchAppUpdate(String message) {
        }

        public void onFetchBottomMenuMainCategory(int id, String name){

        }
    }

}
