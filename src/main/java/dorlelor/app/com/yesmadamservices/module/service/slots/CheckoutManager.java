/*
 * Runs the checkout step of slot booking: the checkout button appears once a date and time are
 * chosen, and a tap is checked against the consultation flag and the cart's minimum service
 * minutes before the host's onClickCheckout is called. processCheckout then turns the cart for the
 * host's category into an order request and stores it in Constants.orderRequestParams.
 * securityCheckController adds blank payment fields and slot data to that same map and posts it to
 * the check-order endpoint. onApiResult handles the reply: on success the host's onCheckout runs
 * directly for consultations, and otherwise only after the health agreement is accepted.
 */
package dorlelor.app.com.yesmadamservices.module.service.slots;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.Appointment.AppointmentDate;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.HealthAgreementDialog;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.consultation.ConsultationActivity;
import dorlelor.app.com.yesmadamservices.module.service.services.ServiceProduct;
import dorlelor.app.com.yesmadamservices.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Serves as both the API callback for the check-order post and the click listener for the checkout
 * button.
 */
public class CheckoutManager implements Api.Callback, View.OnClickListener
{
    private final Activity activity;
    private final Callback callback;

    private final View vCheckoutContainer;
    private final View vCheckout;

    /**
     * Both selections are set only through setSlot; the click handler, processCheckout and
     * getBookingDateAndTime all need both to be non-null.
     */
    private AppointmentDate selectedDate;
    private SlotTimingApi.Slot.SlotTime   selectedTime;

    private CheckoutManager(Activity activity, Callback callback)
    {
        this.activity = activity;
        this.callback = callback;

        vCheckoutContainer = findViewById(R.id.vCheckoutContainer);
        vCheckoutContainer.setVisibility(View.GONE);
        vCheckout = findViewById(R.id.vCheckout);
        vCheckout.setOnClickListener(this);
    }

    /**
     * Shows the loader before posting; onApiResult turns it off for every reply.
     */
    private void callApiByPost(String path, HashMap<String, Object> params)
    {
        callback.onLoader(true);
        new Api().post(path, params, this);
    }

    private Context getContext()
    {
        return getActivity();
    }

    /**
     * Cart services for the host's category, keyed by id; iteration follows the LinkedHashMap's
     * insertion order, which decides which service supplies the category and charges.
     */
    private LinkedHashMap<String, Service> getStock()
    {
        return Cart.getServices(callback.getCategoryId());
    }

    public static CheckoutManager init(Activity activity, Callback callback)
    {
        return new CheckoutManager(activity, callback);
    }

    private void securityCheckController(){
        try{
            // This is the shared map itself, not a copy, so every put below changes
            // Constants.orderRequestParams; processCheckout must have filled it first.
            HashMap<String, Object> params = Constants.orderRequestParams;
            params.put("coupon_added","");
            params.put("payment_mode","");
            params.put("transportCharges","");
            params.put("couponDiscount", "");
            params.put("payment_source","");
            params.put("payment_status","");
            params.put("order_from","Android App");
            params.put("isWalletRedeem","");
            params.put("walletRedeemAmount","");
            params.put("additionalComment","");
            params.put("payment_source_id","");
            params.put("payment_source_txndate","");


            String servicecode =  PreferenceHandler.readString(getContext(), "servicecode", "0");
            PreferenceHandler.readString(getContext(), "servicetype", "0");
            String servicerating =  PreferenceHandler.readString(getContext(), "servicerating", "0");
            String serviceid =  PreferenceHandler.readString(getContext(), "serviceid", "");
            PreferenceHandler.readBoolean(getContext(), "primetme", false);
            PreferenceHandler.readBoolean(getContext(), "isservice", false);

            // Provider id and slot start hour come from preferences, and -1 is sent when none was
            // stored.
            int spId = PreferenceHandler.readInteger(getContext(), "SLOT_SID", -1);
            int slotHour = PreferenceHandler.readInteger(getContext(), "SLOT_HOUR", -1);

            params.put("serviceProviderRating", servicerating);
            params.put("service_type_code", servicecode);
            params.put("service_type_id", serviceid);
            params.put("slotStartHour", slotHour);
            params.put("spid", spId);

            callApiByPost("/userapi/check-order", params);
        }catch (Exception e){
            Log.exception(e);
        }
    }

    /**
     * Declining only shows a toast and never proceeds, so onCheckout runs only on agreement.
     */
    private void showHealthAgreement()
    {
        HealthAgreementDialog dialog = new HealthAgreementDialog(getContext(), new HealthAgreementDialog.Callback()
        {
            public void onAgree()
            {
                callback.onCheckout();
            }

            public void onDisagree()
            {
                Dialogs.showToast(getContext(), "You must agree to the COVID-19 health guidelines to proceed");
            }
        });
        dialog.show();
    }

    public <T extends View> T findViewById(int resId)
    {
        return getActivity().findViewById(resId);
    }

    public Activity getActivity()
    {
        return activity;
    }

    /**
     * Joins the date and slot with two spaces; setSlot must have supplied both values before this
     * is called.
     */
    public String getBookingDateAndTime()
    {
        return selectedDate.getDate() + " " + " " + selectedTime.getSlot();
    }

    @Override
    public void onApiResult(String path, final String result,String status, Object data)
    {
        // The loader is cleared first so every reply, including an empty one, ends the busy state.
        callback.onLoader(false);
        // An empty body is taken as a server outage and stops all further handling.
        if (TextUtils.isEmpty(result))
        {
            Dialogs.showToast(getActivity(), "Servers may be temporarily down. Please try after some time");
            return;
        }

        if(path.equalsIgnoreCase("/userapi/check-order")){
            if(result!= null){
                try {
                    JSONObject jObj = new JSONObject(result);
                    String message = jObj.optString("message");
                    String jsonStatus = jObj.optString("status");

                    if(jsonStatus.equalsIgnoreCase("success")){
                        // Consultation screens, marked by the IS_CONSULTATION intent extra, skip
                        // the health agreement.
                        if(getActivity()!=null && getActivity().getIntent()!=null &&
                                getActivity().getIntent().getBooleanExtra(ConsultationActivity.IS_CONSULTATION,false)){
                            callback.onCheckout();
                        }else {
                            showHealthAgreement();
                        }
                    }else{
                        // On failure the server's own message is shown and checkout stops.
                        Utility.getAppDialog(getContext(), message).show();
                    }

                }catch (Exception e){
                    Log.exception(e);
                }
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        Utility.disableDoubleClick(v);
        // Taps count only when both a date and a time are selected; setSlot keeps the button
        // hidden otherwise.
        if (v == vCheckout && selectedDate != null && selectedTime != null)
        {
            int serviceMinutes = Cart.getInstance().getServiceMinutes(callback.getCategoryId());
            // Consultations skip the minimum-minutes rule even though the total is computed first.
            if(getActivity()!=null && getActivity().getIntent()!=null &&
                    getActivity().getIntent().getBooleanExtra(ConsultationActivity.IS_CONSULTATION,false)){
                callback.onClickCheckout();
            }else if (serviceMinutes < Cart.MINIMUM_SERVICE_MINUTES)
            {
                String message = "Total service minutes in your cart is " + serviceMinutes + ", which is less than the required " +  Cart.MINIMUM_SERVICE_MINUTES + " minutes. Please add more services to proceed.";
                Utility.getAppDialog(getContext(), message).show();
            }
            else
            {
                callback.onClickCheckout();
            }
        }
    }

    /**
     * Builds one request entry per service, or one per person when products were picked per
     * person, then hands off to securityCheckController; if the cart is missing or any step
     * throws, nothing is sent.
     */
    public void processCheckout()
    {

        try
        {
            if(getStock() == null){
                return;
            }
            JSONArray orderServiceRequest = new JSONArray();
            String categoryId = "";
            String perMinCharge = "";
            String premiumPrice ="";

            for (Map.Entry<String, Service> entry : getStock().entrySet())
            {
                Service service = entry.getValue();
                List<ServiceProduct> productList = service.getServiceProducts();
                int quantity=0;

                if(productList!=null && productList.size()>0){
                    JSONObject servicesName = null;
                    List<List<ServiceProduct>> serviceProducts = service.getSelectedProducts();

                    if(serviceProducts != null && serviceProducts.isEmpty() == false) {
                        // one request entry per person, each with that person's chosen products
                        for (quantity = 0; quantity < service.getQuantity(); quantity++) {
                            servicesName = new JSONObject();
                            servicesName.put("persons", "1");
                            servicesName.put("service_id", service.getId());
                            try {
                                // When there are fewer product lists than the quantity, get throws
                                // and that person is sent with product_quantity "0" and no ids.
                                // Example: quantity 3 with two lists gives two entries with
                                // products and a third empty one.
                                List<ServiceProduct> selectedProducts = serviceProducts.get(quantity);
                                servicesName.put("product_quantity", "1");
                                JSONArray productsArray = new JSONArray();
                                int productSize = selectedProducts.size();
                                for ( int index = 0; index < productSize; index++) {
                                    ServiceProduct product = selectedProducts.get(index);
                                    productsArray.put(product.getProductid());
                                }
                                servicesName.put("productids", productsArray);
                            } catch (IndexOutOfBoundsException e) {
                                servicesName.put("product_quantity", "0");
                                servicesName.put("productids", new JSONArray());
                            }

                            orderServiceRequest.put(servicesName);
                        }//inner loop close
                    }else {
                        // Products exist but none were picked per person, so a single entry
                        // carries the full quantity as persons and an empty productids array.
                        servicesName = new JSONObject();
                        JSONArray productsArray = new JSONArray();


                        servicesName.put("persons", String.valueOf(service.getQuantity()));
                        servicesName.put("product_quantity", String.valueOf(service.getSelectedProducts().size()));
                        servicesName.put("service_id", service.getId());
                        servicesName.put("productids", productsArray);

                        orderServiceRequest.put(servicesName);
                    }

                }else{
                    //insert an empty array
                    JSONObject servicesName = new JSONObject();
                    JSONArray productsArray = new JSONArray();


                    // Services without products use the same single-entry shape.
                    servicesName.put("persons", String.valueOf(service.getQuantity()));
                    servicesName.put("product_quantity", String.valueOf(service.getSelectedProducts().size()));
                    servicesName.put("service_id", service.getId());
                    servicesName.put("productids", productsArray);

                    orderServiceRequest.put(servicesName);

                }


                // Overwritten on each pass, so the last service in the cart supplies the category
                // and both charges.
                categoryId = service.getCatId();
                perMinCharge = service.getPerMinCharge();
                premiumPrice = service.getPremiumPrice();

            }//outer loop close

            String slotTime = selectedTime.getSlot();
            String slotDate = selectedDate.getDate();

            String servicecode =  PreferenceHandler.readString(getContext(), "servicecode", "0");
            String servicetype =  PreferenceHandler.readString(getContext(), "servicetype", "0");
            String servicerating =  PreferenceHandler.readString(getContext(), "servicerating", "0");
            String serviceid =  PreferenceHandler.readString(getContext(), "serviceid", "");
            boolean isPrime =  PreferenceHandler.readBoolean(getContext(), "primetme", false);
            boolean isService =  PreferenceHandler.readBoolean(getContext(), "isservice", false);

            String primeCharge = perMinCharge;
            // Service type "1" bills the premium price instead of the per-minute charge.
            if(servicetype.equalsIgnoreCase("1")){
                primeCharge=premiumPrice;
            }

            HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
            params.put("orderServiceRequests", orderServiceRequest);
            params.put("categoryId", categoryId);
            params.put("booking_date", slotDate);
            params.put("booking_time", slotTime);
            params.put("serviceProviderRating", servicerating);
            params.put("service_type_code ", servicecode);
            params.put("is_service_type", isService);
            params.put("service_type_id", serviceid);
            params.put("is_primeTime", isPrime);
            params.put("perMinCharge", primeCharge);
            params.put("product_used","");
            String userId = PreferenceHandler.readString(getContext(), "sellerId", "");
            params.put("user_id", userId);
            // Stored globally because securityCheckController reads this map, extends it and sends
            // it.
            Constants.orderRequestParams = params;

            securityCheckController();

        }
        catch (Exception exception)
        {
            Log.exception(exception);
        }
    }

    /**
     * Sets or clears the selection; the checkout section is visible only while both values are
     * non-null.
     */
    public void setSlot(AppointmentDate date, SlotTimingApi.Slot.SlotTime time)
    {
        selectedDate = date;
        selectedTime = time;

        if (selectedDate == null || selectedTime == null)
        {
            vCheckoutContainer.setVisibility(View.GONE);
        }
        else
        {
            vCheckoutContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onClickCheckout is called after the tap checks pass; onCheckout is called after the server
     * check and, outside consultations, after the health agreement.
     */
    public interface Callback
    {
        void onLoader(boolean loading);
        void onCheckout();
        void onClickCheckout();
        String getCategoryId();
    }
}
