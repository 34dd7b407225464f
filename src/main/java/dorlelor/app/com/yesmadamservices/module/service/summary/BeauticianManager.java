/*
 * Loads the service providers for the cart's category from a POST endpoint, shows them in a
 * horizontal list and keeps one of them selected. The constructor wires views from the host
 * activity and attaches the adapter, which reads the list back through getBeauticians. It then
 * sends the request at once. onApiResult fills the shared list, picks the initial selection,
 * toggles the rating label, cashback headings and recommended services, and reports the chosen
 * provider to the callback. Taps come back from the adapter into onClickBeautician, which moves
 * the selection, stores the chosen service type in preferences and may show a price-change dialog.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.slots.Objectslot;
import dorlelor.app.com.yesmadamservices.module.service.slots.ServiceProviderApi;
import dorlelor.app.com.yesmadamservices.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Implements all three callbacks, so one object handles the network result, supplies data to the
 * adapter and receives events from the recommended-services manager.
 */
public class BeauticianManager implements Api.Callback, BeauticiansAdapter.Callback, RecommendedServicesManager.Callback {

    private final Activity activity;
    private final Callback callback;
    private final AppCompatTextView vCashbackHeading1;
    private final View vCashbackContainer;
    private final AppCompatTextView vCashbackHeading2;
    private final AppCompatTextView vRatingLabel;
    private final View vRatingLabelBackground;
    private final BeauticiansAdapter beauticiansAdapter;
    /**
     * Provider id to preselect when the list arrives. If it is empty or matches no provider, the
     * first provider is selected instead.
     */
    private final String mAlreadySelectedSpId;
    /**
     * Shared with the adapter through getBeauticians. It stays null until first accessed or until
     * a response arrives, and onApiResult replaces it as a whole.
     */
    private List<Objectslot> beauticians;

    // Rating is shown only if atleast one SP has rating greater than zero
    private boolean showRating;
    private RecommendedServicesManager recommendedServicesManager;
    /**
     * Set inside onClickBeautician to the item that was selected before the tap took effect. It is
     * compared against the tapped item to choose a dialog.
     */
    private Objectslot previouslySelectedBeautician;

    /**
     * Private; callers go through init. Construction also starts the network request.
     */
    private BeauticianManager(Activity activity, String alreadySelectedSpId, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.mAlreadySelectedSpId = alreadySelectedSpId;

        vCashbackContainer = findViewById(R.id.vCashbackContainer);
        // Cashback and rating views start hidden, and the response decides whether they appear.
        vCashbackContainer.setVisibility(View.GONE);

        vCashbackHeading1 = findViewById(R.id.vHeading1);
        vCashbackHeading2 = findViewById(R.id.vHeading2);

        vRatingLabel = findViewById(R.id.vRatingLabel);
        vRatingLabel.setVisibility(View.GONE);

        vRatingLabelBackground = findViewById(R.id.vRatingLabelBackground);
        vRatingLabelBackground.setVisibility(View.GONE);

        RecyclerView view = findViewById(R.id.vBeauticians);

        // Both animations are loaded once and reused on every scroll event.
        Animation animFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        Animation animFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any failure here is only logged, so a scroll event never propagates an
                // exception.
                try {
                    // Rating label is visible only while the first item is on screen
                    if (showRating) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int pos = layoutManager.findFirstVisibleItemPosition();
                        // If the first item is scrolled out, fade the label out
                        if (pos >= 1) {
                            // The animation runs only on a change of state, so repeated onScrolled
                            // calls do not restart it.
                            if (vRatingLabel.getVisibility() == View.VISIBLE) {
                                vRatingLabel.startAnimation(animFadeOut);
                            }
                            // INVISIBLE rather than GONE keeps the layout stable and is the state
                            // the else branch checks to fade the label back in. GONE is used only
                            // when enableRatingLabel turns rating off.
                            vRatingLabel.setVisibility(View.INVISIBLE);
                        } else {
                            if (vRatingLabel.getVisibility() == View.INVISIBLE) {
                                vRatingLabel.startAnimation(animFadeIn);
                            }
                            vRatingLabel.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        });

        view.addItemDecoration(new SpacesItemDecoration(20).applySpaceOnStart().horizontal());

        // The adapter pulls data from this object. Before any response, getBeauticians returns an
        // empty list, so the adapter starts with zero rows.
        beauticiansAdapter = new BeauticiansAdapter(this);
        view.setAdapter(beauticiansAdapter);

        // Recommended services exist only under SummaryActivity. Elsewhere this field stays null,
        // and every later use checks for null.
        if (activity instanceof SummaryActivity)
            recommendedServicesManager = RecommendedServicesManager.init(activity, this);

        // The request goes out from the constructor, so init both builds the UI and starts
        // loading.
        fetchBeauticians();
    }

    private void callApiByPost(String url, HashMap<String, Object> params) {
        // A fresh Api is created per call, and results come back to onApiResult, which matches on
        // this same path string.
        Api api = new Api();
        api.post(url, params, this);
    }

    /**
     * Keeps the flag read by the scroll listener and the adapter in step with the label and its
     * background.
     */
    private void enableRatingLabel(boolean b) {
        if (b) {
            showRating = true;
            vRatingLabel.setVisibility(View.VISIBLE);
            vRatingLabelBackground.setVisibility(View.VISIBLE);
        } else {
            showRating = false;
            vRatingLabel.setVisibility(View.GONE);
            vRatingLabelBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request from the basic params plus category, hub, stored mobile number and two
     * arrays with one entry per cart service.
     */
    private void fetchBeauticians() {
        // The mobile number defaults to an empty string when none is stored.
        String mobile = PreferenceHandler.readString(getContext(), "mobile", "");
        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        params.put("categoryId", callback.getCategoryId());
        JSONArray array = new JSONArray();
        JSONArray subCatId = new JSONArray();
        List<Service> services = Cart.getServicesAsList(getCategoryId());
        for (Service s : services) {
            // A service whose id getters throw is skipped without stopping the loop.
            try {
                array.put(s.getMainSubCategoryId());
                subCatId.put(s.getSubCatId());

            } catch (Exception ex) {
            }
        }
        params.put("mainSubCategoryIds", array);
        params.put("subCategoryIds", subCatId);
        params.put("mobileNumber", mobile);
        params.put("hubId", callback.getHubId());

        // The loader is turned off in onApiResult, both on an empty status and after this
        // endpoint's result is handled.
        callback.onLoader(true);
        callApiByPost("/userapi/serviceType", params);
    }

    private Context getContext() {
        return this.getActivity();
    }

    public static BeauticianManager init(Activity activity, String alreadySelectedSpId, Callback callback) {
        BeauticianManager mgr = new BeauticianManager(activity, alreadySelectedSpId, callback);
        return mgr;
    }

    private void showAlert(String content) {
        Utility.getAppDialog(getActivity(), content)
                .setMessageGravity(Gravity.LEFT)
                .setIsHtml(true)
                .show();
    }

    /**
     * Looks up views in the activity's content, so the activity layout must contain every id used
     * by the constructor.
     */
    public <T extends View> T findViewById(@IdRes int resId) {
        return this.activity.findViewById(resId);
    }

    public Context getActivity() {
        return activity;
    }

    @Override
    public List<Objectslot> getBeauticians() {
        // Creating the list lazily gives the adapter a valid empty list before any response, or
        // after a response that carries no list.
        if (beauticians == null)
            this.beauticians = new ArrayList<>();
        return this.beauticians;
    }

    @Override
    public String getCategoryId() {
        return callback.getCategoryId();
    }

    @Override
    public boolean isShowRating() {
        return showRating;
    }

    @Override
    public void onApiResult(String apiName, String statusCode, String result, Object obj) {

        // The statusCode argument carries the JSON body, since it is what Gson parses below. An
        // empty value is treated as no server response.
        if (TextUtils.isEmpty(statusCode)) {
            Dialogs.showToast(getActivity(), "Servers may be temporarily down. Please try after some time");
            callback.onLoader(false);
            return;
        }

        if (apiName.equalsIgnoreCase("/userapi/serviceType")) {
            try {
                ServiceProviderApi api = new Gson().fromJson(statusCode, ServiceProviderApi.class);

                if (api.getStatus().equalsIgnoreCase("success")) {
                    List<Objectslot> list = api.getObjectslot();
                    // The list is assigned even when null; getBeauticians then substitutes an
                    // empty list.
                    this.beauticians = list;
                    Objectslot previouslySelected = null;
                    if (list != null && !list.isEmpty()) {
                        // This local flag shadows the field. The field is set only through
                        // enableRatingLabel below.
                        boolean showRating = false;
                        Iterator<Objectslot> iterator = list.iterator();
                        // A single pass does two jobs. Any rating above zero turns rating on, and
                        // an id equal to the preselected one is recorded; if several match, the
                        // last one wins. For example, ratings 0, 0, 3 turn rating on.
                        while (iterator.hasNext()) {
                            Objectslot obj1 = iterator.next();
                            int rating = obj1.getRating();
                            if (rating > 0)
                                showRating = true;

                            String spId = obj1.getId();
                            if (!TextUtils.isEmpty(mAlreadySelectedSpId) && spId.equals(mAlreadySelectedSpId)) {
                                previouslySelected = obj1;
                            }
                        }

                        enableRatingLabel(showRating);

                        // Select the already selected SP
                        if (previouslySelected != null) {
                            previouslySelected.setSelected(true);
                            // INITIAL_SERVICE_TYPE records the service type code of the initial
                            // selection. onClickBeautician overwrites it on every tap.
                            PreferenceHandler.writeString(getContext(), "INITIAL_SERVICE_TYPE", previouslySelected.getServiceTypeCode());
                        } else {
                            list.get(0).setSelected(true);
                            PreferenceHandler.writeString(getContext(), "INITIAL_SERVICE_TYPE", list.get(0).getServiceTypeCode());
                        }
                        beauticiansAdapter.notifyDataSetChanged();
                        // The same list instance is also exposed through a static field.
                        Constants.objectslot = list;

                        // The callback always receives the same item that was marked selected
                        // above.
                        if (previouslySelected != null)
                            callback.onBeauticianFound(previouslySelected);
                        else
                            callback.onBeauticianFound(list.get(0));

                    } else {
                        // For an empty or missing list, rating is hidden, nothing is selected and
                        // the callback is not told about any provider.
                        enableRatingLabel(false);
                    }

                    // Additional data controls both the cashback banner and the recommended
                    // services. Without it, both are hidden.
                    if (api.getAdditionalData() != null) {
                        if (api.getAdditionalData().isExclusiveCashbackActive()) {
                            String h1 = api.getAdditionalData().getHeading1();
                            String h2 = api.getAdditionalData().getHeading2();
                            // Each heading is hidden on its own when empty. The container is shown
                            // whenever cashback is active, even if both headings are empty.
                            if (TextUtils.isEmpty(h1))
                                vCashbackHeading1.setVisibility(View.GONE);
                            else {
                                vCashbackHeading1.setText(h1);
                                vCashbackHeading1.setVisibility(View.VISIBLE);
                            }

                            if (TextUtils.isEmpty(h2))
                                vCashbackHeading2.setVisibility(View.GONE);
                            else {
                                vCashbackHeading2.setText(h2);
                                vCashbackHeading2.setVisibility(View.VISIBLE);
                            }

                            vCashbackContainer.setVisibility(View.VISIBLE);
                        } else {
                            vCashbackContainer.setVisibility(View.GONE);
                        }

                        if (api.getAdditionalData().getRecommandedServices().isEmpty()) {
                            if (recommendedServicesManager != null)
                                recommendedServicesManager.enableRecommendedServices(false);
                        } else {
                            // Show recommended services
                            if (recommendedServicesManager != null) {
                                recommendedServicesManager.setRecommendedServices(api.getAdditionalData().getRecommandedServices());
                                recommendedServicesManager.enableRecommendedServices(true);
                            }
                        }
                    } else {
                        vCashbackContainer.setVisibility(View.GONE);
                        if (recommendedServicesManager != null)
                            recommendedServicesManager.enableRecommendedServices(false);
                    }

                } else {
                    // For a non-success status, the server's message is shown in a dialog and the
                    // list shown so far stays as it was.
                    enableRatingLabel(false);
                    Utility.getAppDialog(getContext(), api.getMessage()).show();
                }
            } catch (Exception ex) {
                // Parsing or UI errors are logged and rating is hidden. The loader is still
                // cleared below.
                Log.exception(ex);
                enableRatingLabel(false);
            }
            // Runs after both the success and failure paths of this endpoint.
            callback.onLoader(false);
        }
    }

    @Override
    public void onClickBeautician(Objectslot beautician) {
        try {
            // The tapped provider's code is stored before the selection is moved.
            PreferenceHandler.writeString(getContext(), "INITIAL_SERVICE_TYPE", beautician.getServiceTypeCode());
            List<Objectslot> beauticians = this.getBeauticians();
            // Clears every selection flag and sets only the item whose id matches the tap. It also
            // remembers whichever item was selected before; tapping the selected provider makes
            // both the same item.
            for (Objectslot objectslot : beauticians) {

                if (objectslot.isSelected()) {
                    previouslySelectedBeautician = objectslot;
                }

                objectslot.setSelected(false);
                if (objectslot.getId().equals(beautician.getId())) {
                    objectslot.setSelected(true);
                }
            }
            beauticiansAdapter.notifyDataSetChanged();


            String serviceCode = beautician.getServiceTypeCode();
            Integer.valueOf(beautician.getPerMinCharge());
            String serviceid = beautician.getServiceTypeId();
            boolean isService = beautician.getIsService();

            // Writes the same preference keys the adapter writes when it binds a selected row.
            PreferenceHandler.writeString(getContext(), "servicerating", serviceCode);
            PreferenceHandler.writeString(getContext(), "servicecode", serviceCode);
            PreferenceHandler.writeString(getContext(), "servicetype", beautician.getServiceTypeCode());
            PreferenceHandler.writeString(getContext(), "serviceid", serviceid);
            PreferenceHandler.writeBoolean(getContext(), "isservice", isService);


            // Service type codes are compared as integers to choose a message. A non-numeric code
            // throws, the catch below logs it, and no dialog appears.
            int intCurrentId = Integer.parseInt(beautician.getServiceTypeCode());
            int intPreviousId = Integer.parseInt(previouslySelectedBeautician.getServiceTypeCode());
            String payString = "";

            // The callback returns a price difference and only its size is shown. For example,
            // -150 and 150 both produce the "pay 150 extra" line, while 0 adds nothing.
            int diff = callback.onChangeBeautician(beautician);
            int absDiff = Math.abs(diff);

            if (absDiff > 0) {
                payString = "<br>You have to pay <b>" + getContext().getString(R.string.rs_symbol) + absDiff + " </b>extra.";
            }

            // Branch order: a higher code, then a lower code, then equal codes that are zero, then
            // equal non-zero codes. The last case is handled like the higher-code case.
            if (intCurrentId > intPreviousId) {
                if (!beautician.getIsService()) {
                    String contentChanged = "Premium Service Provider charges_Team Glow Studio will try their best to send the selected service provider as per the availability of the slots of the service provider.<br>Premium Service Provider charges of <b>Rs. " + beautician.getPerMinCharge() + "/min </b>will be applicable for this Expert." + payString + "<br><br><b><u>Features of Premium Service Provider</u></b><br><br> 7 star rated premium service provider.<br><br><b>Enjoy your pampering session with premium service provider</b><br><br>Do you want to proceed?";
                    // The dialog appears only when the tapped provider differs from the previous
                    // one, so tapping the current selection shows nothing.
                    if (Integer.parseInt(previouslySelectedBeautician.getId()) != (Integer.parseInt(beautician.getId()))) {
                        showAlert(contentChanged);
                    }
                } else {
                    // For a provider with getIsService true and no price difference, no dialog is
                    // shown.
                    if (absDiff < 1) {
                        return;
                    }

                    String contentChanged = "Premium Service Provider charges_Premium Service Provider charges of <b>Rs. " + beautician.getPerMinCharge() + "/min </b>will be applicable for this Expert." + payString + "<br><br><b><u>Features of Premium Service Provider</u></b><br><br> 7 star rated premium service provider.<br><br><b>Enjoy your pampering session with premium service provider</b><br><br>Do you want to proceed?";
                    if (Integer.parseInt(previouslySelectedBeautician.getId()) != (Integer.parseInt(beautician.getId()))) {
                        showAlert(contentChanged);
                    }
                }
            } else if (Integer.parseInt(beautician.getServiceTypeCode()) < Integer.parseInt(previouslySelectedBeautician.getServiceTypeCode())) {
                if (!beautician.getIsService()) {
                    if (Integer.parseInt(previouslySelectedBeautician.getId()) != (Integer.parseInt(beautician.getId()))) {
                        Utility.getAppDialog(getActivity(), "Team Glow Studio will try their best to send the selected service provider as per the availability of the slots of the service provider.").show();
                    }
                }
            } else if (Integer.parseInt(beautician.getServiceTypeCode()) == 0) {
                if (Integer.parseInt(previouslySelectedBeautician.getId()) != Integer.parseInt(beautician.getId())) {
                    if (!beautician.getIsService()) {
                        Utility.getAppDialog(getActivity(), "Team Glow Studio will try their best to send the selected service provider as per the availability of the slots of the service provider.").show();
                    }
                }
            } else {
                if (!beautician.getIsService()) {
                    String contentChanged = "Premium Service Provider charges_Team Glow Studio will try their best to send the selected service provider as per the availability of the slots of the service provider.<br>Premium Service Provider charges of <b>Rs. " + beautician.getPerMinCharge() + "/min </b>will be applicable for this Expert." + payString + "<br><br><b><u>Features of Premium Service Provider</u></b><br><br> 7 star rated premium service provider.<br><br><b>Enjoy your pampering session with premium service provider</b><br><br>Do you want to proceed?";
                    if (Integer.parseInt(previouslySelectedBeautician.getId()) != (Integer.parseInt(beautician.getId()))) {
                        showAlert(contentChanged);
                    }
                } else {
                    if (absDiff < 1) {
                        return;
                    }

                    String contentChanged = "Premium Service Provider charges_Premium Service Provider charges of <b>Rs. " + beautician.getPerMinCharge() + "/min </b>will be applicable for this Expert." + payString + "<br><br><b><u>Features of Premium Service Provider</u></b><br><br> 7 star rated premium service provider.<br><br><b>Enjoy your pampering session with premium service provider</b><br><br>Do you want to proceed?";

                    if (Integer.parseInt(previouslySelectedBeautician.getId()) != (Integer.parseInt(beautician.getId()))) {
                        showAlert(contentChanged);
                    }
                }
            }

        } catch (Exception ex) {
            Log.exception(ex);
        }
    }

    @Override
    public void refresh() {
        callback.refresh();
    }

    public void refreshRecommendedServices() {
        // Does nothing outside SummaryActivity, where no recommended-services manager exists.
        if (recommendedServicesManager != null)
            recommendedServicesManager.refresh();
    }

    /**
     * Implemented by the host screen. It supplies the hub and category ids, receives the selected
     * provider and loader state, and prices a change of provider.
     */
    public interface Callback {
        String getHubId();

        String getCategoryId();

        void onBeauticianFound(Objectslot o);

        void refresh();

        void onLoader(boolean showLoader);

        /**
         * Returns the price difference for switching to this provider. Only its absolute value is
         * shown to the user.
         */
        int onChangeBeautician(Objectslot beautician);
    }
}
