/*
 * Gson target for the product list response: the envelope carries status, status_code and an
 * untyped message, and its "object" array becomes a list of Product. Each Product also works as a
 * cart line. Its quantity is not a stored number but the count of entries in comboProductsMap, one
 * per unit, each holding its own copy of the product's default combo items. increaseQuantity,
 * decreaseQuantity and clearQuantity change that map, and getQuantity and the total methods read
 * it, so quantity and totals stay in step without a separate counter. ComboProduct describes one
 * item inside a combo, with its price, MRP and a list of replacements.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct.ChangeProductApi;

public class ProductsApi {

    /**
     * Typed as Object so any JSON value under "message" deserializes; Repository turns it into
     * text with String.valueOf.
     */
    private Object message;
    /**
     * The response's "object" key holds the product array; the list is null when the key is
     * absent.
     */
    @SerializedName("object")
    private List<Product> products;
    private String status;
    private int status_code;

    public Object getMessage() {
        return message;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /**
     * A product from the list response plus the per-unit selection state kept alongside it; the
     * totals below read that state instead of a stored quantity.
     */
    public static class Product implements Cloneable {

        private int baseprice;
        private String brandName;
        private String categoryName;
        private float cgst;
        private long createdat;
        private int createdby;
        private int discount_for_beautician;
        private int discount_for_customer;
        private String filePath;
        private String httpPath;
        private int id;
        private float igst;
        private int maxStockInHub;
        private int minStockInHub;
        private int mrp;
        private String name;
        private int pBrandId;
        private int pCategoryId;
        private int pSubcategoryId;
        private int price_for_beautician;
        private int price_for_customer;
        private String productPerServiceDedcutible;
        private float sgst;
        private String shortDescription;
        private boolean status;
        private String title;
        private long updatedat;
        private int updatedby;
        private String createdByName;
        private String updatedByName;
        private boolean isProductActiveForPurchase;
        private boolean isProductCombo;
        private boolean isProductSellToCustomer;
        /**
         * Filled from the JSON "combos" array; these are the template items that increaseQuantity
         * copies for each new unit.
         */
        @SerializedName("combos")
        private ArrayList<ComboProduct> defaultComboProducts;
        /**
         * Holds one entry per unit of quantity, keyed 0, 1, 2 and so on in the order
         * increaseQuantity adds them; each value is that unit's own list of combo items.
         */
        private HashMap<Integer, List<ComboProduct>> comboProductsMap;
        /**
         * Read from the JSON key "video_id".
         */
        @SerializedName("video_id")
        private String videoId;
        private String productVideoLink;
        private int minOrderProductLimit;
        private int maxOrderProductLimit;

        /**
         * Sets quantity back to zero by dropping every unit's combo selection, so every total
         * below also becomes zero.
         */
        public void clearQuantity() {
            getComboProductsMap().clear();
        }

        /**
         * Removes the most recently added unit: with keys 0..n-1 the last one is n-1, so three
         * units lose key 2 and keep 0 and 1. On an empty map it does nothing, so quantity never
         * goes below zero. For an entry to be removed, key size-1 must exist, which holds when
         * keys are contiguous from 0 as increaseQuantity creates them.
         */
        public void decreaseQuantity() {
            int size = getComboProductsMap().size();
            if (!getComboProductsMap().isEmpty())
                getComboProductsMap().remove(size - 1);
        }

        public int getBaseprice() {
            return baseprice;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public float getCgst() {
            return cgst;
        }

        /**
         * Creates the map on first use so callers never get null, including when Gson left the
         * field unset.
         */
        public HashMap<Integer, List<ComboProduct>> getComboProductsMap() {
            if (comboProductsMap == null)
                comboProductsMap = new HashMap<>();
            return comboProductsMap;
        }

        public String getCreatedByName() {
            return createdByName;
        }

        public long getCreatedat() {
            return createdat;
        }

        public int getCreatedby() {
            return createdby;
        }

        /**
         * Uses the same lazy creation as the map above. A product with no "combos" array yields an
         * empty list, and increaseQuantity then adds a unit with no items.
         */
        public ArrayList<ComboProduct> getDefaultComboProducts() {
            if (defaultComboProducts == null)
                defaultComboProducts = new ArrayList<>();
            return defaultComboProducts;
        }

        public int getDiscount_for_beautician() {
            return discount_for_beautician;
        }

        public int getDiscount_for_customer() {
            return discount_for_customer;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getHttpPath() {
            return httpPath;
        }

        public int getId() {
            return id;
        }

        public float getIgst() {
            return igst;
        }

        public int getMaxOrderProductLimit() {
            return maxOrderProductLimit;
        }

        public int getMaxStockInHub() {
            return maxStockInHub;
        }

        public int getMinOrderProductLimit() {
            return minOrderProductLimit;
        }

        public int getMinStockInHub() {
            return minStockInHub;
        }

        public int getMrp() {
            return mrp;
        }

        public String getName() {
            return name;
        }

        /**
         * getPBrandId and getpBrandId read the same field, and the category and subcategory getter
         * pairs do the same.
         */
        public int getPBrandId() {
            return pBrandId;
        }

        public int getPCategoryId() {
            return pCategoryId;
        }

        public int getPSubcategoryId() {
            return pSubcategoryId;
        }

        public int getPrice_for_beautician() {
            return price_for_beautician;
        }

        public int getPrice_for_customer() {
            return price_for_customer;
        }

        public String getProductPerServiceDedcutible() {
            return productPerServiceDedcutible;
        }

        public String getProductVideoLink() {
            return productVideoLink;
        }

        /**
         * Quantity is the number of units in comboProductsMap, which is zero until
         * increaseQuantity runs.
         */
        public int getQuantity() {
            return getComboProductsMap().size();
        }

        public float getSgst() {
            return sgst;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Sums price across every item of every unit without checking isProductCombo. If the units
         * were built from an empty default list, the result is 0.
         */
        public int getTotalComboPrice() {
            int totalPrice = 0;
            for (List<ComboProduct> comboProducts : getComboProductsMap().values()) {
                for (ComboProduct comboProduct : comboProducts)
                    totalPrice += comboProduct.getPrice();
            }
            return totalPrice;
        }

        /**
         * For a combo, the MRP is the sum of the item MRPs in every unit, so swapping an item
         * changes it. Otherwise it is quantity times the product's mrp; for example, 3 units at
         * mrp 250 give 750. All arithmetic is int.
         */
        public int getTotalMrp() {
            int totalMrp = 0;
            if (isProductCombo) {
                for (List<ComboProduct> comboProducts : getComboProductsMap().values()) {
                    for (ComboProduct comboProduct : comboProducts)
                        totalMrp += comboProduct.getMrp();
                }
            } else {
                totalMrp = getQuantity() * mrp;
            }
            return totalMrp;
        }

        /**
         * Uses the same split as getTotalMrp but with prices. A combo with two units whose items
         * cost 100 and 150 totals 500. A non-combo with 2 units at price_for_customer 199 gives
         * 398.
         */
        public int getTotalPrice_for_customer() {
            int totalPrice = 0;
            if (isProductCombo) {
                for (List<ComboProduct> comboProducts : getComboProductsMap().values()) {
                    for (ComboProduct comboProduct : comboProducts)
                        totalPrice += comboProduct.getPrice();
                }
            } else {
                totalPrice = getQuantity() * getPrice_for_customer();
            }
            return totalPrice;
        }

        public String getUpdatedByName() {
            return updatedByName;
        }

        public long getUpdatedat() {
            return updatedat;
        }

        public int getUpdatedby() {
            return updatedby;
        }

        public String getVideoId() {
            return videoId;
        }

        public int getpBrandId() {
            return pBrandId;
        }

        public int getpCategoryId() {
            return pCategoryId;
        }

        public int getpSubcategoryId() {
            return pSubcategoryId;
        }

        /**
         * Adds one unit by building a new list of fresh ComboProduct objects copied field by field
         * from the defaults, so later edits to one unit's items leave the defaults and other units
         * alone. The replacements list itself is not copied, so every unit and the default item
         * hold the same list instance. The new key is the current size: with units 0 and 1
         * present, the new one is 2, which keeps keys contiguous for decreaseQuantity.
         */
        public void increaseQuantity() {
            ArrayList<ComboProduct> comboProducts = new ArrayList<>();
            for (ComboProduct comboProduct : getDefaultComboProducts()) {
                ComboProduct clone = new ComboProduct();
                clone.setProductid(comboProduct.getProductid());
                clone.setMajorproductid(comboProduct.getMajorproductid());
                clone.setMrp(comboProduct.getMrp());
                clone.setPrice(comboProduct.getPrice());
                clone.setProductname(comboProduct.getProductname());
                clone.setReplacements(comboProduct.getReplacements());
                comboProducts.add(clone);
            }

            getComboProductsMap().put(getComboProductsMap().size(), comboProducts);
        }

        public boolean isProductActiveForPurchase() {
            return isProductActiveForPurchase;
        }

        public boolean isProductCombo() {
            return isProductCombo;
        }

        public boolean isProductSellToCustomer() {
            return isProductSellToCustomer;
        }

        public boolean isStatus() {
            return status;
        }

        public void setBaseprice(int baseprice) {
            this.baseprice = baseprice;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCgst(float cgst) {
            this.cgst = cgst;
        }

        /**
         * Replaces the unit map wholesale; quantity and totals then follow the new map's size and
         * contents.
         */
        public void setComboProductsMap(HashMap<Integer, List<ComboProduct>> comboProductsMap) {
            this.comboProductsMap = comboProductsMap;
        }

        public void setCreatedByName(String createdByName) {
            this.createdByName = createdByName;
        }

        public void setCreatedat(long createdat) {
            this.createdat = createdat;
        }

        public void setCreatedby(int createdby) {
            this.createdby = createdby;
        }

        public void setDefaultComboProducts(ArrayList<ComboProduct> defaultComboProducts) {
            this.defaultComboProducts = defaultComboProducts;
        }

        public void setDiscount_for_beautician(int discount_for_beautician) {
            this.discount_for_beautician = discount_for_beautician;
        }

        public void setDiscount_for_customer(int discount_for_customer) {
            this.discount_for_customer = discount_for_customer;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setHttpPath(String httpPath) {
            this.httpPath = httpPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIgst(float igst) {
            this.igst = igst;
        }

        public void setMaxOrderProductLimit(int maxOrderProductLimit) {
            this.maxOrderProductLimit = maxOrderProductLimit;
        }

        public void setMaxStockInHub(int maxStockInHub) {
            this.maxStockInHub = maxStockInHub;
        }

        public void setMinOrderProductLimit(int minOrderProductLimit) {
            this.minOrderProductLimit = minOrderProductLimit;
        }

        public void setMinStockInHub(int minStockInHub) {
            this.minStockInHub = minStockInHub;
        }

        public void setMrp(int mrp) {
            this.mrp = mrp;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPBrandId(int pBrandId) {
            this.pBrandId = pBrandId;
        }

        public void setPCategoryId(int pCategoryId) {
            this.pCategoryId = pCategoryId;
        }

        public void setPSubcategoryId(int pSubcategoryId) {
            this.pSubcategoryId = pSubcategoryId;
        }

        public void setPrice_for_beautician(int price_for_beautician) {
            this.price_for_beautician = price_for_beautician;
        }

        public void setPrice_for_customer(int price_for_customer) {
            this.price_for_customer = price_for_customer;
        }

        public void setProductActiveForPurchase(boolean productActiveForPurchase) {
            isProductActiveForPurchase = productActiveForPurchase;
        }

        public void setProductCombo(boolean productCombo) {
            isProductCombo = productCombo;
        }

        public void setProductPerServiceDedcutible(String productPerServiceDedcutible) {
            this.productPerServiceDedcutible = productPerServiceDedcutible;
        }

        public void setProductSellToCustomer(boolean productSellToCustomer) {
            isProductSellToCustomer = productSellToCustomer;
        }

        public void setProductVideoLink(String productVideoLink) {
            this.productVideoLink = productVideoLink;
        }

        public void setSgst(float sgst) {
            this.sgst = sgst;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdatedByName(String updatedByName) {
            this.updatedByName = updatedByName;
        }

        public void setUpdatedat(long updatedat) {
            this.updatedat = updatedat;
        }

        public void setUpdatedby(int updatedby) {
            this.updatedby = updatedby;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setpBrandId(int pBrandId) {
            this.pBrandId = pBrandId;
        }

        public void setpCategoryId(int pCategoryId) {
            this.pCategoryId = pCategoryId;
        }

        public void setpSubcategoryId(int pSubcategoryId) {
            this.pSubcategoryId = pSubcategoryId;
        }

        /**
         * Object.clone copies fields shallowly, so the copy and the original share one
         * comboProductsMap, and changing quantity on one changes the other.
         */
        @Override
        public Product clone() throws CloneNotSupportedException {
            return (Product) super.clone();
        }

        /**
         * One item inside a combo unit; its own price and mrp feed the combo totals of the Product
         * that owns it.
         */
        public static class ComboProduct implements Cloneable {
            private int majorproductid;
            private int mrp;
            private int price;
            private int productid;
            private String productname;
            /**
             * Candidate items for this slot; the getter creates an empty list when none was set.
             */
            private List<ChangeProductApi.Replacement> replacements;

            public int getMajorproductid() {
                return majorproductid;
            }

            public int getMrp() {
                return mrp;
            }

            public int getPrice() {
                return price;
            }

            public int getProductid() {
                return productid;
            }

            public String getProductname() {
                return productname;
            }

            public List<ChangeProductApi.Replacement> getReplacements() {
                if (replacements == null)
                    replacements = new ArrayList<>();
                return replacements;
            }

            public void setMajorproductid(int majorproductid) {
                this.majorproductid = majorproductid;
            }

            public void setMrp(int mrp) {
                this.mrp = mrp;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setProductid(int productid) {
                this.productid = productid;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public void setReplacements(List<ChangeProductApi.Replacement> replacements) {
                this.replacements = replacements;
            }

            /**
             * This clone is protected, unlike Product.clone, and equally shallow; increaseQuantity
             * copies fields by hand instead of calling it.
             */
            @Override
            protected ComboProduct clone() throws CloneNotSupportedException {
                return (ComboProduct) super.clone();
            }
        }
    }
}
