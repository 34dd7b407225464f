package dorlelor.app.com.yesmadamservices.module.product;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void emptyCart() {
        Cart.getInstance().clear();
    }

    private static ProductsApi.Product product(int id, int price, int mrp, int quantity) {
        ProductsApi.Product p = new ProductsApi.Product();
        p.setId(id);
        p.setPrice_for_customer(price);
        p.setMrp(mrp);
        for (int i = 0; i < quantity; i++) p.increaseQuantity();
        return p;
    }

    private static ProductsApi.Product.ComboProduct item(int id, int price, int mrp) {
        ProductsApi.Product.ComboProduct c = new ProductsApi.Product.ComboProduct();
        c.setProductid(id);
        c.setPrice(price);
        c.setMrp(mrp);
        return c;
    }

    @Test
    public void aProductIsOneLineWhateverTimesItIsAddedAndTotalsAreQuantityTimesPrice() {
        Cart cart = Cart.getInstance();
        ProductsApi.Product serum = product(3001, 499, 599, 1);
        cart.add(serum);
        serum.increaseQuantity();
        cart.update(serum);
        cart.add(product(3101, 299, 349, 3));

        assertEquals(2, cart.getSize());
        assertEquals(2 * 499 + 3 * 299, cart.getTotalPrice());
        assertEquals(2 * 599 + 3 * 349, cart.getTotalMrp());

        serum.decreaseQuantity();
        cart.update(serum);
        assertEquals(499 + 3 * 299, cart.getTotalPrice());

        cart.remove(product(3101, 0, 0, 0));
        assertEquals(1, cart.getSize());
        assertEquals(3001, cart.getProductsAsList().get(0).getId());
    }

    @Test
    public void aComboIsPricedByTheItemsOfEachUnitNotByItsOwnPrice() {
        ProductsApi.Product kit = product(3003, 9999, 9999, 0);
        kit.setProductCombo(true);
        ArrayList<ProductsApi.Product.ComboProduct> items = new ArrayList<>();
        items.add(item(3001, 499, 599));
        items.add(item(3002, 300, 349));
        kit.setDefaultComboProducts(items);
        kit.increaseQuantity();
        kit.increaseQuantity();
        // one unit's sunscreen swapped for a cheaper one
        kit.getComboProductsMap().get(1).get(1).setPrice(250);

        Cart.getInstance().add(kit);

        assertEquals(2, kit.getQuantity());
        assertEquals(499 + 300 + 499 + 250, Cart.getInstance().getTotalPrice());
        assertEquals(2 * (599 + 349), Cart.getInstance().getTotalMrp());
        assertEquals(300, kit.getDefaultComboProducts().get(1).getPrice());
    }
}
