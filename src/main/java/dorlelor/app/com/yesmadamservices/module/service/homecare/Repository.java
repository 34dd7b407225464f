package dorlelor.app.com.yesmadamservices.module.service.homecare;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Fetches the home-care products and banners of the callback's service category and sends the
 * parsed lists, or an error message, to the callback.
 */
public class Repository implements Api.Callback {

    private static final String PRODUCTS = "/home-care/products";
    private static final String BANNERS = "/home-care/banners";
    private static final String ERROR = "Something went wrong. Please try after some time.";

    private final Callback callback;

    public Repository(Callback callback) {
        this.callback = callback;
    }

    private void callApiByGet(String api, String params) {
        new Api().setRequestTag(Utility.getCallingClassName()).get(api, params, this);
    }

    public void fetchHomeCareProducts() {
        callApiByGet(PRODUCTS, "?catId=" + callback.getCategoryId());
    }

    public void fetchBanners() {
        callApiByGet(BANNERS, "?catId=" + callback.getCategoryId());
    }

    @Override
    public void onApiResult(String api, String data, String message, Object extra) {
        if (data == null) {
            callback.onError(ERROR);
            return;
        }
        try {
            if (PRODUCTS.equals(api)) {
                HomeCareApi homeCareApi = new Gson().fromJson(data, HomeCareApi.class);
                if (homeCareApi != null && "success".equals(homeCareApi.getStatus())) {
                    List<HomeCareApi.Product> products = homeCareApi.getProducts();
                    callback.onFetchProducts(products == null ? new ArrayList<>() : products);
                } else {
                    callback.onError(homeCareApi == null ? ERROR : String.valueOf(homeCareApi.getMessage()));
                }
            } else if (BANNERS.equals(api)) {
                HomeCareBannersApi bannersApi = new Gson().fromJson(data, HomeCareBannersApi.class);
                if (bannersApi != null && "success".equals(bannersApi.getStatus())) {
                    List<HomeCareBannersApi.Banner> banners = bannersApi.getBanners();
                    callback.onFetchBanners(banners == null ? new ArrayList<>() : banners);
                } else {
                    callback.onError(bannersApi == null ? ERROR : String.valueOf(bannersApi.getMessage()));
                }
            }
        } catch (Exception e) {
            Log.exception(e);
            callback.onError(ERROR);
        }
    }

    /**
     * Override only what is needed; the category id is required.
     */
    public static abstract class Callback {
        public abstract String getCategoryId();

        public void onError(String message) {
        }

        public void onFetchProducts(List<HomeCareApi.Product> products) {
        }

        public void onFetchBanners(List<HomeCareBannersApi.Banner> banners) {
        }
    }
}
