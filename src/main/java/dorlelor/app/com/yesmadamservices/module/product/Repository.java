/*
 * Fetches catalogue data (categories, header and footer banners, subcategories and products)
 * through GET requests and hands the parsed results to a Callback. Each public fetch method passes
 * a path and query string to callApiByGet, which issues the request with this object as its
 * listener. onApiResult then maps the returned path back to a request kind, parses the JSON body
 * with Gson into the matching response class, and calls the matching Callback method. A null body,
 * a status other than "success" and any exception all end in onError.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.product.categories.CategoriesBannersApi;
import dorlelor.app.com.yesmadamservices.module.product.categories.FooterBannersApi;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class Repository implements Api.Callback {
    /**
     * Set once at construction and shared by every request this instance makes; every result
     * arrives through it.
     */
    private final Callback callback;

    public Repository(Callback callback) {
        this.callback = callback;
    }

    /**
     * Builds a new Api for each request, tagged with the calling class's name, and attaches extra
     * only when it is non-null. params carries the query string exactly as the callers build it.
     */
    private void callApiByGet(String api, String params, Object extra) {
        Api a = new Api()
                .setRequestTag(Utility.getCallingClassName());
        if (extra != null)
            a.setTag(extra);
        a.get(api, params, this);
    }

    public void getCategories() {
        callApiByGet("/product-sell-to-customer/categories", "", null);
    }

    public void getCategoriesBanners() {
        callApiByGet("/product-sell-to-customer/banners", "", null);
    }

    /**
     * This path has no leading slash, and onApiResult matches the same exact string, so a change
     * here needs the same change there.
     */
    public void getCategoriesFooterBanners() {
        callApiByGet("product-sell-to-customer/footer-banners", "", null);
    }

    /**
     * Builds, for example, "?cid=5&scid=12" for category 5 and subcategory 12.
     */
    public void getProducts(int categoryId, int subCategoryId) {
        callApiByGet("/product-sell-to-customer/products", "?cid=" + categoryId + "&scid=" + subCategoryId, null);
    }

    public void getSubCategories(int categoryId) {
        callApiByGet("/product-sell-to-customer/sub-categories", "?cid=" + categoryId, null);
    }

    /**
     * Dispatches on the exact path string that was passed to callApiByGet, so the api argument
     * must come back unchanged.
     */
    @Override
    public void onApiResult(String api, String data, String message, Object extra) {
        // A null body leaves nothing to parse, so only the generic message goes out.
        if (data == null) {
            if (callback != null) {
                callback.onError("Something went wrong. Please try after some time.");
            }
            return;
        }

        try {
            // Local final ints set to constants are compile-time constants, which lets them serve
            // as case labels below.
            final int CATEGORIES = 0;
            final int BANNERS = 1;
            final int FOOTER_BANNERS = 2;
            final int SUB_CATEGORIES = 3;
            final int PRODUCTS = 4;

            // Stays -1 for any path not listed; then no case below runs and the callback hears
            // nothing.
            int method = -1;
            switch (api) {
                case "/product-sell-to-customer/categories":
                    method = CATEGORIES;
                    break;
                case "/product-sell-to-customer/banners":
                    method = BANNERS;
                    break;
                case "product-sell-to-customer/footer-banners":
                    method = FOOTER_BANNERS;
                    break;
                case "/product-sell-to-customer/sub-categories":
                    method = SUB_CATEGORIES;
                    break;
                case "/product-sell-to-customer/products":
                    method = PRODUCTS;
                    break;
            }
            switch (method) {
                case CATEGORIES: {
                    CategoriesApi categoriesApi = new Gson().fromJson(data, CategoriesApi.class);
                    // Success needs a non-null parse and a status of exactly "success". A missing
                    // status throws NullPointerException, which the catch turns into the generic
                    // error.
                    if (categoriesApi != null && categoriesApi.getStatus().equals("success")) {
                        List<CategoriesApi.Category> categories = categoriesApi.getCategories();
                        // A missing list is passed on as empty, so receivers never get null; the
                        // other cases do the same.
                        if (categories == null)
                            categories = new ArrayList<>();
                        callback.onFetchCategories(categories);
                    } else {
                        // message is an Object, so String.valueOf renders it, and a null message
                        // becomes the text "null".
                        callback.onError(String.valueOf(categoriesApi.getMessage()));
                    }
                    break;
                }
                case BANNERS: {
                    CategoriesBannersApi bannersApi = new Gson().fromJson(data, CategoriesBannersApi.class);
                    if (bannersApi != null && bannersApi.getStatus().equals("success")) {
                        List<CategoriesBannersApi.Banner> banners = bannersApi.getBanners();
                        if (banners == null)
                            banners = new ArrayList<>();
                        callback.onFetchCategoriesBanners(banners);
                    } else {
                        callback.onError(String.valueOf(bannersApi.getMessage()));
                    }
                    break;
                }
                case FOOTER_BANNERS: {
                    FooterBannersApi footerBannersApi = new Gson().fromJson(data, FooterBannersApi.class);
                    // In this case getMessage is passed on without String.valueOf, and the success
                    // call runs only when callback is set.
                    if (footerBannersApi.getStatus().equals("success")) {
                        List<FooterBannersApi.ObjectBean> objectBeans = footerBannersApi.getObject();
                        if (objectBeans == null)
                            objectBeans = new ArrayList<>();
                        if (callback != null)
                            callback.onFetchFooterBanners(objectBeans);
                    } else {
                        callback.onError(footerBannersApi.getMessage());
                    }
                    break;
                }
                case SUB_CATEGORIES: {
                    SubCategoryApi subCategoryApi = new Gson().fromJson(data, SubCategoryApi.class);
                    if (subCategoryApi != null && subCategoryApi.getStatus().equals("success")) {
                        List<SubCategoryApi.SubCategory> subCategories = subCategoryApi.getSubCategories();
                        if (subCategories == null)
                            subCategories = new ArrayList<>();
                        callback.onFetchSubCategories(subCategories);
                    } else {
                        callback.onError(String.valueOf(subCategoryApi.getMessage()));
                    }
                    break;
                }
                case PRODUCTS: {
                    ProductsApi productsApi = new Gson().fromJson(data, ProductsApi.class);
                    if (productsApi != null && productsApi.getStatus().equals("success")) {
                        List<ProductsApi.Product> products = productsApi.getProducts();
                        if (products == null)
                            products = new ArrayList<>();
                        callback.onFetchProducts(products);
                    } else {
                        callback.onError(String.valueOf(productsApi.getMessage()));
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            // Catches parse failures and null dereferences from any case above, logs them, and
            // reports the same generic message as a null body.
            Log.exception(ex);
            if (callback != null) {
                callback.onError("Something went wrong. Please try after some time.");
            }
        }
    }

    /**
     * Every method has an empty default body, so a subclass overrides only the results it needs,
     * and results it does not override are silently dropped.
     */
    public static abstract class Callback {
        public void onError(String message) {
        }

        public void onFetchCategories(List<CategoriesApi.Category> categories) {
        }

        public void onFetchCategoriesBanners(List<CategoriesBannersApi.Banner> banners) {
        }

        public void onFetchFooterBanners(List<FooterBannersApi.ObjectBean> banners) {
        }

        public void onFetchProducts(List<ProductsApi.Product> products) {
        }

        public void onFetchSubCategories(List<SubCategoryApi.SubCategory> subCategories) {
        }
    }
}
