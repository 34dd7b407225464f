/*
 * Drives the service-address section of a booking screen: it picks or collects the address, checks
 * it with the server and reports it to the host through Callback. Construction reads the stored
 * hub id and then either launches an add-address screen (when no address is saved) or fetches the
 * default address. Results come back through onActivityResult, which the host must forward. A new
 * address whose hub differs from the stored one leads to a cart-clearing popup and a return home.
 * A matching hub goes through eligibility, set-default and a fresh default fetch, with mHubId and
 * hubIdOnAddressChange shared between these steps.
 */
package dorlelor.app.com.yesmadamservices.module.service.slots;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.address.AddAddressActivity;
import dorlelor.app.com.yesmadamservices.module.address.Address;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.module.address.AddressesApi;
import dorlelor.app.com.yesmadamservices.module.address.MyAddress;
import dorlelor.app.com.yesmadamservices.module.address.myaddress.AddressesActivity;
import dorlelor.app.com.yesmadamservices.module.home.HomeFragment;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.HomeCareProductsCart;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Listens for taps on the change-address link; every screen launch goes through
 * Callback.onStartActivityForResult, so the host receives the activity results and must pass them
 * back.
 */
public class AddressManager implements View.OnClickListener
{
    /**
     * Request code for picking or adding an address; onActivityResult treats an OK result for it
     * as a possible hub change.
     */
    private static final int REQUEST_CHANGE_ADDRESS = 2;
    /**
     * Request code for the edit screen opened when the default address lacks a line; a non-OK
     * result for it closes the activity.
     */
    private static final int REQUEST_UPDATE_ADDRESS = 4;
    private final Activity activity;
    private final Callback callback;
    private final View       vAddressContainer;
    private final TextView   vAddress;
    private final AppCompatTextView   vChangeAddress;
    private AppDialog mAppDialog;

    /**
     * Hub id read from preferences at construction; compared with hubIdOnAddressChange to decide
     * whether the location moved to another hub.
     */
    private String mHubId = "";
    /**
     * Hub id of the newly chosen address, set from App on an OK result and again from the
     * eligibility response.
     */
    private String hubIdOnAddressChange="";

    private AddressManager(Activity activity, Callback callback)
    {
        this.activity = activity;
        this.callback = callback;

        // The container stays hidden until setAddress receives non-empty display text.
        vAddressContainer = findViewById(R.id.vAddressContainer);
        vAddressContainer.setVisibility(View.GONE);
        vAddress          = findViewById(R.id.vAddress);
        vAddress.setText("");
        vChangeAddress  = findViewById(R.id.vChangeAddress);
        vChangeAddress.setPaintFlags(vChangeAddress.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        vChangeAddress.setOnClickListener(this);


        // Read only here, so mHubId keeps the value seen when this manager was created.
        mHubId =PreferenceHandler.readString(getContext(), "hub_id","");
        callback.onSetHubId(mHubId);
        // Runs after the views are bound because the fetch path ends in setAddress, which writes
        // to them.
        processTempAddress();
    }

    /**
     * Sends the stored address fields to the server; on success the returned hub id replaces
     * hubIdOnAddressChange and the stored addressId is made default, otherwise the invalid-address
     * dialog sends the user home.
     */
    private void checkAddressEligibility(){

        try{

            if(callback != null){
                callback.onLoader(true);
            }

            String myAdd     =  PreferenceHandler.readString(getContext(), "address", "");
            String addressId = PreferenceHandler.readString(getContext(), "addressId", "");
            String landmark  = PreferenceHandler.readString(getContext(), "landmark", "");
            String lat       = PreferenceHandler.readString(getContext(), "lat", "");
            String lng       = PreferenceHandler.readString(getContext(), "lng", "");
            String placeId   = PreferenceHandler.readString(getContext(), "PLACE_ID", "");
            boolean isSavedAddress =PreferenceHandler.readBoolean(getContext(), "isMobileDone", false);
            // The flag is passed to the API as the string "true" or "false" rather than as a
            // boolean.
            String mobileDone = "false";
            if(isSavedAddress)
                mobileDone="true";


            AddressRepository.Callback addressCallBack = new AddressRepository.Callback() {
                @Override
                public void onEligibility(String type,JSONObject jsonObject) {
                    super.onEligibility(type, jsonObject);

                    try {
                        String status = jsonObject.optString("status");
                        if(status.equalsIgnoreCase("success")){

                            // A success reply without an "object" entry leaves objectObject null,
                            // the next call throws, and the catch below treats it as an invalid
                            // address.
                            JSONObject objectObject = jsonObject.optJSONObject("object");
                            String hubid= objectObject.optString("hubid");
                            hubIdOnAddressChange=hubid;
                            String addressId = PreferenceHandler.readString(getContext(), "addressId", "");
                            setAddressAsDefault(addressId);
                        }else {
                            showInvalidAddress();
                        }
                    }catch (Exception e){
                        Log.exception(e);
                        if(callback!=null)
                            callback.onLoader(false);

                        showInvalidAddress();
                    }

                }

                @Override
                public void onError(String error) {
                    // A network error shows its message and, once dismissed, asks the host to
                    // finish.
                    callback.onLoader(false);
                    Utility.getAppDialog(getContext(),error).setCallback(new AppDialog.Callback(){
                        public void onClickOk(){
                            super.onClickOk();
                            callback.onFinish();
                        }
                    }).show();
                }
            };

            AddressRepository addressRepository = AddressRepository.getInstance(addressCallBack);
            addressRepository.isEligible(myAdd,addressId,landmark,lat,lng,placeId,mobileDone);

        }catch (Exception e){
            Log.exception(e);
        }
    }

    /**
     * Loads the server's default address and shows it, asks for a new address if nothing usable
     * converts, or opens the edit screen when either address line is empty.
     */
    private void fetchDefaultAddress()
    {
        AddressRepository.Callback addressCallBack = new AddressRepository.Callback()
        {
            @Override
            public void onDefaultAddress(Address address)
            {
                super.onDefaultAddress(address);

                // The single address is wrapped in a list only to reuse the list converter; an
                // empty or null result means nothing usable came back.
                ArrayList<Address> selectedAddresses = new ArrayList<>();
                selectedAddresses.add(address);
                ArrayList<MyAddress> myAddresses = AddressesApi.convertToMyAddresses(selectedAddresses);

                if (myAddresses == null || myAddresses.isEmpty()){
                    // With no usable address the user must add one; the result returns under
                    // REQUEST_CHANGE_ADDRESS and re-enters the hub comparison.
                    Intent intent = new Intent(getContext(), AddAddressActivity.class);
                    intent.putExtra("ADDRESS_TYPE","2");
                    intent.putExtra("SCREEN_TYPE","stock");

                    if(callback != null){
                        callback.onLoader(false);
                    }
                    callback.onStartActivityForResult(intent, REQUEST_CHANGE_ADDRESS);

                }else{
                    MyAddress myAddress = myAddresses.get(0);
                    if(callback!=null)
                        callback.onLoader(false);
                    setAddress(address, myAddress);


                // The address is shown first and then sent for editing; cancelling that edit
                // finishes the activity in onActivityResult.
                if(TextUtils.isEmpty(myAddress.getAddressLine1()) || TextUtils.isEmpty(myAddress.getAddressLine2())){
                    updateAddress(myAddress);
                }

                }

            }

            @Override
            public void onError(String error) {
                if(callback != null){
                    callback.onLoader(false);
                }
                showAppDialog(error);
            }
        };
        AddressRepository addressRepository = AddressRepository.getInstance(addressCallBack);
        addressRepository.fetchDefault();
    }

    private Context getContext(){
        return getActivity();
    }


    public static AddressManager init(Activity activity, Callback callback)
    {
        return new AddressManager(activity, callback);
    }

    /**
     * Chooses the start path from the isSavedAddress flag: without a saved address, the temporary
     * location kept in preferences pre-fills the add-address form; with one, the default address
     * is fetched.
     */
    private void processTempAddress(){
        if(PreferenceHandler.readBoolean(getContext(), "isSavedAddress",false) == false){
            Intent intent = new Intent(getContext(), AddAddressActivity.class);
            String location = PreferenceHandler.readString(getContext(), "location", "");
            intent.putExtra("SCREEN_TYPE","CALENDER");
            String latitude = PreferenceHandler.readString(getContext(), "lat", "");
            String longitude = PreferenceHandler.readString(getContext(), "lng", "");
            String buildingname = PreferenceHandler.readString(getContext(), "BUILDING_NAME", "");
            String streetcolony = PreferenceHandler.readString(getContext(), "STREET_COLONY", "");
            intent.putExtra("LOCATION", location);
            intent.putExtra("lat", latitude);
            intent.putExtra("lng", longitude);
            intent.putExtra("BUILDING_NAME", buildingname);
            intent.putExtra("STREET_COLONY", streetcolony);
            callback.onStartActivityForResult(intent, REQUEST_CHANGE_ADDRESS);
        }else{
            if(callback != null){
                callback.onLoader(true);
            }
            fetchDefaultAddress();
        }
    }

    private void setAddress(Address address, MyAddress myAddress){
        // Hides the whole section when there is nothing to display, but still passes myAddress to
        // the host.
        if(TextUtils.isEmpty(address.getAddressToDisplay())){
            vAddressContainer.setVisibility(View.GONE);
        }else{
            vAddressContainer.setVisibility(View.VISIBLE);
        }
        vAddress.setText(address.getAddressToDisplay());
        callback.onSetAddress(myAddress);
    }

    private AppDialog dialog;
    /**
     * Reuses one dialog across calls so repeated hub changes don't stack popups; OK clears both
     * carts before going home, and a failure while building the dialog goes home directly without
     * clearing.
     */
    private void showAddressChangedPopup(){
        try {
            if(callback!= null)
                callback.onLoader(false);

            if (this.dialog == null) {
                this.dialog = Utility.getAppDialog(getContext(), "It may clear your cart depending on the services available at your location");
            }

            dialog.setMessage("It may clear your cart depending on the services available at your location");
            this.dialog.setCancelable(false);
            this.dialog.setCallback(new AppDialog.Callback() {
                public void onClickOk() {
                    super.onClickOk();
                    Cart.clearAll();
                    HomeCareProductsCart.getInstance().clear();
                    callback.goToHome();
                }

            });

            if (!dialog.isShowing()) {
                dialog.show();
            }
        }catch (Exception e){
            if(callback != null)
                callback.goToHome();
        }
    }

    /**
     * Not cancelable, so the only way out is OK, which returns to home.
     */
    private void showInvalidAddress(){
        AppDialog appDialog = Utility.getAppDialog(getActivity(), getContext().getString(R.string.inavlid_address));
        appDialog.setCancelable(false);
        appDialog.setCallback(new AppDialog.Callback(){

            public void onClickOk() {
                super.onClickOk();
                callback.goToHome();
            }

        }).show();
    }

    /**
     * Opens the add-address form in update mode, pre-filled from the current address, under
     * REQUEST_UPDATE_ADDRESS.
     */
    private void updateAddress(MyAddress address){
        final Intent intent = new Intent(getContext(), AddAddressActivity.class);
        intent.setAction("ACTION_UPDATE_ADDRESS");
        intent.putExtra("addressId", address.getSellerAddrId());
        intent.putExtra("landmark", address.getLandmark());
        intent.putExtra("LOCATION", address.getLandmark());
        intent.putExtra("lat", address.getLatitude());
        intent.putExtra("lng", address.getLongitude());
        intent.putExtra("BUILDING_NAME", address.getAddressLine1());
        intent.putExtra("STREET_COLONY", address.getAddressLine2());

        if(callback != null){
            callback.onLoader(false);
        }
        callback.onStartActivityForResult(intent, REQUEST_UPDATE_ADDRESS);
    }

    public <T extends View> T findViewById(int resId) {
        return getActivity().findViewById(resId);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Example: mHubId "A" with result hub "B" shows the cart popup, while result hub "A" goes to
     * checkAddressEligibility; an empty hub id from App does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (requestCode == REQUEST_CHANGE_ADDRESS && resultCode == Activity.RESULT_OK){
            hubIdOnAddressChange = App.getInstance().getHubId();

            if (!TextUtils.isEmpty(hubIdOnAddressChange)) {
                if (!mHubId.equalsIgnoreCase(hubIdOnAddressChange)) {
                    showAddressChangedPopup();
                } else {
                    checkAddressEligibility();
                }
            }
        }else if(requestCode == REQUEST_UPDATE_ADDRESS && resultCode != Activity.RESULT_OK){
            if(getActivity() != null)
                getActivity().finish();
        }else if(PreferenceHandler.readBoolean(getContext(), "isSavedAddress", false) ==false && resultCode != Activity.RESULT_OK){
            if(getActivity() != null)
                getActivity().finish();
        }else{
            // OK results that reach here, including a finished edit under REQUEST_UPDATE_ADDRESS,
            // restart the flow from the saved-address check.
            if (resultCode == Activity.RESULT_OK) {
                processTempAddress();
            }
        }
    }

    @Override
    public void onClick(View v){
        Utility.disableDoubleClick(v);
        // Opens the saved-address list; its result is handled like any other
        // REQUEST_CHANGE_ADDRESS result.
        if(v == vChangeAddress){

            Intent intent = new Intent(getContext(), AddressesActivity.class);
            callback.onStartActivityForResult(intent, REQUEST_CHANGE_ADDRESS);
        }
    }

    /**
     * Marks the given address as default and flags the home screen for refresh, then compares hubs
     * once more: a different hub shows the cart popup, and the same hub reloads the default
     * address to display it.
     */
    public void setAddressAsDefault(String sellerAddrId){
        AddressRepository.Callback addressCallBack = new AddressRepository.Callback(){
            public void onDefaultAddress(Address address)
            {
                super.onDefaultAddress(address);
                HomeFragment.setRefresh(true);

                if(!mHubId.equalsIgnoreCase(hubIdOnAddressChange)) {
                    if(callback != null){
                        callback.onLoader(false);
                    }
                    showAddressChangedPopup();
                }else {
                    fetchDefaultAddress();
                }
            }

            @Override
            public void onError(String error) {
                callback.onLoader(false);
                showAppDialog(error);
            }
        };

        AddressRepository addressRepository = AddressRepository.getInstance(addressCallBack);
        addressRepository.setDefault(sellerAddrId);
    }

    /**
     * Reuses a single error dialog and shows it only if it is not already visible; a null message
     * appears as the text "null".
     */
    public void showAppDialog(String message){
        if(mAppDialog==null){
            mAppDialog= Utility.getAppDialog(getActivity(),"");
        }
        mAppDialog.setMessage(String.valueOf(message));
        if(!mAppDialog.isShowing()){
            mAppDialog.show();
        }
    }

    /**
     * Host side of the manager: it launches activities, shows the loader, and receives the chosen
     * address and hub id.
     */
    public interface Callback
    {
        void onLoader(boolean loading);
        String getCategoryId();
        void onStartActivityForResult(Intent intent, int requestCode);
        void onSetAddress(MyAddress address);
        void goToHome();
        void onFinish();
        void onSetHubId(String hubid);
    }
}
