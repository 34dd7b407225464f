/*
 * Loads the checkout screen's delivery address and reports it to the host through Callback.
 * Construction reads the stored hub id and shows a loading text. It then either sends the user to
 * add an address, when the saved-address preference flag is false, or fetches the default address
 * from AddressRepository. Every screen it opens is launched by the host via
 * onStartActivityForResult, and the host must pass results back to onActivityResult, where
 * RESULT_OK on any of the three request codes triggers a fresh default-address fetch. A fetched
 * address is shown and passed on, or opened for editing if it lacks either address line.
 */
package dorlelor.app.com.yesmadamservices.module.product.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.module.address.AddAddressActivity;
import dorlelor.app.com.yesmadamservices.module.address.Address;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.module.address.AddressesApi;
import dorlelor.app.com.yesmadamservices.module.address.MyAddress;
import dorlelor.app.com.yesmadamservices.module.address.myaddress.AddressesActivity;
import dorlelor.app.com.yesmadamservices.module.home.HomeFragment;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class AddressManager implements View.OnClickListener{
    /**
     * Read once from preferences in the constructor (empty when absent) and handed to the host
     * there; it is not read again after an address changes.
     */
    private String mHubId = "";
    private final String hubIdOnAddressChange = "";
    /**
     * REQUEST_CHANGE_ADDRESS is used both by the change link and when no usable default address
     * comes back; all three codes lead to the same refetch in onActivityResult.
     */
    private static final int REQUEST_CHANGE_ADDRESS = 2;
    private static final int REQUEST_ADD_ADDRESS = 3;
    private static final int REQUEST_UPDATE_ADDRESS = 4;
    private final Activity activity;
    private final Callback callback;
    private final TextView vAddress;
    private final AppCompatTextView vChangeAddress;
    private AppDialog mAppDialog;

    /**
     * Order matters: views must be found before setAddressLoading writes to vAddress, and
     * processTempAddress runs last because it may at once ask the host to start an activity.
     */
    private AddressManager(Activity activity, Callback callback){
        this.activity = activity;
        this.callback = callback;
        vAddress = findViewById(R.id.vAddress);
        vChangeAddress = findViewById(R.id.vChangeAddress);
        vChangeAddress.setPaintFlags(vChangeAddress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        vChangeAddress.setOnClickListener(this);
        mHubId = PreferenceHandler.readString(getContext(), "hub_id", "");
        callback.onSetHubId(mHubId);
        setAddressLoading();
        processTempAddress();
    }

    /**
     * Turns the loader on and asks the repository for the default address. Success flows to
     * onFetchDefaultAddress, whose every branch turns the loader off; failure turns it off and
     * shows the error in the shared dialog.
     */
    private void fetchDefaultAddress(){
        if(callback != null) {
            callback.onLoader(true);
        }

        AddressRepository.getInstance(new AddressRepository.Callback(){
            @Override
            public void onDefaultAddress(Address address) {
                super.onDefaultAddress(address);
                onFetchDefaultAddress(address);
            }

            @Override
            public void onError(String errorMessage) {
                if(callback != null) {
                    callback.onLoader(false);
                }
                showAppDialog(errorMessage);
            }
        }).fetchDefault();
    }

    private Context getContext(){
        return getActivity();
    }

    public static AddressManager init(Activity activity, Callback callback){
        return new AddressManager(activity, callback);
    }

    /**
     * The single address is wrapped in a list only to reuse convertToMyAddresses. A null or empty
     * conversion counts as no address, and AddAddressActivity opens under REQUEST_CHANGE_ADDRESS,
     * so a successful add returns here through onActivityResult.
     */
    private void onFetchDefaultAddress(Address address) {
        ArrayList<Address> addresses = new ArrayList<>();
        addresses.add(address);

        ArrayList<MyAddress> myAddresses = AddressesApi.convertToMyAddresses(addresses);
        if(myAddresses == null || myAddresses.isEmpty()){
            Intent intent = new Intent(getContext(), AddAddressActivity.class);
            intent.putExtra("ADDRESS_TYPE", "2");
            intent.putExtra("SCREEN_TYPE", "stock");
            if (callback != null) {
                callback.onLoader(false);
            }
            callback.onStartActivityForResult(intent, REQUEST_CHANGE_ADDRESS);


        } else {
            // Only the first converted entry is used; it is displayed and reported before the
            // check below, so the host already holds it even when the edit screen opens.
            MyAddress myAddress = myAddresses.get(0);
            setAddress(address, myAddress);
            // Example: a default address with a building name but an empty street/colony line
            // fails this check and goes to updateAddress; only when both lines are non-empty is
            // the loader simply turned off.
            if(TextUtils.isEmpty(myAddress.getAddressLine1()) || TextUtils.isEmpty(myAddress.getAddressLine2())){
                updateAddress(myAddress);
            }
            else{
                if (callback != null) {
                    callback.onLoader(false);
                }
            }
        }
    }

    // Without a saved address the user is sent to add one, prefilled from the stored location
    private void processTempAddress() {
        // A missing flag reads as false, so with no stored preference the add screen opens instead
        // of a fetch; each prefill value falls back to an empty string.
        if (!PreferenceHandler.readBoolean(getContext(), "isSavedAddress", false)) {
            Intent intent = new Intent(getContext(), AddAddressActivity.class);
            String location = PreferenceHandler.readString(getContext(), "location", "");
            intent.putExtra("SCREEN_TYPE", "CALENDER");
            String lat = PreferenceHandler.readString(getContext(), "lat", "");
            String lng = PreferenceHandler.readString(getContext(), "lng", "");
            String buildingName = PreferenceHandler.readString(getContext(), "BUILDING_NAME", "");
            String streetColony = PreferenceHandler.readString(getContext(), "STREET_COLONY", "");
            intent.putExtra("LOCATION", location);

            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            intent.putExtra("BUILDING_NAME", buildingName);
            intent.putExtra("STREET_COLONY", streetColony);
            callback.onStartActivityForResult(intent, REQUEST_ADD_ADDRESS);
        } else {
            if (callback != null) {
                callback.onLoader(true);
            }
            fetchDefaultAddress();
        }

    }

    /**
     * onSetEnablePay's flag reaches CheckoutManager.hidePay, so Pay is shown here and hidden in
     * setAddressLoading; callers rely on that pairing, so keep both in step if either changes.
     */
    private void setAddress(Address address, MyAddress myAddress){
        vAddress.setText(address.getAddressToDisplay());
        callback.onSetAddress(myAddress);
        callback.onSetEnablePay(false);
        if(callback != null) {
            callback.onLoader(false);
        }
    }

    /**
     * Shown from construction, and again before each setDefault request, until an address arrives.
     */
    private void setAddressLoading(){
        vAddress.setText("Loading Address...");
        callback.onSetEnablePay(true);
    }

    /**
     * Opens the edit form tagged with the ACTION_UPDATE_ADDRESS action, prefilled with the address
     * id, landmark and both current lines; the loader is cleared because nothing is pending until
     * the result returns via onActivityResult.
     */
    private void updateAddress(MyAddress myAddress) {
        Intent intent = new Intent(getContext(), AddAddressActivity.class);
        intent.setAction("ACTION_UPDATE_ADDRESS");
        intent.putExtra("addressId", myAddress.getSellerAddrId());
        intent.putExtra("landmark", myAddress.getLandmark());
        intent.putExtra("BUILDING_NAME", myAddress.getAddressLine1());
        intent.putExtra("STREET_COLONY", myAddress.getAddressLine2());
        if (callback != null) {
            callback.onLoader(false);
        }
        callback.onStartActivityForResult(intent, REQUEST_UPDATE_ADDRESS);
    }

    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public Context getActivity() {
        return activity;
    }

    /**
     * Only RESULT_OK is acted on: a cancelled add, change or update does nothing, so vAddress
     * keeps what it showed, such as the loading text. Request codes owned by other components fall
     * through the switch untouched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_CHANGE_ADDRESS:
                case REQUEST_ADD_ADDRESS:
                case REQUEST_UPDATE_ADDRESS:
                    fetchDefaultAddress();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        // Opens the address list under REQUEST_CHANGE_ADDRESS; the chosen address is picked up by
        // the refetch in onActivityResult.
        if(v == vChangeAddress){
            if (callback != null) {
                callback.onLoader(false);
            }
            callback.onStartActivityForResult(new Intent(getContext(), AddressesActivity.class), REQUEST_CHANGE_ADDRESS);
        }
    }

    /**
     * Shows the loading state and asks the repository to make addressId the default. On success it
     * marks HomeFragment for refresh, then handles the returned address as a fetch would; errors
     * clear the loader and show the dialog.
     */
    public void setAddressAsDefault(String addressId) {
        setAddressLoading();
        callback.onLoader(true);

        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onDefaultAddress(Address address) {
                super.onDefaultAddress(address);
                HomeFragment.setRefresh(true);
                onFetchDefaultAddress(address);
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onLoader(false);
                }
                showAppDialog(errorMessage);
            }
        }).setDefault(addressId);
    }

    /**
     * One dialog is created lazily and reused: a second error while it is open only replaces the
     * message, and a null message shows as the text "null" through String.valueOf.
     */
    public void showAppDialog(String message) {
        if(mAppDialog == null){
            mAppDialog = Utility.getAppDialog(getActivity(), "");
        }
        mAppDialog.setMessage(String.valueOf(message));
        if(!mAppDialog.isShowing()){
            mAppDialog.show();
        }
    }


    /**
     * Implemented by the host; every screen here is launched through onStartActivityForResult, so
     * the host must forward the matching results to onActivityResult.
     */
    public interface Callback {
        String getCategoryId();
        void onLoader(boolean status);
        void onSetEnablePay(boolean status);
        void onSetAddress(MyAddress myAddress);
        void onSetHubId(String hubId);
        void onStartActivityForResult(Intent intent, int requestCode);
        void onFinish();
        void goToHome();

    }
}
