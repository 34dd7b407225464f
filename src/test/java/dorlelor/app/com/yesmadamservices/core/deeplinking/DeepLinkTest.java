package dorlelor.app.com.yesmadamservices.core.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.Refer.ReferActivity;
import dorlelor.app.com.yesmadamservices.module.Wallet.WalletOldActivity;
import dorlelor.app.com.yesmadamservices.module.home.Remedies.RemediesActivity;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.module.product.products.ProductsActivity;
import dorlelor.app.com.yesmadamservices.module.service.appointment.FeedbackActivity;
import dorlelor.app.com.yesmadamservices.module.service.categories.ServiceCategoriesActivity;
import dorlelor.app.com.yesmadamservices.module.service.consultation.ConsultationFormActivity;

/** DeepLink's routing: each code family, links the user may not follow, missing ids and codes. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent route(Object code, String... extras) {
        Intent link = new Intent();
        if (code instanceof Integer) link.putExtra(DeepLink.DEEP_LINK_CODE, (int) (Integer) code);
        else if (code != null) link.putExtra(DeepLink.DEEP_LINK_CODE, (String) code);
        for (int i = 0; i < extras.length; i += 2) link.putExtra(extras[i], extras[i + 1]);
        new DeepLink(activity).process(link);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachCodeOpensItsScreenWithItsIds() {
        Intent opened = route("11", DeepLink.KEY_MAIN_CATEGORY_ID, "2", DeepLink.KEY_MAIN_CATEGORY_NAME, "Spa");
        assertEquals(ServiceCategoriesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("MAIN_CATEGORY_ID", 0));

        opened = route(12, DeepLink.KEY_MAIN_CATEGORY_ID, "1", DeepLink.KEY_SERVICE_CATEGORY_ID, "11", DeepLink.KEY_SERVICE_SUB_CATEGORY_ID, "111");
        assertEquals(ConsultationFormActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("MAIN_CATEGORY_ID"));
        assertEquals("111", opened.getStringExtra("subCatId"));

        opened = route("10", DeepLink.KEY_REMEDIES_CATEGORY_ID, "4", DeepLink.KEY_REMEDY_ID, "40", DeepLink.KEY_REMEDIES_SUB_CATEGORY_ID, "x");
        assertEquals(RemediesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(40, opened.getIntExtra(DeepLink.KEY_REMEDY_ID, 0));
        assertEquals(false, opened.hasExtra(DeepLink.KEY_REMEDIES_SUB_CATEGORY_ID));

        opened = route(100, DeepLink.KEY_ORDER_ID, "ORD7", DeepLink.KEY_BEAUTICIAN_NAME, "Rita");
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ORD7", opened.getStringExtra("KEY_ORDER_ID"));

        App.getInstance().setProductsEnabled(true);
        opened = route("5", DeepLink.KEY_PRODUCT_CATEGORY_ID, "31", DeepLink.KEY_PRODUCT_ID, "3001");
        assertEquals(ProductsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(31, opened.getIntExtra(DeepLink.KEY_PRODUCT_CATEGORY_ID, -1));
        assertEquals(3001, opened.getIntExtra(DeepLink.KEY_PRODUCT_ID, -1));

        route(101, DeepLink.KEY_COUPON, "GLOW20", DeepLink.KEY_SERVICE_CATEGORY_ID, "12");
        assertEquals("GLOW20", App.getInstance().getCoupon());
    }

    @Test
    public void walletAndReferSendAGuestToLogin() {
        assertEquals(LoginActivity.class.getName(), route(9).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), route("2").getComponent().getClassName());

        User.getInstance().setLoggedIn(true);
        assertEquals(WalletOldActivity.class.getName(), route(9).getComponent().getClassName());
        assertEquals(ReferActivity.class.getName(), route("2").getComponent().getClassName());
    }

    @Test
    public void aLinkMissingItsIdsOpensNothing() {
        assertNull(route("11"));
        assertNull(route(12, DeepLink.KEY_MAIN_CATEGORY_ID, "1", DeepLink.KEY_SERVICE_CATEGORY_ID, "11"));
        assertNull(route(1, DeepLink.KEY_SERVICE_CATEGORY_ID, "11"));
        assertNull(route(7, DeepLink.KEY_OUTBOUND_URL, "null"));
        App.getInstance().setCoupon("");
        route(101, DeepLink.KEY_COUPON, "GLOW20");
        assertEquals("", App.getInstance().getCoupon());
    }

    @Test
    public void noCodeGoesToBranchAndAnUnknownCodeOpensNothing() {
        assertNull(route(null));
        assertNull(route("not a number"));
        assertNull(route(999));
        // the app is still usable: a later link routes as before
        assertEquals(LoginActivity.class.getName(), route(9).getComponent().getClassName());
    }
}
