package dorlelor.app.com.yesmadamservices.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.module.address.AddAddressActivity;

/** Home's location branch for a guest: the permission asked, answered either way, and a place typed. */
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

        // fine location allowed, the location helper's request for fine and coarse is granted without asking
        phone.tap("Allow");
        assertEquals(AddAddressActivity.class, phone.current().getClass());
        assertFalse(phone.screenText(), phone.screenText().contains("[permission request"));
    }

    @Test
    public void allowedLocationWithoutPlayServicesLeadsToPickingThePlace() {
        Phone phone = guestAskedForLocation().tap("Allow");

        assertEquals(AddAddressActivity.class, phone.current().getClass());
        assertEquals("We could not find the locality where you are located currently. Please enter the locality manually.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlaceTypedInTheServedCityBringsItsHubsCategories() {
        Phone phone = guestAskedForLocation().tap("Allow");
        phone.type("vLocation", "Connaught Place, New Delhi").tap("vContinueContainer");
        HomeTestSupport.waitFor(phone, () -> phone.screenText().contains("Our services"));

        assertEquals(HomeActivity.class, phone.current().getClass());
        assertEquals("1", App.getInstance().getHubId());
        assertTrue(phone.screenText(), phone.screenText().contains("Our services"));
    }

    @Test
    public void aPlaceTypedOutsideEveryHubIsNotServed() {
        Phone phone = guestAskedForLocation().tap("Allow");
        phone.type("vLocation", "Bandra West, Mumbai").tap("vContinueContainer");
        HomeTestSupport.waitFor(phone, () -> phone.screenText().contains("Services are unavailable at this location"));

        String screen = phone.screenText();
        assertTrue(screen, screen.contains("Services are unavailable at this location"));
        assertFalse(screen, screen.contains("Our services"));
    }
}
