package dorlelor.app.com.yesmadamservices.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.module.product.categories.ProductCategoriesActivity;
import dorlelor.app.com.yesmadamservices.module.product.products.ProductsActivity;
import dorlelor.app.com.yesmadamservices.module.product.products.YoutubePlayerActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall phone: every product of a sub category on one screen
public class ProductShopTest {

    @Before
    public void loggedIn() {
        PreferenceHandler.writeBoolean(RuntimeEnvironment.getApplication(), "isMobileDone", true);
        PreferenceHandler.writeString(RuntimeEnvironment.getApplication(), "sellerId", "11");
        AppServer.TOKENS.put("shop-test-token", "11");
    }

    /** The shop as the home screen's and the menu's Products entries open it. */
    private static Phone shop() {
        Phone phone = new Phone().start();
        App.getInstance().setAuthToken("shop-test-token"); // the user's token as login keeps it
        App.getInstance().setProductsEnabled(true); // as home's products check (another area's path) keeps it
        Cart.getInstance().clear();
        return phone.open(new Intent(RuntimeEnvironment.getApplication(), ProductCategoriesActivity.class));
    }

    @Test
    public void theShopShowsItsBannersAndCategoriesAndACategoryOpensItsProducts() {
        Phone phone = shop();

        String screen = phone.screenText();
        assertTrue(screen, screen.contains("Skin Care") && screen.contains("Hair Care"));
        assertTrue(screen, screen.contains("#banners") && screen.contains("#vFooterBanners"));

        phone.tap("image", 3); // banner, Skin Care, Hair Care, footer: a category's picture opens it
        assertEquals(ProductsActivity.class, phone.current().getClass());
        assertEquals(1, ((ViewPager) phone.find("viewPager", 1)).getCurrentItem());
        screen = phone.screenText();
        assertTrue(screen, screen.contains("Oils") && screen.contains("Argan Hair Oil"));

        phone.back().tap("image", 4); // the footer banner links to Skin Care
        assertEquals(ProductsActivity.class, phone.current().getClass());
        assertEquals(0, ((ViewPager) phone.find("viewPager", 1)).getCurrentItem());
    }

    @Test
    public void productsOfASubCategoryGoInTheCartWithinTheirLimitsAndShowTheirVideo() {
        Phone phone = shop().tap("image", 2);

        String screen = phone.screenText();
        assertTrue(screen, screen.contains("Serums and Sunscreens") && screen.contains("Vitamin C Serum"));
        phone.tap("vAddProduct", 1).tap("vIncrease", 1);
        assertEquals(2, Cart.getInstance().getProductsAsList().get(0).getQuantity());
        assertEquals(998, Cart.getInstance().getTotalPrice());
        assertTrue(phone.screenText().contains("998"));

        for (int i = 0; i < 4; i++) phone.tap("vIncrease", 1);
        assertEquals(5, Cart.getInstance().getProductsAsList().get(0).getQuantity());
        assertEquals("Max order limit reached!", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 5; i++) phone.tap("vDecrease", 1);
        assertTrue(Cart.getInstance().isEmpty());

        phone.tap("vVideoTutorial", 1);
        assertEquals(YoutubePlayerActivity.class, phone.current().getClass());
    }
}
