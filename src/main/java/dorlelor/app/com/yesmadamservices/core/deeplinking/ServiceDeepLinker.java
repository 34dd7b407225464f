/*
 * Resolves a deep link by fetching the hub's category list and checking that the linked category
 * is in it. When it is, ServicesActivity opens with the linked ids as extras; otherwise a "not
 * available" dialog is shown. Callers use link, which stores the ids in fields and normalises them
 * in setupData. It then issues an async GET whose result arrives in onApiResult, which reads the
 * same fields. Those fields are the state carried between the request and its response.
 */
package dorlelor.app.com.yesmadamservices.core.deeplinking;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.home.categories.AllCategories;
import dorlelor.app.com.yesmadamservices.module.home.categories.Category;
import dorlelor.app.com.yesmadamservices.module.service.CategoryObject;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class ServiceDeepLinker implements Api.Callback {
    private final Context mContext;
    private final String mHubId;
    private String deepLinkedCategoryId;
    private String deepLinkedSubCategoryId;
    private String deepLinkedSubHeading;
    private int deepLinkedSubHeadingId;
    private String deepLinkedServiceId;

    public ServiceDeepLinker(Context mContext, String mHubId) {
        this.mContext = mContext;
        this.mHubId = mHubId;
    }

    private Context getContext() {
        return mContext;
    }

    private void serviceNotAvailable() {
        Dialog dialog = Utility.getAppDialog(mContext, "Service not available at your location");
        dialog.show();
    }

    /**
     * The optional parts are normalised only when the category id parses to a positive number.
     * Sub-category, sub-heading and service each become "" when empty or the literal text "null",
     * and the numeric ones also become "" when not positive. For example, subCatId "0" becomes ""
     * and "12" stays. A non-numeric id throws NumberFormatException, which the catch only logs, so
     * no request is made. An empty or non-positive category id skips normalisation but still
     * requests the categories.
     */
    private void setupData() {
        try {
            if (TextUtils.isEmpty(deepLinkedCategoryId) == false
                    && Integer.parseInt(deepLinkedCategoryId) > 0) {
                // null id (This is returned if you explicitly set it)
                // is passed as String for deepLinkedSubCategoryId
                // so we are handling here
                if (TextUtils.isEmpty(deepLinkedSubCategoryId) == true
                        || "null".equalsIgnoreCase(deepLinkedSubCategoryId) == true
                        || Integer.parseInt(deepLinkedSubCategoryId) <= 0) {
                    deepLinkedSubCategoryId = "";
                }

                if (TextUtils.isEmpty(deepLinkedSubHeading) == true
                        || "null".equalsIgnoreCase(deepLinkedSubHeading) == true) {
                    deepLinkedSubHeading = "";
                }
                if (TextUtils.isEmpty(deepLinkedServiceId) == true
                        || "null".equalsIgnoreCase(deepLinkedServiceId) == true
                        || Integer.parseInt(deepLinkedServiceId) <= 0) {
                    deepLinkedServiceId = "";
                }
            }

            validateCategory();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    private void validateCategory() {
        String api = "/userapi/categories";
        String builtApi = "?hubid=" + mHubId + "&os=Android" + Build.VERSION.RELEASE;
        callApiByGet(api, builtApi);
    }

    public void callApiByGet(String api, String parameters) {
        // The request is tagged with this class's simple name and passes this as the callback, so
        // the response comes back through onApiResult.
        new Api().setRequestTag(getClass().getSimpleName()).setContext(getContext()).get(api, parameters, this);
    }

    public void link(String categoryId, String subCatId, String subHeading, int subHeadingId, String serviceID) {
        deepLinkedCategoryId = categoryId;
        deepLinkedSubCategoryId = subCatId;
        deepLinkedSubHeading = subHeading;
        deepLinkedSubHeadingId = subHeadingId;
        deepLinkedServiceId = serviceID;

        setupData();
    }

    @Override
    public void onApiResult(String api, String response, String code, Object tag) {
        if (api.equalsIgnoreCase("/userapi/categories")) {
            try {
                Gson gson = new Gson();
                AllCategories categories = gson.fromJson(response, AllCategories.class);
                // A null parse result, or any status other than "success", is treated as the
                // service being unavailable at this hub.
                if (categories == null || categories.getStatus().equalsIgnoreCase("success") == false) {
                    serviceNotAvailable();
                    return;
                }
                CategoryObject catObj = categories.getCategoryObject();
                // The token is saved before the lookup, so it is kept even when the linked
                // category is not found.
                PreferenceHandler.writeString(mContext, "token", catObj.getToken());
                boolean isCategoryFound = false;
                List<Category> categoryList = catObj.getCategories();
                // get category name by id
                for (Category category : categoryList) {
                    // Uses equals, so the linked id must match a category id exactly. A null
                    // linked id throws here on a non-empty list and ends in the catch, which shows
                    // the unavailable dialog.
                    if (deepLinkedCategoryId.equals(category.getId())) {
                        isCategoryFound = true;
                        PreferenceHandler.writeString(mContext, "SELECTED_SERVICE_CATEGORY", category.getCategory() + "");
                        break;
                    }
                }
                if (isCategoryFound == true) {
                    // Absent parts arrive as empty strings rather than "null" only if
                    // normalisation ran in setupData. subHeadingId is passed as given to link.
                    Intent intent = new Intent(mContext, ServicesActivity.class);
                    intent.putExtra("GO_TO_HOME", true);
                    intent.putExtra("serviceId", deepLinkedServiceId);
                    intent.putExtra("catId", deepLinkedCategoryId);
                    intent.putExtra("subCatId", deepLinkedSubCategoryId);
                    intent.putExtra("subHeading", deepLinkedSubHeading);
                    intent.putExtra("subHeadingId", deepLinkedSubHeadingId);
                    intent.putExtra("KEY_IS_DEEP_LINKED", true);
                    mContext.startActivity(intent);
                    return;
                }
                serviceNotAvailable();
            } catch (Exception e) {
                // Any failure during parsing or lookup, such as a missing category object, ends
                // with the same unavailable dialog.
                Log.exception(e);
                serviceNotAvailable();
            }
        }
    }
}
