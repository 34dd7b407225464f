package dorlelor.app.com.yesmadamservices.module.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Phone;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.home.Search.SearchServiceActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchServiceTest {

    @Test
    public void aTypedQueryListsTheMatchingServicesAndAnUnknownOneNone() {
        Phone phone = new Phone().start();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SearchServiceActivity.class));
        SearchView search = phone.current().findViewById(R.id.search_view);

        search.setQuery("wax", false);
        HomeTestSupport.waitFor(phone, () -> phone.screenText().contains("Waxing"));
        String screen = phone.screenText();
        assertTrue(screen, screen.contains("Full Arms Waxing"));
        assertFalse(screen, screen.contains("Gold Facial"));

        search.setQuery("pedicure spa xyz", false);
        HomeTestSupport.waitFor(phone, () -> phone.screenText().contains("No data found"));
        assertTrue(phone.screenText(), phone.screenText().contains("No data found"));
        assertFalse(phone.screenText(), phone.screenText().contains("Full Arms Waxing"));
    }
}
