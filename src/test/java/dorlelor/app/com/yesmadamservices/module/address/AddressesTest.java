package dorlelor.app.com.yesmadamservices.module.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import device.Phone;
import dorlelor.app.com.yesmadamservices.module.address.myaddress.AddressesActivity;
import server.Accounts;
import server.AppServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    private static Phone loggedIn() {
        AppServer.ensureRunning();
        Store.addresses("11").clear();
        Phone phone = new Phone().start();
        phone.type("vMobile", "9876543210").tap("vLogin");
        for (int i = 0; i < 10 && (Accounts.lastOtp("9876543210") == null || phone.find("otpEdit1", 1) == null); i++) phone.settle();
        String otp = Accounts.lastOtp("9876543210");
        for (int i = 0; i < 4; i++) phone.type("otpEdit" + (i + 1), otp.substring(i, i + 1));
        return phone;
    }

    private static Phone openAddresses(Phone phone) {
        return phone.open(new Intent(RuntimeEnvironment.getApplication(), AddressesActivity.class));
    }

    /** Adds an address through the add screen's sheet, the place typed as the map would fill it. */
    private static Phone addAddress(Phone phone, String place, String building, String street) {
        openAddresses(phone).tap("vAdd");
        assertEquals(AddAddressActivity.class, phone.current().getClass());
        phone.type("vLocation", place).tap("vContinueContainer");
        phone.type("building_name", building).type("street_colony", street);
        return phone.tap("vContinueContainer");
    }

    private static int rows(Phone phone) {
        return ((RecyclerView) phone.find("vAddresses", 1)).getAdapter().getItemCount();
    }

    @Test
    public void anAddressAddedIsKeptMadeDefaultAndListed() {
        Phone phone = loggedIn();
        addAddress(phone, "Connaught Place, New Delhi", "Flat 4, Rose Apartments", "Barakhamba Road");

        List<JsonObject> saved = Store.addresses("11");
        assertEquals(1, saved.size());
        assertEquals("Flat 4, Rose Apartments", saved.get(0).get("address").getAsString());
        assertEquals(1, saved.get(0).get("hub_id").getAsInt());
        assertTrue(saved.get(0).get("isDefault").getAsBoolean());
        assertEquals("28.6315", saved.get(0).getAsJsonObject("geoCode").get("lat").getAsString());

        openAddresses(phone);
        assertEquals(1, rows(phone));
        assertTrue(phone.screenText().contains("Flat 4, Rose Apartments, Barakhamba Road"));
        assertTrue(phone.find("vBuildingDetails", 1).getWidth() > 0);
    }

    @Test
    public void theSheetRefusesAnEmptyFieldAndTheServerAPlaceItDoesNotServe() {
        Phone phone = loggedIn();
        addAddress(phone, "Connaught Place, New Delhi", "", "Barakhamba Road").tap("vContinueContainer");
        assertEquals(AddAddressActivity.class, phone.current().getClass());
        assertTrue(Store.addresses("11").isEmpty());

        phone.type("building_name", "House 9").type("vLocation", "Bandra West, Mumbai").tap("vContinueContainer");

        assertEquals(AddAddressActivity.class, phone.current().getClass());
        assertNotNull(phone.find("Sorry, we don't serve this area yet", 1));
        assertTrue(Store.addresses("11").isEmpty());
    }

    @Test
    public void tappingAnAddressMakesItTheDefaultAndDeletingOneListsTheRest() {
        Phone phone = loggedIn();
        addAddress(phone, "Connaught Place, New Delhi", "House 1", "Street 1");
        addAddress(phone, "Karol Bagh, New Delhi", "House 2", "Street 2");
        List<JsonObject> saved = Store.addresses("11");
        assertTrue(saved.get(1).get("isDefault").getAsBoolean());

        openAddresses(phone).tap("House 1, Street 1");
        assertTrue(saved.get(0).get("isDefault").getAsBoolean());
        assertEquals(false, saved.get(1).get("isDefault").getAsBoolean());

        List<Address> listed = new ArrayList<>();
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onGetAddresses(List<Address> addresses) {
                listed.clear();
                listed.addAll(addresses);
            }
        }).delete(saved.get(0).get("id").getAsString());
        phone.settle();

        assertEquals(1, listed.size());
        assertEquals("House 2", listed.get(0).getAddress());
        assertTrue(listed.get(0).isIsDefault());
    }
}
