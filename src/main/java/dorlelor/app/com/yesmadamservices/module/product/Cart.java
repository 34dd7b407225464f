/*
 * Keeps one shared shopping cart of products in memory and mirrors it to a database table through
 * a DAO. The in-memory map is updated at once, while each database write (insert, delete, delete
 * all) runs later on its own new thread. sync() runs the other way and, on a background thread,
 * rebuilds the map from stored rows. The map is static, so every caller of getInstance() sees the
 * same products, and totals and sizes are read straight from it.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.AppDatabase;
import dorlelor.app.com.yesmadamservices.core.Core;

public class Cart {
    private static Cart instance;
    /**
     * Keyed by String.valueOf(id), e.g. id 42 becomes "42"; putting an existing key replaces the
     * value but keeps its original insertion position.
     */
    private static LinkedHashMap<String, ProductsApi.Product> productMap = new LinkedHashMap<>();
    private final ProductCartDao dao = AppDatabase.getDatabase(Core.getAppContext()).productCartDao();

    private Cart() {
    }

    private void addProductInDb(ProductsApi.Product product) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.insert(getAsCartProduct(product));
            }
        }).start();
    }

    /**
     * Converts by serializing to JSON and parsing back, so only fields whose names match in both
     * classes are carried over.
     */
    private CartProduct getAsCartProduct(ProductsApi.Product product) {
        return new Gson().fromJson(new Gson().toJson(product), CartProduct.class);
    }

    private ProductsApi.Product getAsProduct(CartProduct product) {
        return new Gson().fromJson(new Gson().toJson(product), ProductsApi.Product.class);
    }

    public static Cart getInstance() {

        if (instance == null) {
            instance = new Cart();
        }

        return instance;
    }

    private void removeProductFromDb(ProductsApi.Product product) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(getAsCartProduct(product));
            }
        }).start();
    }

    // Reloads the in-memory cart from the products stored in the database.
    public static void sync() {
        new Thread(() -> {
            List<CartProduct> list = getInstance().dao.retrieveAll();

            // An empty or null result returns early and leaves the current in-memory products
            // untouched.
            if (list == null || list.isEmpty()) {
                return;
            }

            // Cleared before refilling so products no longer stored do not linger in memory.
            productMap.clear();

            for (CartProduct p : list) {
                ProductsApi.Product product = getInstance().getAsProduct(p);
                productMap.put(String.valueOf(product.getId()), product);
            }

        }).start();
    }

    public void add(ProductsApi.Product product) {
        if (product == null) {
            return;
        }

        // A product with an id already in the cart replaces the earlier entry instead of adding a
        // second one.
        productMap.put(String.valueOf(product.getId()), product);
        addProductInDb(product);
    }

    /**
     * The map empties immediately; the stored rows are deleted later on a separate thread.
     */
    public void clear() {
        productMap.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
            }
        }).start();
    }

    public LinkedHashMap<String, ProductsApi.Product> getProducts() {
        if (productMap == null) {
            productMap = new LinkedHashMap<>();
        }

        return productMap;
    }

    public List<ProductsApi.Product> getProductsAsList() {
        return new ArrayList<>(getProducts().values());
    }

    public int getSize() {
        return productMap.size();
    }

    /**
     * Adds each product's own total MRP; an empty cart returns 0.
     */
    public int getTotalMrp() {
        int mrp = 0;

        for (ProductsApi.Product product : productMap.values()) {
            mrp = mrp + product.getTotalMrp();
        }

        return mrp;
    }

    public int getTotalPrice() {
        int price = 0;

        for (ProductsApi.Product product : productMap.values()) {
            // Uses each product's customer price total, so this can differ from getTotalMrp for
            // the same cart.
            price = price + product.getTotalPrice_for_customer();
        }

        return price;
    }

    public boolean isEmpty() {
        return productMap.isEmpty();
    }

    public void remove(ProductsApi.Product product) {
        if (product == null) {
            return;
        }

        productMap.remove(String.valueOf(product.getId()));
        removeProductFromDb(product);
    }

    public void update(ProductsApi.Product product) {

        // Relies on add replacing by id and writing the product to the database again.
        add(product);
    }
}
