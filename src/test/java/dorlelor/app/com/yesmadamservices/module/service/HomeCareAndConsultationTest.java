package dorlelor.app.com.yesmadamservices.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.service.categories.ServiceCategoriesActivity;
import dorlelor.app.com.yesmadamservices.module.service.consultation.ConsultationActivity;
import dorlelor.app.com.yesmadamservices.module.service.consultation.ConsultationFormActivity;
import dorlelor.app.com.yesmadamservices.module.service.homecare.HomeCareProductsActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeCareAndConsultationTest {

    @Test
    public void checkoutOfACategoryWithHomeCareProductsOffersThemAndTotalsThePicks() {
        Phone phone = ServicesTest.openCategory("12");
        phone.tap("add_to_cart").tap("vCheckout");
        assertEquals(HomeCareProductsActivity.class, phone.current().getClass());
        assertTrue(phone.screenText().contains("Vitamin C Serum"));

        phone.tap("vAdd").tap("vIncrease");
        assertEquals(2, HomeCareProductsCart.getInstance().getProducts().get("3001").getQuantity());
        assertTrue(phone.screenText().contains("#vTotal \"₹998\""));
        phone.tap("vDecrease").tap("vDecrease");
        assertTrue(HomeCareProductsCart.getInstance().isEmpty());
    }

    @Test
    public void aConsultationCategoryLeadsToTheFormWhichRefusesAnEmptyField() {
        ServicesTest.emptyCart();
        User.getInstance().setLoggedIn(true);
        Phone phone = new Phone().start();
        Intent intent = new Intent(phone.current(), ServiceCategoriesActivity.class);
        intent.putExtra("MAIN_CATEGORY_ID", 2);
        phone.open(intent).tap("Skin Consultation");
        assertEquals(ConsultationActivity.class, phone.current().getClass());

        phone.tap("vBookConsultation");
        assertEquals(ConsultationFormActivity.class, phone.current().getClass());
        phone.type("vName", "Asha Verma").type("vAge", "30").type("vWeight", "60").type("vHeight", "160");
        assertTrue(phone.screenText().contains("BMI 23.4"));
        phone.tap("vFemale").tap("vSubmit");
        assertTrue(phone.screenText().contains("Please describe your concern"));
        assertTrue(Cart.getServices("22").isEmpty());

        phone.back().type("vConcern", "Dry skin");
        try {
            phone.tap("vSubmit");
        } catch (android.view.InflateException e) {
            // the summary's address step (another part of the app) can't yet show its map here
        }
        assertEquals(1, Cart.getServices("22").size());
        assertEquals(1, Cart.getServices("22").get("2201").getQuantity());
    }
}
