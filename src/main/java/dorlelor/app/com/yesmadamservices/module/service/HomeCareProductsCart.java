/*
 * Keeps home-care products in one static map, keyed by the product id as text and kept in
 * insertion order. Adding a product whose id is already present replaces it in place, and update
 * works the same way, so a changed quantity is saved by passing the changed product again.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.module.service.homecare.HomeCareApi;

public class HomeCareProductsCart {
    private static HomeCareProductsCart instance;
    private static LinkedHashMap<String, HomeCareApi.Product> productMap = new LinkedHashMap<>();

    private HomeCareProductsCart() {
    }

    public static HomeCareProductsCart getInstance() {
        if (instance == null)
            instance = new HomeCareProductsCart();
        return instance;
    }

    public void add(HomeCareApi.Product product) {
        if (product == null) return;
        productMap.put(String.valueOf(product.getId()), product);
    }

    public void clear() {
        productMap.clear();
    }

    /**
     * Returns the live map, so changes made through it alter the cart; getProductsAsList gives a
     * copy of the values.
     */
    public LinkedHashMap<String, HomeCareApi.Product> getProducts() {
        if (productMap == null) {
            productMap = new LinkedHashMap<>();
        }
        return productMap;
    }

    public List<HomeCareApi.Product> getProductsAsList() {
        return new ArrayList<>(getProducts().values());
    }

    public int getSize() {
        return productMap.size();
    }

    /**
     * Sums price times quantity, for example price 200 with quantity 3 plus price 50 with quantity
     * 1 gives 650; an empty cart gives 0.
     */
    public int getTotalPrice() {
        int totalPrice = 0;
        for (HomeCareApi.Product product : productMap.values()) {
            int quantity = product.getQuantity();
            totalPrice += product.getPrice() * quantity;
        }
        return totalPrice;
    }

    public boolean isEmpty() {
        return productMap.isEmpty();
    }

    public void remove(HomeCareApi.Product product) {
        if (product == null) return;
        productMap.remove(String.valueOf(product.getId()));
    }

    public void update(HomeCareApi.Product product) {
        add(product);
    }
}
