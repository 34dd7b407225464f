package dorlelor.app.com.yesmadamservices.module.product;

import java.util.List;

/**
 * Storage contract for the cart rows of the ProductsCart table. Cart uses the public operations;
 * lookup by product id, update and list insert are reachable only inside this package.
 */
public abstract class ProductCartDao {

    public abstract void insert(CartProduct cartProduct);

    abstract void insert(List<CartProduct> productsList);

    abstract void update(CartProduct cartProduct);

    public abstract void delete(CartProduct cartProduct);

    public abstract void deleteAll();

    abstract CartProduct retrieve(String id);

    // Every row, oldest first.
    public abstract List<CartProduct> retrieveAll();
}
