package dorlelor.app.com.yesmadamservices.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Phone;
import dorlelor.app.com.yesmadamservices.module.address.AddAddressActivity;

/** Home's location branch for a guest: the permission asked, then answered either way. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private static Phone guestAskedForLocation() {
        Phone phone = new Phone().start().tap("vSkip");
        return HomeTestSupport.waitFor(phone, () -> phone.screenText().contains("[permission request: android.permission.ACCESS_FINE_LOCATION"));
    }

    @Test
    public void aGuestWhoDeniesLocationIsAskedToTurnItOn() {
        Phone phone = guestAskedForLocation().tap("Deny");

        assertTrue(phone.screenText(), phone.screenText().contains("To continue, please turn on location permission."));
    }

    @Test
    public void aGuestWhoDeniesAndThenAllowsIsAskedAgainAndPicksThePlace() {
        Phone phone = guestAskedForLocation().tap("Deny").tap("OK");
        assertTrue(phone.screenText(), phone.screenText().contains("[permission request: android.permission.ACCESS_FINE_LOCATION]"));

        // fine location allowed, the location helper asks for both again
        phone.tap("Allow").tap("Allow");
        assertEquals(AddAddressActivity.class, phone.current().getClass());
    }

    @Test
    public void allowedLocationWithoutPlayServicesLeadsToPickingThePlace() {
        Phone phone = guestAskedForLocation().tap("Allow");

        assertEquals(AddAddressActivity.class, phone.current().getClass());
        assertEquals("We could not find the locality where you are located currently. Please enter the locality manually.", ShadowToast.getTextOfLatestToast());
    }
}
