/*
 * Shows the packages of one subcategory as a list inside ServicesActivity and lets the user add,
 * remove and open them. The subcategory arrives as a fragment argument. On first load,
 * onViewCreated builds the adapter and posts a packages request. Its response is turned into
 * Service rows, each seeded with the first option of every package service, and those entries are
 * registered with the host activity. Cart state lives in the host: the adapter callbacks forward
 * every add, remove, price and lookup to it, and syncWithCart re-marks selected rows after each
 * response and on resume. The host must be a ServicesActivity, since both getActivity() and the
 * attached context are cast to it.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EdgeEffect;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SimpleDividerItemDecoration;
import dorlelor.app.com.yesmadamservices.module.service.Package.Objectpackage;
import dorlelor.app.com.yesmadamservices.module.service.Package.PackageList;
import dorlelor.app.com.yesmadamservices.module.service.Package.PackageService;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.module.service.services.SubCategory;
import dorlelor.app.com.yesmadamservices.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.utitlity.recyclerview_helper.EndlessRecyclerOnScrollListener;

public class PackageFragment extends BaseFragment implements Api.Callback, PackageAdapter.Callback {

    /**
     * Bundle key for the SubCategory parcel that newInstance writes and onCreate reads back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * Request code checked in onActivityResult; a RESULT_OK for it resets the list and reloads
     * from the first page.
     */
    private static final int STOCK_REQUEST_CODE = 13;
    /**
     * Turned false by getPackages when homeVisit is "1", and back to true as soon as any packages
     * response arrives.
     */
    protected Boolean searchValid = true;
    /**
     * Holds the packageMappingList array of the latest response; the same array is also stored in
     * Constants.jsonArray.
     */
    JSONArray jsonArray;
    RecyclerView recyclerView;
    TextView text_itemscount;
    LinearLayout ll_next;
    HashMap<String, Service> mselectedHashMap;
    private SubCategory objecttab;
    /**
     * Backing list handed to the adapter; it is emptied when page start 0 is requested and
     * appended to by each response.
     */
    private List<Service> packages;
    private int themeColor;
    private EndlessRecyclerOnScrollListener recyclerOnScrollListener;
    private PackageAdapter packagesAdapter;
    private TextView noProduct;
    /**
     * Set after the first response that yields at least one package; while true, a recreated view
     * reuses packages instead of fetching again.
     */
    private boolean isLoaded = false;
    private boolean eof = false;
    private LinearLayoutManager layoutManager;
    private Context mcontext;
    private String searchKeyword;
    private LinearLayout ll_pricelayout;
    private ArrayList<String> wareHouseAddress;

    public PackageFragment() {
    }

    /**
     * Packs the subcategory and theme colour into the fragment arguments; onCreate reads the
     * subcategory back under ARG_COLUMN_COUNT.
     */
    @SuppressWarnings("unused")
    public static PackageFragment newInstance(final SubCategory wareHouseServices, final int themeColor) {
        final PackageFragment wareHouseServicesProductFragment = new PackageFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_COLUMN_COUNT, wareHouseServices);
        args.putInt("themeColor", themeColor);
        wareHouseServicesProductFragment.setArguments(args);
        return wareHouseServicesProductFragment;
    }

    /**
     * Paints the price bar, then on API 21 and above tries to swap the top and bottom edge-glow
     * objects through reflection so the overscroll glow takes the colour; any reflection failure
     * is logged and leaves the price bar colour in place.
     */
    private void changeThemeColor(final int themeColor) {
        ll_pricelayout.setBackgroundColor(themeColor);

        if (Build.VERSION.SDK_INT >= 21) {

            EdgeEffect leftEdge = new EdgeEffect(getActivity());
            leftEdge.setColor(themeColor);
            EdgeEffect topEdge = new EdgeEffect(getActivity());
            topEdge.setColor(themeColor);

            try {
                Field leftEdgeField = AbsListView.class.getDeclaredField("mEdgeGlowTop");
                leftEdgeField.setAccessible(true);
                leftEdgeField.set(recyclerView, leftEdge);

                Field rightEdgeField = AbsListView.class.getDeclaredField("mEdgeGlowBottom");
                rightEdgeField.setAccessible(true);
                rightEdgeField.set(recyclerView, topEdge);
            } catch (Exception e) {
                Log.exception(e);
            }

        }
    }

    private ServicesActivity getServiceActivity() {
        return ((ServicesActivity) getActivity());
    }

    /**
     * Opens ServiceDetailsActivity with the tapped package and the whole converted list;
     * CATEGORY_ID is attached only when the host's categoryId is exactly "15".
     */
    private void getServiceDetails(final Service service) {
        final Intent intent = new Intent(getContext(), ServiceDetailsActivity.class);
        intent.putExtra("SERVICES", getValidatedPackages());
        intent.putExtra("SERVICE", service);
        final ServicesActivity context = getServiceActivity();
        if (context != null) {
            if (context.categoryId != null && context.categoryId.equals("15")) {
                intent.putExtra("CATEGORY_ID", context.categoryId);
            }
        }
        startActivity(intent);
    }

    /**
     * Builds the list for the details screen: the host activity converts each adapter package,
     * packages it returns null for are dropped, and a selected package passes isSelected to its
     * converted copy (an unselected one keeps whatever the conversion set).
     */
    private ArrayList<Service> getValidatedPackages() {
        final ArrayList<Service> services = new ArrayList<>();
        for (Service service : packagesAdapter.getPackages()) {
            Service convertedService = convertPackageToService(service);
            if (convertedService == null) continue;
            if (service.isSelected) convertedService.isSelected = true;
            services.add(convertedService);
        }
        return services;
    }

    /**
     * Creates empty collections for the packages, the selection map and the address list.
     */
    private void initializeValues() {
        packages = new ArrayList<>();
        mselectedHashMap = new HashMap<>();
        wareHouseAddress = new ArrayList<>();
    }

    /**
     * Adding from the list always starts at quantity 1 and calls addDuplicateServiceProduct before
     * the host stores the package under its id.
     */
    @Override
    public void addPackage(final Service service) {
        service.setQuantity(1);
        service.addDuplicateServiceProduct();
        getServiceActivity().addPackage(service.getId(), service);
    }

    @Override
    public void addPackageService(final Service service) {
        getServiceActivity().addPackageService(service.getPackageServiceID(), service);
    }

    @Override
    public Service convertPackageToService(Service p) {
        return getServiceActivity().convertPackageToService(p);
    }

    @Override
    public int getPackageTotalPrice(final Service service) {
        return getServiceActivity().getPackageTotalPrice(service);
    }

    /**
     * Requests packages for the current subcategory. Only the category and subcategory ids are
     * sent besides the basic params, so start and keyword affect local state only. With start 0
     * the list is emptied and redrawn before the call, so the response rebuilds it from scratch; a
     * null homeVisit throws and is logged without sending the request.
     */
    public void getPackages(final int start, final String keyword, final String homeVisit) {
        this.searchKeyword = keyword;
        try {
            if (homeVisit.equalsIgnoreCase("1"))
                searchValid = false;
            final HashMap<String, Object> params = ApiHelper.getBasicParams(getActivity());
            params.put("category_id", objecttab.getCatId());
            params.put("subCategoryId", objecttab.getId());
            // Any exception while clearing is ignored so the request is still sent.
            try {
                if (start == 0) {
                    if (packages != null) {
                        packages.clear();
                    }
                    packagesAdapter.notifyDataSetChanged();
                }
            } catch (final Exception e) {
            }
            if (start == 0) {
                eof = false;
            }

            // onApiResult picks out the reply by this same path string.
            callApiByPost("/userapi/packages", params);
        } catch (final Exception e) {
            Log.exception(e);
        }

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_services;
    }

    @Override
    public boolean isPackageExists(final Service p) {
        return getServiceActivity().isPackageExists(p.getId());
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    /**
     * A RESULT_OK for STOCK_REQUEST_CODE replaces both collections with empty ones, hides the next
     * bar, clears the adapter and reloads the first page; other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == STOCK_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                packages = new ArrayList<>();
                mselectedHashMap = new HashMap<>();
                ll_next.setVisibility(View.GONE);
                packagesAdapter.update(packages);
                getPackages(0, "", "0");
            }
        }
    }

    @Override
    public void onApiResult(final String request, final String response, final String dataParams, final Object extra) {
        super.onApiResult(request, response, dataParams, extra);
        if (request.equalsIgnoreCase("/userapi/packages")) {
                try {
                    showLoader(false);
                    JSONObject res = new JSONObject(response);
                    String msg = res.optString("message");
                    String status = res.optString("status");
                    searchValid = true;
                    if (status.equalsIgnoreCase("success")) {
                        String object = res.optString("object");
                        final JSONObject objectJSonObject = new JSONObject(object);
                        jsonArray = new JSONArray();

                        // The raw mapping array is kept both here and in Constants.jsonArray; the
                        // Gson model below is read from the same object string.
                        Constants.jsonArray = jsonArray = objectJSonObject.getJSONArray("packageMappingList");
                        Objectpackage objPackage = new Gson().fromJson(object, Objectpackage.class);
                        // Relies on the attached context being a ServicesActivity; each package
                        // service is registered with it as it is read.
                        ServicesActivity activity=((ServicesActivity)mcontext);
                        List<PackageList> productList = objPackage.getPackageList();
                        if (productList != null) {
                            for (int index = 0; index < productList.size(); index++) {
                                final Service p = new Service();
                                p.setId(productList.get(index).getId());
                                p.setCatId(productList.get(index).getCatId());
                                p.setName(productList.get(index).getName());
                                p.setFinalTotalCost(productList.get(index).getFinalTotalCost());
                                p.setApproxTime(productList.get(index).getApproxTime());
                                p.setShortDesc(productList.get(index).getShortDesc());
                                p.setStatus(productList.get(index).getStatus());
                                p.setPackageServices(productList.get(index).getPackageServices());
                                p.setIs_description(productList.get(index).getIs_description());
                                p.setShortDescList(productList.get(index).getShortDescList());
                                // Maps each package service id to the id of its first option,
                                // which is taken as the default choice. Example: service s1 with
                                // options [o1, o2] and s2 with [o3] give {s1=o1, s2=o3}, and the
                                // host receives one Service per service priced at the cost of o1
                                // and of o3. A service with an empty option list throws and ends
                                // the whole parse.
                                HashMap<String, String> hashMap = new HashMap<>();
                                List<PackageService> packageServices = productList.get(index).getPackageServices();
                                for (int i = 0; i < packageServices.size(); i++) {
                                    String packageID = productList.get(index).getId();
                                    String packageServiceID = productList.get(index).getPackageServices().get(i).getId();
                                    String packageserviceOptionID = productList.get(index).getPackageServices().get(i).getPackageServiceOptions().get(0).getId();
                                    String totalPrice = productList.get(index).getPackageServices().get(i).getPackageServiceOptions().get(0).getCost();
                                    hashMap.put(packageServiceID, packageserviceOptionID);
                                    Service service = new Service();
                                    service.setPackageID(packageID);
                                    service.setPackageServiceID(packageServiceID);
                                    service.setPackageserviceOptionID(packageserviceOptionID);
                                    service.setTotalPackagesPrice(totalPrice);
                                    activity.addPackageService(packageServiceID, service);
                                }
                                // The total is requested only after all of this package's services
                                // are registered with the host.
                                String price=""+activity.getPackageTotalPrice(p);
                                p.setTotalNewPrice(price);
                                p.setRadioSelectedId(hashMap);
                                packages.add(p);
                            }
                        }
                        // Packages accumulate across responses unless page 0 cleared them, so this
                        // checks the whole list, not only this reply; an empty result clears the
                        // list and shows the no-data view.
                        if (packages != null && packages.size() > 0) {
                            packagesAdapter.update(packages);
                            isLoaded = true;
                            noDataFound(false);
                        } else {
                            if (packages != null) {
                                packages.clear();
                            }
                            packagesAdapter.notifyDataSetChanged();
                            noDataFound(true);
                        }
                    } else {
                        // On a non-success status, the server message is shown in a dialog on the
                        // attached context.
                        if (msg != null) {
                            Utility.getAppDialog(mcontext,msg).show();
                        }
                    }
                } catch (final Exception e) {
                    Log.exception(e);
                }
                // Runs whether or not parsing succeeded, so the selection marks follow the host's
                // cart after every reply.
                syncWithCart();
        }
    }

    @Override
    public void onClickService(final Service service) {
        getServiceDetails(service);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, objecttab stays null and the request in getPackages fails into its
        // catch.
        if (getArguments() != null) {
            objecttab = getArguments().getParcelable(ARG_COLUMN_COUNT);
            themeColor = R.color.maroon;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Re-applies the host's selections each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        syncWithCart();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The collections are created here, not in onCreate, and are kept when a recreated view
        // follows a loaded page.
        if (!isLoaded) {
            initializeValues();
        }
        // The mapping array is reset on every view creation, even when cached packages are reused.
        jsonArray = new JSONArray();
        ll_pricelayout = view.findViewById(R.id.ll_pricelayout);
        recyclerView = view.findViewById(R.id.list);
        noProduct = view.findViewById(R.id.noProduct);
        layoutManager = new LinearLayoutManager(mcontext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // A new adapter is made for each view; once data is loaded, it is refilled from packages
        // instead of being fetched again.
        packagesAdapter = new PackageAdapter(themeColor, this);
        recyclerView.setAdapter(packagesAdapter);
        if (!isLoaded) {
            getPackages(0, "", "0");
        } else {
            packagesAdapter.update(packages);
        }
        changeThemeColor(themeColor);

    }

    @Override
    public void refreshAt(final int position, final Service service) {
        refreshList(position, service);
    }

    /**
     * Passes the service as the change payload, so the adapter can do a partial bind of that row.
     */
    public void refreshList(final int position, final Service service) {
        packagesAdapter.notifyItemChanged(position, service);
    }

    @Override
    public void removePackage(final Service service) {
        getServiceActivity().removePackage(service);
    }

    @Override
    public void removePackageService(final Service p) {
        getServiceActivity().removePackage(p);
    }

    /**
     * Lets the adapter mark rows the host activity already holds; it needs the adapter, so it must
     * run after onViewCreated.
     */
    public void syncWithCart() {
        packagesAdapter.validateAlreadySelected((ServicesActivity) getActivity());
    }


}
