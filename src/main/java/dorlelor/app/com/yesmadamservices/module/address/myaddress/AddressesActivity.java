/*
 * Lists the user's saved addresses and lets them pick one as the default, or go off to add a new
 * one. Addresses are requested from AddressRepository, sorted into a list that this activity owns,
 * and shown by an AddressesAdapter that reads that same list through the Callback interface.
 * Tapping a row asks the repository to make it the default. When that succeeds, the address fields
 * are copied into preferences and the app's hub id, and the address is returned to the caller in
 * the result intent. A successful add-address flow also ends this screen with RESULT_OK, but with
 * no address extra.
 */
package dorlelor.app.com.yesmadamservices.module.address.myaddress;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.module.address.AddAddressActivity;
import dorlelor.app.com.yesmadamservices.module.address.Address;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.module.home.HomeFragment;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class AddressesActivity extends BaseActivity implements View.OnClickListener, AddressesAdapter.Callback {

    private AppCompatTextView vAdd;
    private AddressesAdapter mAddressesAdapter;
    /**
     * Extra key under which the chosen Address travels in the result intent; callers must read it
     * through this constant, since its string value differs from the constant's name.
     */
    public static final String SELECTED_ADDRESS = "CLICKED_ADDRESS";

    private void goToAddAddress() {
        // Copying the launching intent carries its action, data and extras over to the add screen;
        // setClass then only changes the target.
        Intent intent = new Intent(getIntent());
        intent.setClass(getContext(), AddAddressActivity.class);
        startActivityForResult(intent, REQUEST_ADD_ADDRESS);
    }

    /**
     * Created lazily by getAddresses and shared with the adapter, which reads it for both the row
     * count and each row's data.
     */
    private ArrayList<Address> mAddresses;
    private static final int REQUEST_ADD_ADDRESS = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once an address is added, this screen closes with RESULT_OK and no SELECTED_ADDRESS
        // extra, so callers must handle a missing address.
        if (requestCode == REQUEST_ADD_ADDRESS && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            AddressesActivity.this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vAdd) {
            goToAddAddress();
        }
    }

    @Override
    public void onClickAddress(Address address) {
        // The flag is set on every row tap, before the outcome of the default request is known.
        HomeFragment.setRefresh(true);
        //set as default.
        setAddressAsDefault(address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresses);
        setUpActionBar(R.drawable.toolbar_back);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        vAdd = toolbar.findViewById(R.id.vAdd);
        vAdd.setPaintFlags(vAdd.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        vAdd.setOnClickListener(this);

        final RecyclerView recyclerView = findViewById(R.id.vAddresses);
        recyclerView.addItemDecoration(new SpacesItemDecoration(12).applySpaceOnStart());
        mAddressesAdapter = new AddressesAdapter(this);
        recyclerView.setAdapter(mAddressesAdapter);
        // The adapter is attached first and reads the empty list from getAddresses until results
        // arrive.
        fetchAddresses();
    }

    @Override
    public List<Address> getAddresses() {
        if (mAddresses == null) {
            mAddresses = new ArrayList<>();
        }
        return mAddresses;
    }

    /**
     * Each of the three callbacks ends by calling showLoader(false). The not-found and error paths
     * mark the screen as having no data, and the error path also shows the message.
     */
    private void fetchAddresses() {
        showLoader(true);
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onAddressNotFound() {
                super.onAddressNotFound();
                noDataFound(true);
                showLoader(false);
            }

            @Override
            public void onError(String message) {
                noDataFound(true);
                showLoader(false);
                showAppDialog(message);
            }

            @Override
            public void onGetAddresses(List<Address> addresses) {
                super.onGetAddresses(addresses);
                // noDataFound(false) comes first, and displayAddresses may switch it back to true
                // if the list it gets is null or empty.
                noDataFound(false);
                displayAddresses(addresses);
                showLoader(false);
            }
        }).getAddresses();
    }

    /**
     * On null or empty input the old list contents stay and the adapter is not notified. Otherwise
     * the shared list is replaced in place, sorted, and then the adapter is notified. For example,
     * [B "Alpha", A default "Zeta", C "Beta"] becomes [A, B, C].
     */
    private void displayAddresses(final List<Address> addresses) {
        //show the addresses to user.
        if (addresses == null || addresses.isEmpty()) {
            noDataFound(true);
        } else {
            noDataFound(false);
            getAddresses().clear();
            getAddresses().addAll(addresses);
            // The default address sorts first, the rest by building text. Any exception, such as a
            // null address string, makes that pair compare equal.
            Collections.sort(getAddresses(), (lhs, rhs) -> {
                try {
                    if (lhs.isIsDefault() != rhs.isIsDefault()) {
                        return lhs.isIsDefault() ? -1 : 1;
                    }
                    return lhs.getAddress().compareTo(rhs.getAddress());
                } catch (Exception e) {
                    return 0;
                }
            });
            mAddressesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Set the address as default
     *
     * @param address -- {@link Address}
     */
    public void setAddressAsDefault(final Address address) {
        // A null address returns before the loader is shown or any request is made.
        if (address == null) {
            return;
        }
        showLoader(true);
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onError(String message) {
                // On failure the loader is hidden and the screen stays open.
                showLoader(false);
                showAppDialog(message);
            }

            @Override
            public void onDefaultAddress(Address address) {
                super.onDefaultAddress(address);
                HomeFragment.setRefresh(true);
                // City, state and pincode are each stored under two keys, the landmark under
                // three, and PLACE_ID is written as an empty string.
                try {
                    PreferenceHandler.writeBoolean(
                            getContext(),
                            "isSavedAddress",
                            true);
                    PreferenceHandler.writeString(
                            getContext(),
                            "BUILDING_NAME",
                            address.getAddress());
                    PreferenceHandler.writeString(
                            getContext(),
                            "STREET_COLONY",
                            address.getAddress1());
                    PreferenceHandler.writeString(
                            getContext(),
                            "city",
                            address.getCity());
                    PreferenceHandler.writeString(
                            getContext(),
                            "loc_city",
                            address.getCity());
                    PreferenceHandler.writeString(
                            getContext(),
                            "state",
                            address.getState());
                    PreferenceHandler.writeString(
                            getContext(),
                            "loc_state",
                            address.getState());
                    PreferenceHandler.writeString(
                            getContext(),
                            "pincode",
                            address.getPincode());
                    PreferenceHandler.writeString(
                            getContext(),
                            "postalcode",
                            address.getPincode());
                    PreferenceHandler.writeString(
                            getContext(),
                            "address",
                            address.getLandmark());
                    PreferenceHandler.writeString(
                            getContext(),
                            "addressId",
                            String.valueOf(address.getId()));
                    // An exception at any write, for example if getGeoCode() returned null, skips
                    // every later key and the hub id. The result is still set and the screen still
                    // finishes below.
                    PreferenceHandler.writeString(
                            getContext(),
                            "lat",
                            address.getGeoCode().getLat());
                    PreferenceHandler.writeString(
                            getContext(),
                            "lng",
                            address.getGeoCode().getLng());
                    PreferenceHandler.writeString(
                            getContext(),
                            "location",
                            address.getLandmark());
                    PreferenceHandler.writeString(
                            getContext(),
                            "landmark",
                            address.getLandmark());
                    PreferenceHandler.writeString(
                            getContext(),
                            "PLACE_ID",
                            "");
                    App.getInstance().setHubId(String.valueOf(address.getHub_id()));
                } catch (Exception e) {
                    Log.exception(e);
                }

                // The loader is not hidden on this path, because the activity finishes right after
                // returning the address with RESULT_OK.
                final Intent intent = new Intent();
                intent.putExtra(SELECTED_ADDRESS, address);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }).setDefault(String.valueOf(address.getId()));
    }
}
