/*
 * Shows the services of one sub-category as a vertical list under a horizontal row of section
 * headings, and keeps both in step with the host activity's cart. fetchServices posts either a
 * filter request or a product request, and onApiResult passes the JSON to handleApiResponse, which
 * refills the shared heading and service lists in place. After a product load, handleDeepLink may
 * add a linked service to the cart or scroll to a linked section. Scrolling the list highlights
 * the matching heading, and tapping a heading scrolls the list, both using each heading's stored
 * list position. Adapter callbacks go to the ServicesActivity host, the Cart singleton and a
 * storage-permission step, and refreshServicesAndCart re-syncs selection and cart after changes.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.misc.LinearLayoutManagerWithSmoothScroller;
import dorlelor.app.com.yesmadamservices.module.home.HeaderObject;
import dorlelor.app.com.yesmadamservices.module.home.products.Products;
import dorlelor.app.com.yesmadamservices.module.product.products.YoutubePlayerActivity;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.ServiceDetailsActivity;
import dorlelor.app.com.yesmadamservices.module.service.services.AddOn.AddOnSheet;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.ShareUtility;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Acts as the API callback for its own POST requests and as the callback for ServicesAdapter rows.
 */
public class ServicesFragment extends BaseFragment implements Api.Callback, ServicesAdapter.Callback {

    /**
     * Request code that onRequestPermissionsResult matches to know a result belongs to the share
     * flow.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1;
    /**
     * Bundle key under which newInstance stores the SubCategory and onCreate reads it back.
     */
    private static final String SUB_CATEGORY = "SUB_CATEGORY";
    private final HashMap<String, Service> mselectedHashMap = new HashMap<>();
    /**
     * Set false when a fetch runs with flag "1", and set back to true as soon as any response is
     * parsed.
     */
    protected Boolean searchValid = true;
    private RecyclerView vHeadings;
    private RecyclerView vServices;
    private ServicesAdapter servicesAdapter;
    private HeadingsAdapter headingsAdapter;
    private LinearSmoothScroller mSmoothScroller;
    private LinearLayoutManagerWithSmoothScroller layoutManagerProducts;
    /**
     * Created lazily by getServices so callers never get null; it is cleared and refilled in
     * place, so the adapter and AddOnSheet callbacks that read through getServices see new data
     * without a new list reference.
     */
    private List<Service> mServices;
    private SubCategory subCategory;
    /**
     * Same lazy, refill-in-place list for headings; HeadingsAdapter reads it through its callback.
     */
    private List<HeaderObject> mHeadings;
    /**
     * Set only after a non-empty service list is shown; onViewCreated checks it so a recreated
     * view does not fetch again.
     */
    private boolean isLoaded = false;
    private View mView;
    /**
     * Holds the image between onShare and the permission result; shareService and a denied
     * permission both clear it.
     */
    private Bitmap mShareBitmap;
    /**
     * startValue, searchKeyword and flag record the last arguments of a non-filter fetchServices
     * call.
     */
    private int startValue = 0;
    private String searchKeyword;
    private String flag = "0";
    private boolean eof = false;

    /**
     * Once set through setFilterData, every fetchServices call goes to the filter endpoint instead
     * of the product endpoint.
     */
    private String[] filterData;
    private String catId = "";

    /**
     * Posts the filter values with catId; onApiResult handles the reply with isFilter true, so no
     * host notification and no deep-link handling follow.
     */
    private void getFilterData() {
        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        params.put("data", filterData);
        params.put("categoryid", catId);
        callApiByPost("/services/filter/data", params);
    }

    /**
     * Returns null when the fragment is detached, which is why many callers wrap its use in
     * try/catch.
     */
    private ServicesActivity getServiceActivity() {
        return ((ServicesActivity) getActivity());
    }

    /**
     * Passes the full service list without header rows, plus the chosen service; addtocart goes
     * into HIDE_ADD_TO_CART, so true hides the add button on the details screen. CATEGORY_ID is
     * added only when the host's categoryId equals "15"; otherwise that extra is absent.
     */
    private void getServiceDetails(Service s, boolean addtocart) {
        Intent intent = new Intent(getContext(), ServiceDetailsActivity.class);
        intent.putExtra("SERVICES", servicesAdapter.getServicesWithoutHeader());
        intent.putExtra("SERVICE", s);
        intent.putExtra("HIDE_ADD_TO_CART", addtocart);
        ServicesActivity servicesActivity = getServiceActivity();
        if (servicesActivity != null) {
            String catId = servicesActivity.categoryId;
            if (catId != null && catId.equals("15")) {
                intent.putExtra("CATEGORY_ID", servicesActivity.categoryId);
            }
        }
        startActivity(intent);
    }

    private List<Service> getServices() {
        if (mServices == null) {
            mServices = new ArrayList<>();
        }
        return mServices;
    }

    /**
     * Replaces headings first, then services. An empty list or a non-"success" status shows the
     * empty state and sends the coming-soon event. A parse failure shows the empty state without
     * the event. The loader is hidden after the try block, so it is hidden on every path.
     */
    private void handleApiResponse(String data, String url, boolean isFilter) {
        try {
            Products products = new Gson().fromJson(data, Products.class);
            searchValid = true;
            if (products.getStatus().equalsIgnoreCase("success")) {
                List<HeaderObject> headers = products.getObjectMain().getHeaderObject();
                if (headers != null && !headers.isEmpty()) {
                    // Marks the first section as selected so the heading bar starts highlighted on
                    // it.
                    headers.get(0).setSelected(true);
                }
                getHeadings().clear();
                if (headers != null) getHeadings().addAll(headers);
                headingsAdapter.notifyDataSetChanged();

                List<Service> services = products.getObjectMain().getObjectproduct();
                getServices().clear();
                // If the response has no product list, addAll throws a NullPointerException, which
                // the outer catch turns into the empty state.
                getServices().addAll(services);
                if (getServices().isEmpty()) {
                    noDataFound(true);
                    servicesAdapter.notifyDataSetChanged();
                    sendEventComingSoon();
                } else {
                    noDataFound(false);
                    // Only a non-empty load marks the fragment loaded, so an empty result is
                    // fetched again when the view is recreated.
                    servicesAdapter.update(getServices());
                    refreshServicesAndCart();
                    isLoaded = true;
                    // Only product loads tell the host that services were fetched; filter results
                    // skip this.
                    if (!isFilter) {
                        try {
                            getServiceActivity().onFetchServices();
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                    }
                }
            } else {
                noDataFound(true);
                sendEventComingSoon();
            }
        } catch (Exception ex) {
            Log.exception(ex);
            noDataFound(true);
        }
        showLoader(false);
    }

    /**
     * Runs only when the host is deep-linked, has not yet scrolled, and names this fragment's
     * sub-category. A service id takes precedence over any heading target. If a heading name is
     * given but matches nothing, the numeric heading id is not tried.
     */
    private void handleDeepLink() {
        try {
            ServicesActivity servicesActivity = getServiceActivity();
            if (servicesActivity.isDeepLinked && !servicesActivity.deepLinkScrolled && !TextUtils.isEmpty(servicesActivity.deepLinkedSubCategoryId)) {
                if (subCategory.getId().equalsIgnoreCase(servicesActivity.deepLinkedSubCategoryId)) {
                    String serviceId = servicesActivity.deepLinkedServiceId;
                    if (!TextUtils.isEmpty(serviceId)) {
                        for (int i = 0; i < getServices().size(); i++) {
                            Service service = getServices().get(i);
                            if (serviceId.equalsIgnoreCase(service.getId())) {
                                // Resets the linked service to one unit with a fresh product entry
                                // before it is added to the cart, so the link always yields
                                // quantity 1.
                                service.removeAllSelectedProductList();
                                service.setQuantity(1);
                                service.addDuplicateServiceProduct();
                                Cart.getInstance().addService(getContext(), service);
                                vServices.smoothScrollToPosition(i);
                                refreshServicesAndCart();
                                // isChild decides whether the details screen hides its add button
                                // for the linked service.
                                getServiceDetails(service, service.isChild());
                                return;
                            }
                        }
                    } else {
                        String subHeading = servicesActivity.deepLinkedSubHeading;
                        int subHeadingId = servicesActivity.deepLinkedSubHeadingId;
                        if (!TextUtils.isEmpty(subHeading)) {
                            for (int i = 0; i < getHeadings().size(); i++) {
                                if (subHeading.equalsIgnoreCase(getHeadings().get(i).getName())) {
                                    // Uses the snap-to-start scroller so the linked section's
                                    // first row lands at the top of the list.
                                    mSmoothScroller.setTargetPosition(getHeadings().get(i).getPosition());
                                    layoutManagerProducts.startSmoothScroll(mSmoothScroller);
                                    // Setting this flag makes the heading scroll happen once per
                                    // deep link, even though this method runs after every product
                                    // load.
                                    servicesActivity.deepLinkScrolled = true;
                                    return;
                                }
                            }
                        } else if (subHeadingId != 0) {
                            for (int i = 0; i < getHeadings().size(); i++) {
                                if (subHeadingId == getHeadings().get(i).getId()) {
                                    mSmoothScroller.setTargetPosition(getHeadings().get(i).getPosition());
                                    layoutManagerProducts.startSmoothScroll(mSmoothScroller);
                                    servicesActivity.deepLinkScrolled = true;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.exception(ex);
        }
    }

    /**
     * The adapter reads headings through the callback, so refills of the shared list show after
     * notifyDataSetChanged. A tap highlights the heading and scrolls the service list to that
     * heading's stored position.
     */
    private void initHeadings() {
        vHeadings = findViewById(R.id.vHeadings);
        vHeadings.setHasFixedSize(true);
        LinearLayoutManagerWithSmoothScroller layoutManager = new LinearLayoutManagerWithSmoothScroller(getContext(), RecyclerView.HORIZONTAL);
        vHeadings.setLayoutManager(layoutManager);
        headingsAdapter = new HeadingsAdapter(new HeadingsAdapter.Callback() {
            @Override
            public List<HeaderObject> getHeadings() {
                return ServicesFragment.this.getHeadings();
            }

            @Override
            public void onClickHeading(HeaderObject headerObject, int pos) {
                headingsAdapter.selectAtPosition(pos);
                vServices.smoothScrollToPosition(headerObject.getPosition());
            }
        });
        vHeadings.setAdapter(headingsAdapter);
    }

    private void initServices() {
        vServices = findViewById(R.id.vServices);
        ((SimpleItemAnimator) vServices.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManagerProducts = new LinearLayoutManagerWithSmoothScroller(getContext(), RecyclerView.VERTICAL);
        // Scroller that aligns its target item with the top of the list; only the deep-link path
        // uses it.
        mSmoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        vServices.setLayoutManager(layoutManagerProducts);
        SpacesItemDecoration decoration = new SpacesItemDecoration(8);
        vServices.addItemDecoration(decoration);
        servicesAdapter = new ServicesAdapter(this);
        vServices.setAdapter(servicesAdapter);
        vServices.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the first fully visible row's head value is matched
                // against heading names, and the matching heading is selected. This assumes
                // adapter positions line up with the service list. If no row is fully visible, the
                // position is -1, get throws, and the catch also skips the host notification.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        final int firstCompletelyVisibleItemPosition = layoutManagerProducts.findFirstCompletelyVisibleItemPosition();
                        Service service = getServices().get(firstCompletelyVisibleItemPosition);
                        for (int i = 0; i < getHeadings().size(); i++) {
                            try {
                                final HeaderObject headerObject = getHeadings().get(i);
                                if (service.getHeadValue().equalsIgnoreCase(headerObject.getName())) {
                                    vHeadings.smoothScrollToPosition(i);
                                    headingsAdapter.selectAtPosition(i);
                                }
                            } catch (Exception ex) {
                                Log.exception(ex);
                            }
                        }
                        final int itemCount = recyclerView.getAdapter().getItemCount();
                        final int lastCompletelyVisibleItemPosition = layoutManagerProducts.findLastCompletelyVisibleItemPosition();
                        // Reaching the very end selects the last heading even if an earlier
                        // section's row is at the top. For example, with 20 items and last fully
                        // visible position 19, this overrides the loop's pick because it runs
                        // afterwards.
                        if (lastCompletelyVisibleItemPosition == itemCount - 1) {
                            vHeadings.smoothScrollToPosition(getHeadings().size() - 1);
                            headingsAdapter.selectAtPosition(getHeadings().size() - 1);
                        }
                        // Tells the host whether the list is moving: false once idle, true for
                        // dragging or settling.
                        getServiceActivity().onScroll(false);
                    } catch (Exception ex) {
                        Log.exception(ex);
                    }
                } else {
                    try {
                        getServiceActivity().onScroll(true);
                    } catch (Exception ex) {
                        Log.exception(ex);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Stores the sub-category under SUB_CATEGORY, plus the colorid and themeColor ints; onCreate
     * reads back only the sub-category.
     */
    public static ServicesFragment newInstance(SubCategory subCategory, int subColorId, int themeColor) {
        ServicesFragment fragment = new ServicesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("colorid", subColorId);
        bundle.putInt("themeColor", themeColor);
        bundle.putParcelable(SUB_CATEGORY, subCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Analytics for a sub-category with no services; cid takes the sub-category's category id and
     * mcid takes its own id.
     */
    private void sendEventComingSoon() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Main Category", App.getInstance().getSelectedMainCategoryName());
        map.put("Service Category", App.getInstance().getSelectedCategoryName());
        map.put("Action", "Services not found");
        map.put("cid", subCategory.getCatId());
        map.put("mcid", subCategory.getId());
        Analytics.getInstance().trackEvent("SERVICE_COMING_SOON", map);
    }

    /**
     * Adds the referral text only when a non-empty reference_id is stored. The bitmap is cleared
     * after the try block, so it is dropped whether or not sharing succeeded.
     */
    private void shareService() {
        try {
            String aboutUs = "To know more about the service or to download App ,Click here: " + getResources().getString(R.string.URL_SHARE_SERVICES_LINK) + "\n\nYou can also directly book by Call or WhatsApp on: 9000000000";
            String referenceId = PreferenceHandler.readString(getContext(), "reference_id", "");
            String referMsg = "\n\nKindly use my refer code " + referenceId + " & get " + getString(R.string.rs_symbol) + "100 Off on your first booking.";
            if (!TextUtils.isEmpty(referenceId)) {
                aboutUs = aboutUs + referMsg;
            }
            ShareUtility.shareImage(getContext(), Utility.getImageUri(getContext(), mShareBitmap), aboutUs);
        } catch (Exception ex) {
            Log.exception(ex);
        }
        mShareBitmap = null;
    }

    @Override
    public void addService(Service service) {
        // An add-on can be added only while at least one of its parent ids is among the host's
        // selected ids; otherwise a toast is shown and nothing changes.
        if (service.isChild()) {
            if (!isParentExist(service)) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.add_on_can_not_be_added), Toast.LENGTH_LONG).show();
                return;
            }
        }
        getServiceActivity().updateCheckoutButton(service.getId(), service);
        Analytics.getInstance().trackAddToCart(service);
    }

    /**
     * With filter data set, the arguments are ignored and the filter request is sent instead.
     * Otherwise the arguments are recorded, and start 0 clears the list and the adapter and resets
     * eof before posting. A null flag throws inside the try block, and the loader is hidden again.
     */
    public void fetchServices(int start, String search, String flag) {
        showLoader(true);
        if (filterData != null) {
            getFilterData();
        } else {
            this.startValue = start;
            this.searchKeyword = search;
            this.flag = flag;
            try {
                if (flag.equalsIgnoreCase("1")) {
                    searchValid = false;
                }
                HashMap<String, Object> params = ApiHelper.getBasicParams(getActivity());
                params.put("categoryId", subCategory.getCatId());
                params.put("subCategoryId", subCategory.getId());
                if (start == 0) {
                    try {
                        if (getServices() != null) {
                            getServices().clear();
                        }
                        servicesAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                    }
                    eof = false;
                }
                showLoader(true);
                callApiByPost("/userapi/products", params);
            } catch (Exception ex) {
                Log.exception(ex);
                showLoader(false);
            }
        }
    }

    /**
     * Looks up views in mView, which is assigned in onViewCreated; calling it earlier throws a
     * NullPointerException.
     */
    public <T extends View> T findViewById(int id) {
        return mView.findViewById(id);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_services;
    }

    public List<HeaderObject> getHeadings() {
        if (mHeadings == null) {
            mHeadings = new ArrayList<>();
        }
        return mHeadings;
    }

    @Override
    public ArrayList<String> getSelectedServicesStrings() {
        // Returns the host's own list, not a copy, so changes made through either side are shared.
        return getServiceActivity().arrayList;
    }

    /**
     * Returns true at the first selected id found among the service's parent ids. For example,
     * parents [A,B] with selected [C,B] give true on the second entry; an empty selection gives
     * false.
     */
    @Override
    public boolean isParentExist(Service service) {
        List<String> parentIdslist = service.getParentids();
        for (int i = 0; i < getServiceActivity().arrayList.size(); i++) {
            if (parentIdslist.contains(getServiceActivity().arrayList.get(i)))
                return true;
        }
        return false;
    }

    /**
     * Returning true means the increase is blocked, and a toast has already been shown. There are
     * two caps: 5 units per add-on, and the total quantity of its parent services in the cart for
     * the same category.
     */
    @Override
    public boolean maxAddon(Service service) {
        int addOnQuantity = service.getQuantity();
        if (addOnQuantity >= 5) {
            Dialogs.showToast(getContext(), "Maximum limit reached for this Add-On");
            return true;
        }
        /*Set parent quantity = Sum of quantity of all parent services from cart*/
        int sum = 0;
        List<Service> parentServices = new ArrayList<>();

        List<Service> cartServices = Cart.getServicesAsList(service.getCatId());
        // The inner break counts a cart service once even if its id appears twice in the parent
        // ids.
        for (Service cartService : cartServices) {
            for (String parentId : service.getParentids()) {
                if (!TextUtils.isEmpty(parentId) && parentId.equals(cartService.getId())) {
                    parentServices.add(cartService);
                    break;
                }
            }
        }
        for (Service parentService : parentServices) {
            sum += parentService.getQuantity();
        }
        // For example, parents A at 2 and B at 1 give a sum of 3, so an add-on at quantity 3 is
        // blocked and one at 2 may grow. With no parent in the cart the sum is 0, so any quantity
        // is blocked.
        if (addOnQuantity >= sum) {
            Dialogs.showToast(getContext(), "Maximum limit reached for this Add-On. You can increase parent service quantity to increase the quantity of this Add-On");
            return true;
        }
        return false;
    }

    /**
     * Routes by endpoint. Deep links are handled only after a product load, once the lists have
     * been replaced; other endpoints reach only the base class.
     */
    @Override
    public void onApiResult(String endpoint, String json, String method, Object extraData) {
        super.onApiResult(endpoint, json, method, extraData);
        if (endpoint.equalsIgnoreCase("/services/filter/data")) {
            handleApiResponse(json, endpoint, true);
        } else if (endpoint.equalsIgnoreCase("/userapi/products")) {
            handleApiResponse(json, endpoint, false);
            handleDeepLink();
        }
    }

    @Override
    public void onClickService(Service service) {
        getServiceDetails(service, false);
    }

    @Override
    public void onClickUpgradeAndAddOn(Service service) {
        // Guards against a detached fragment or a missing row before the sheet is built.
        if (getContext() == null || service == null) {
            return;
        }
        // The sheet reads the same shared service list; services opened from it show details with
        // the add button hidden.
        new AddOnSheet(getContext(), service, new AddOnSheet.Callback() {
            @Override
            public List<Service> getServices() {
                return ServicesFragment.this.getServices();
            }

            @Override
            public void onClickService(Service service) {
                getServiceDetails(service, true);
            }

            @Override
            public void refresh() {
                refreshServicesAndCart();
            }
        }).show();
    }

    @Override
    public void onClickVideoTutorial(Service service) {
        Intent intent = new Intent(getContext(), YoutubePlayerActivity.class);
        intent.putExtra("VIDEO_ID", service.getVideoId());
        getContext().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subCategory = getArguments().getParcelable(SUB_CATEGORY);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDecreaseParentService(Service parentService) {
        // Heading rows carry no cart children, so they are skipped.
        if (parentService.getIsHeading()) {
            return;
        }
        List<Service> childServices = Cart.getInstance().getChildServices(parentService);
        for (Service service : childServices) {
            // For each child in the cart linked to this parent, the total quantity of its cart
            // parents is recomputed. If the child now exceeds that total, it drops by exactly one
            // per call. For example, parents total 2 and child 3 gives child 2.
            if (service.getParentids().contains(parentService.getId())) {
                int sum = 0;
                List<Service> parentServices = Cart.getInstance().getParentServices(service);
                for (Service parent : parentServices) {
                    sum += parent.getQuantity();
                }
                if (service.getQuantity() > sum) {
                    service.setQuantity(service.getQuantity() - 1);
                    // One selected product entry is removed only while more than one remains, so
                    // the child keeps at least one.
                    if (Integer.valueOf(service.getSelectedProducts().size()) > 1) {
                        service.removeFromSelectedProductList();
                    }
                    // At zero the child leaves the cart; otherwise it is re-added so the cart
                    // stores the new quantity.
                    if (service.getQuantity() <= 0) {
                        Cart.getInstance().removeService(service);
                    } else {
                        Cart.getInstance().addService(getContext(), service);
                    }
                    refreshServicesAndCart();
                }
            }
        }
    }

    @Override
    public void onRemoveService(Service parentService) {
        refreshServicesAndCart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // An empty result array, as from a cancelled request, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareService();
                } else {
                    // Permission Denied
                    Utility.getAppDialog(getContext(), "You must grant storage permissions to proceed !").show();
                    mShareBitmap = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequireParentServiceInCart(Service service) {
        // Opens the same add-on sheet as onClickUpgradeAndAddOn but without its null checks, so
        // the user can pick the parent service the add-on needs.
        new AddOnSheet(getContext(), service, new AddOnSheet.Callback() {
            @Override
            public List<Service> getServices() {
                return ServicesFragment.this.getServices();
            }

            @Override
            public void onClickService(Service service) {
                getServiceDetails(service, true);
            }

            @Override
            public void refresh() {
                refreshServicesAndCart();
            }
        }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs on every resume so cart changes made on other screens, such as details, show in
        // the list.
        refreshServicesAndCart();
    }

    @Override
    public void onShare(Bitmap bitmap) {
        mShareBitmap = bitmap;
        processStoragePermission();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mView must be set before the init calls, because findViewById reads it.
        mView = view;
        initHeadings();
        initServices();
        // Fetches only on the first successful load; later view recreations reuse the lists still
        // held by the fragment.
        if (!isLoaded)
            fetchServices(0, "", "0");
    }

    public void processStoragePermission() {
        // Runtime permission checks apply from API 23; earlier versions share straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                shareService();
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);
            }
        } else {
            shareService();
        }
    }

    /**
     * The adapter re-marks rows against the host's selection, then the host rebuilds its cart
     * view. Failures, such as running while detached or before views exist, are logged and
     * ignored.
     */
    public void refreshServicesAndCart() {
        try {
            servicesAdapter.validateAlreadySelected(getServiceActivity());
            getServiceActivity().setCart();
        } catch (Exception ex) {
            Log.exception(ex);
        }
    }

    @Override
    public void removeService(Service service) {
        getServiceActivity().removeRecord(service);
    }

    /**
     * Only stores the values; they take effect on the next fetchServices call, and passing null
     * returns to the product endpoint.
     */
    public void setFilterData(String[] filterData, String catId) {
        this.filterData = filterData;
        this.catId = catId;
    }

    /**
     * Returns true at most once per deep link: a match sets the dialog-shown flag, clears
     * isDeepLinked and sets goHome, so later rows get false. Any exception, such as a null linked
     * id, is swallowed and gives false.
     */
    @Override
    public boolean showServiceDetailsOnDeepLink(Service service) {
        try {
            ServicesActivity servicesActivity = getServiceActivity();
            if (servicesActivity.isDeepLinked && !servicesActivity.deepLinkedServiceDialogShown && (!"null".equals(servicesActivity.deepLinkedServiceId) || servicesActivity.deepLinkedServiceId != null)) {
                if (servicesActivity.deepLinkedServiceId.equalsIgnoreCase(service.getId())) {
                    servicesActivity.deepLinkedServiceDialogShown = true;
                    servicesActivity.isDeepLinked = false;
                    servicesActivity.goHome = true;
                    return true;
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }
}
