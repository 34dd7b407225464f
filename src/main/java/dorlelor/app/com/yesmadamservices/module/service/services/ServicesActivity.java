package dorlelor.app.com.yesmadamservices.module.service.services;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.home.SubCategoriesApi;
import dorlelor.app.com.yesmadamservices.module.login.LoginDialog;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.PackageFragment;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.homecare.HomeCareApi;
import dorlelor.app.com.yesmadamservices.module.service.homecare.HomeCareProductsActivity;
import dorlelor.app.com.yesmadamservices.module.service.homecare.Repository;
import dorlelor.app.com.yesmadamservices.module.service.summary.SummaryActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * The services of one service category: a strip of its sub-categories, the services (or packages)
 * of the chosen one, an optional filter, and a cart bar leading to checkout. The cart of the
 * category is the state the hosted ServicesFragment and PackageFragment share through this
 * activity. Extras: catId, and for a deep link KEY_IS_DEEP_LINKED with subCatId, subHeading,
 * subHeadingId, serviceId and GO_TO_HOME.
 */
public class ServicesActivity extends BaseActivity implements SubCategoriesAdapter.Callback, FilterCategoriesAdapter.Callback, View.OnClickListener {

    private static final String SUB_CATEGORIES = "/userapi/sub-categories";
    private static final String FILTER_CATEGORIES = "/services/filter/categories";

    public String categoryId;
    public boolean isDeepLinked;
    public boolean deepLinkScrolled;
    public String deepLinkedSubCategoryId;
    public String deepLinkedServiceId;
    public String deepLinkedSubHeading;
    public int deepLinkedSubHeadingId;
    public boolean deepLinkedServiceDialogShown;
    /**
     * Back goes to the home screen instead of the previous one (set for deep links).
     */
    public boolean goHome;
    /**
     * Ids of the services of this category that are in the cart.
     */
    public final ArrayList<String> arrayList = new ArrayList<>();

    /**
     * The chosen option of each package service, by package-service id.
     */
    private final HashMap<String, Service> packageServices = new HashMap<>();
    private final List<SubCategory> subCategories = new ArrayList<>();

    private SubCategoriesAdapter subCategoriesAdapter;
    private FilterCategoriesAdapter filterCategoriesAdapter;
    private Fragment currentFragment;
    private LoginDialog mLoginDialog;

    private View vFilter;
    private View vFilterContainer;
    private View vApplyFilter;
    private View vResetFilter;
    private View vCartContainer;
    private TextView vCartCount;
    private TextView vCartTotal;
    private View vCheckout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        setUpActionBar(R.drawable.toolbar_back, PreferenceHandler.readString(this, "SELECTED_SERVICE_CATEGORY", ""));

        Intent intent = getIntent();
        categoryId = intent.getStringExtra("catId");
        isDeepLinked = intent.getBooleanExtra("KEY_IS_DEEP_LINKED", false);
        goHome = intent.getBooleanExtra("GO_TO_HOME", false);
        deepLinkedSubCategoryId = intent.getStringExtra("subCatId");
        deepLinkedSubHeading = intent.getStringExtra("subHeading");
        deepLinkedSubHeadingId = intent.getIntExtra("subHeadingId", 0);
        deepLinkedServiceId = intent.getStringExtra("serviceId");

        RecyclerView vSubCategories = findViewById(R.id.vSubCategories);
        subCategoriesAdapter = new SubCategoriesAdapter(this);
        vSubCategories.setAdapter(subCategoriesAdapter);

        vFilter = findViewById(R.id.vFilter);
        vFilter.setVisibility(View.GONE);
        vFilter.setOnClickListener(this);
        vFilterContainer = findViewById(R.id.vFilterContainer);
        vFilterContainer.setVisibility(View.GONE);
        RecyclerView vFilterCategories = findViewById(R.id.vFilterCategories);
        filterCategoriesAdapter = new FilterCategoriesAdapter(this);
        vFilterCategories.setAdapter(filterCategoriesAdapter);
        vApplyFilter = findViewById(R.id.vApplyFilter);
        vApplyFilter.setOnClickListener(this);
        vResetFilter = findViewById(R.id.vResetFilter);
        vResetFilter.setOnClickListener(this);

        vCartContainer = findViewById(R.id.vCartContainer);
        vCartCount = findViewById(R.id.vCartCount);
        vCartTotal = findViewById(R.id.vCartTotal);
        vCheckout = findViewById(R.id.vCheckout);
        vCheckout.setOnClickListener(this);

        mLoginDialog = new LoginDialog(this, new LoginDialog.Callback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onOtpVerified() {
                processCheckout();
            }

            @Override
            public void onClose() {
            }
        });

        setCart();
        fetchSubCategories();
        fetchFilterCategories();
    }

    private void fetchSubCategories() {
        String hubId = PreferenceHandler.readString(this, "hub_id", "");
        callApiByGet(SUB_CATEGORIES, "?catId=" + categoryId + "&hubid=" + hubId + "&os=Android" + Build.VERSION.RELEASE);
    }

    private void fetchFilterCategories() {
        new dorlelor.app.com.yesmadamservices.core.api.Api().setContext(this).get(FILTER_CATEGORIES, "?categoryid=" + categoryId, this);
    }

    @Override
    public void onApiResult(String api, String response, String errorMessage, Object tag) {
        super.onApiResult(api, response, errorMessage, tag);
        if (SUB_CATEGORIES.equals(api)) {
            handleSubCategories(response);
        } else if (FILTER_CATEGORIES.equals(api)) {
            try {
                FilterModel model = new Gson().fromJson(response, FilterModel.class);
                if (model != null && "success".equalsIgnoreCase(model.getStatus()) && model.getObject() != null
                        && model.getObject().isIsFilter() && model.getObject().getData() != null) {
                    List<FilterCategory> categories = new ArrayList<>();
                    for (String name : model.getObject().getData()) {
                        categories.add(new FilterCategory(name));
                    }
                    filterCategoriesAdapter.update(categories);
                    vFilter.setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    /**
     * Opens the deep-linked sub-category when it is in the list, else the first one.
     */
    private void handleSubCategories(String response) {
        try {
            SubCategoriesApi api = new Gson().fromJson(response, SubCategoriesApi.class);
            if (api == null || !"success".equalsIgnoreCase(api.getStatus())) {
                showAppDialog(api == null ? getString(R.string.something_went_wrong1) : api.getMessage());
                noDataFound(true);
                return;
            }
            subCategories.clear();
            if (api.getObjecttab() != null) subCategories.addAll(api.getObjecttab());
            if (subCategories.isEmpty()) {
                noDataFound(true);
                subCategoriesAdapter.notifyDataSetChanged();
                return;
            }
            SubCategory selected = subCategories.get(0);
            if (isDeepLinked && !TextUtils.isEmpty(deepLinkedSubCategoryId)) {
                for (SubCategory subCategory : subCategories) {
                    if (deepLinkedSubCategoryId.equalsIgnoreCase(subCategory.getId())) {
                        selected = subCategory;
                        break;
                    }
                }
            }
            onClickSubCategory(selected);
        } catch (Exception e) {
            Log.exception(e);
            noDataFound(true);
        }
    }

    /**
     * A sub-category named as packages lists packages; any other lists services.
     */
    private boolean isPackages(SubCategory subCategory) {
        return subCategory.getSubCat() != null && subCategory.getSubCat().toLowerCase().contains("package");
    }

    @Override
    public void onClickSubCategory(SubCategory subCategory) {
        for (SubCategory s : subCategories) {
            s.setSelected(s == subCategory);
        }
        subCategoriesAdapter.notifyDataSetChanged();
        int themeColor = getResources().getColor(R.color.maroon);
        if (isPackages(subCategory)) {
            currentFragment = PackageFragment.newInstance(subCategory, themeColor);
        } else {
            currentFragment = ServicesFragment.newInstance(subCategory, R.color.maroon, themeColor);
        }
        vFilterContainer.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.vFragmentContainer, currentFragment)
                .commit();
    }

    @Override
    public List<SubCategory> getSubCategories() {
        return subCategories;
    }

    @Override
    public void onSelection(boolean state) {
        vApplyFilter.setEnabled(state);
    }

    /**
     * Filters the services of the shown sub-category by the ticked filter categories; an empty
     * choice removes the filter.
     */
    private void applyFilter(String[] selected) {
        vFilterContainer.setVisibility(View.GONE);
        if (currentFragment instanceof ServicesFragment) {
            ServicesFragment fragment = (ServicesFragment) currentFragment;
            fragment.setFilterData(selected == null || selected.length == 0 ? null : selected, categoryId);
            fragment.fetchServices(0, "", "0");
        }
    }

    /**
     * Called by ServicesFragment after it has loaded its services.
     */
    public void onFetchServices() {
        showLoader(false);
        setCart();
    }

    /**
     * The filter button steps aside while the services list is moving.
     */
    public void onScroll(boolean scrolling) {
        if (filterCategoriesAdapter.getItemCount() == 0) return;
        vFilter.setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }

    /**
     * The cart services of this category by id. Packages are kept in the cart as services whose
     * pd id is the package id.
     */
    public HashMap<String, Service> getAlreadySelectedProducts() {
        return new LinkedHashMap<>(Cart.getServices(categoryId));
    }

    /**
     * Puts the given service into the cart (a null id only refreshes) and updates the cart bar.
     */
    public void updateCheckoutButton(String id, Service service) {
        if (id != null && service != null) {
            if (service.getQuantity() <= 0) {
                service.setQuantity(1);
                service.removeAllSelectedProductList();
                service.addDuplicateServiceProduct();
            }
            service.setSelected(true);
            Cart.getInstance().addService(this, service);
        }
        setCart();
    }

    public void removeRecord(Service service) {
        if (Cart.getInstance().contains(service)) {
            Cart.getInstance().removeService(service);
        }
        setCart();
    }

    /**
     * Shows the number of cart services of this category and their price; the bar is hidden for
     * an empty cart.
     */
    public void setCart() {
        LinkedHashMap<String, Service> services = Cart.getServices(categoryId);
        arrayList.clear();
        int total = 0;
        int count = 0;
        for (Service service : services.values()) {
            arrayList.add(service.getId());
            count += service.getQuantity();
            try {
                total += Integer.parseInt(service.getPrice()) * service.getQuantity();
            } catch (Exception ignored) {
            }
        }
        if (services.isEmpty()) {
            vCartContainer.setVisibility(View.GONE);
        } else {
            vCartContainer.setVisibility(View.VISIBLE);
            vCartCount.setText(count + (count == 1 ? " service" : " services"));
            vCartTotal.setText(getString(R.string.rs_symbol) + total);
        }
    }

    public void addPackage(String id, Service service) {
        Cart.getInstance().addService(this, service);
        setCart();
    }

    /**
     * Records the option chosen for one service of a package; the package total adds these up.
     */
    public void addPackageService(String packageServiceID, Service service) {
        packageServices.put(packageServiceID, service);
    }

    /**
     * The sum of the prices of the options chosen for the services of the package. For example
     * options of 300 and 450 give 750.
     */
    public int getPackageTotalPrice(Service p) {
        int total = 0;
        for (Service option : packageServices.values()) {
            if (p.getId() != null && p.getId().equals(option.getPackageID())) {
                try {
                    total += Integer.parseInt(option.getTotalPackagesPrice());
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }
        return total;
    }

    public boolean isPackageExists(String id) {
        for (Service service : Cart.getServices(categoryId).values()) {
            if (id != null && id.equals(service.getPdId())) return true;
        }
        return false;
    }

    /**
     * The cart form of a package: one service with the package id as its id and pd id, priced at
     * the package total, one unit. Null when a service of the package has no chosen option.
     */
    public Service convertPackageToService(Service p) {
        try {
            HashMap<String, String> chosen = p.getRadioSelectedId();
            if (p.getPackageServices() != null) {
                for (int i = 0; i < p.getPackageServices().size(); i++) {
                    String packageServiceId = p.getPackageServices().get(i).getId();
                    if (chosen == null || TextUtils.isEmpty(chosen.get(packageServiceId))) {
                        return null;
                    }
                }
            }
            Service service = new Service();
            service.setId(p.getId());
            service.setPdId(p.getId());
            service.setCatId(p.getCatId());
            service.setName(p.getName());
            service.setShortDesc(p.getShortDesc());
            service.setShortDescList(p.getShortDescList());
            service.setApproxTime(p.getApproxTime());
            service.setStatus(p.getStatus());
            service.setIs_description(p.getIs_description());
            service.setFinalTotalCost(p.getFinalTotalCost());
            service.setPackageServices(p.getPackageServices());
            service.setRadioSelectedId(chosen);
            String price = String.valueOf(getPackageTotalPrice(p));
            service.setTotalNewPrice(price);
            service.setPrice(price);
            service.setQuantity(1);
            if (chosen != null) {
                service.setProductIds(new ArrayList<>(chosen.values()));
            }
            return service;
        } catch (Exception e) {
            Log.exception(e);
            return null;
        }
    }

    public void removePackage(Service service) {
        List<Service> remove = new ArrayList<>();
        for (Service s : Cart.getServices(categoryId).values()) {
            if (s.getId().equals(service.getId()) || (service.getPdId() != null && service.getPdId().equals(s.getPdId()))) {
                remove.add(s);
            }
        }
        for (Service s : remove) {
            Cart.getInstance().removeService(s);
        }
        setCart();
    }

    /**
     * Same route as from the service details: login first, then the home-care products of the
     * category when it has any, else the summary.
     */
    private void processCheckout() {
        if (Cart.getServices(categoryId).isEmpty()) {
            Utility.getAppDialog(this, "Cart is empty. Add services in cart to proceed").show();
            return;
        }
        if (!Cart.getInstance().isValidCheckout(categoryId)) {
            int serviceMinutes = Cart.getInstance().getServiceMinutes(categoryId);
            Utility.getAppDialog(this, "Total service minutes in your cart is " + serviceMinutes + ", which is less than the required " + Cart.MINIMUM_SERVICE_MINUTES + " minutes. Please add more services to proceed.").show();
            return;
        }
        if (!User.getInstance().isLoggedIn()) {
            mLoginDialog.show();
            return;
        }
        showLoader(true);
        new Repository(new Repository.Callback() {
            @Override
            public String getCategoryId() {
                return categoryId;
            }

            @Override
            public void onError(String message) {
                showLoader(false);
                goToSummary();
            }

            @Override
            public void onFetchProducts(List<HomeCareApi.Product> products) {
                showLoader(false);
                if (products.isEmpty()) {
                    goToSummary();
                } else {
                    Intent intent = new Intent(getContext(), HomeCareProductsActivity.class);
                    intent.putExtra("CATID", categoryId);
                    startActivity(intent);
                }
            }
        }).fetchHomeCareProducts();
    }

    private void goToSummary() {
        Intent intent = new Intent(getContext(), SummaryActivity.class);
        intent.putExtra("CATID", categoryId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vCheckout) {
            processCheckout();
        } else if (v == vFilter) {
            vFilterContainer.setVisibility(vFilterContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v == vApplyFilter) {
            applyFilter(filterCategoriesAdapter.getSelectedCategories());
        } else if (v == vResetFilter) {
            filterCategoriesAdapter.reset();
            applyFilter(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().setSelectedCategoryName(PreferenceHandler.readString(this, "SELECTED_SERVICE_CATEGORY", ""));
        setCart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mLoginDialog != null) mLoginDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (vFilterContainer.getVisibility() == View.VISIBLE) {
            vFilterContainer.setVisibility(View.GONE);
        } else if (goHome) {
            goHome();
        } else {
            super.onBackPressed();
        }
    }
}
