package dorlelor.app.com.yesmadamservices.module.product;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * A cart line as stored in the ProductsCart table. Cart converts a ProductsApi.Product to and from
 * this through JSON, so the field names (and the "video_id" key) are the product's own; the combo
 * choices of each unit are kept as JSON by ProductComboConverter. dbColumnId is the row key, made
 * by the table, and no product field maps to it.
 */
@Entity(tableName = "ProductsCart")
@TypeConverters(ProductComboConverter.class)
public class CartProduct {
    @PrimaryKey(autoGenerate = true)
    private int dbColumnId;
    private int id;
    private int pCategoryId;
    private int pSubcategoryId;
    private int pBrandId;
    private String name;
    private String title;
    private String shortDescription;
    private String filePath;
    private String httpPath;
    private int minOrderProductLimit;
    private int maxOrderProductLimit;
    private String productPerServiceDedcutible;
    private int createdby;
    private int updatedby;
    private long createdat;
    private long updatedat;
    private boolean status;
    private int baseprice;
    private int mrp;
    private float cgst;
    private float sgst;
    private float igst;
    private boolean isProductCombo;
    private int discount_for_beautician;
    private int discount_for_customer;
    private int price_for_beautician;
    private int price_for_customer;
    private int minStockInHub;
    private int maxStockInHub;
    private boolean isProductActiveForPurchase;
    private boolean isProductSellToCustomer;
    private String createdByName;
    private String updatedByName;
    private String categoryName;
    private String brandName;
    private HashMap<Integer, List<ProductsApi.Product.ComboProduct>> comboProductsMap;
    @SerializedName("video_id")
    private String videoId;
    private String productVideoLink;

    public int getDbColumnId() {
        return dbColumnId;
    }

    public void setDbColumnId(int dbColumnId) {
        this.dbColumnId = dbColumnId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPCategoryId() {
        return pCategoryId;
    }

    public void setPCategoryId(int pCategoryId) {
        this.pCategoryId = pCategoryId;
    }

    public int getPSubcategoryId() {
        return pSubcategoryId;
    }

    public void setPSubcategoryId(int pSubcategoryId) {
        this.pSubcategoryId = pSubcategoryId;
    }

    public int getPBrandId() {
        return pBrandId;
    }

    public void setPBrandId(int pBrandId) {
        this.pBrandId = pBrandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getHttpPath() {
        return httpPath;
    }

    public void setHttpPath(String httpPath) {
        this.httpPath = httpPath;
    }

    public int getMinOrderProductLimit() {
        return minOrderProductLimit;
    }

    public void setMinOrderProductLimit(int minOrderProductLimit) {
        this.minOrderProductLimit = minOrderProductLimit;
    }

    public int getMaxOrderProductLimit() {
        return maxOrderProductLimit;
    }

    public void setMaxOrderProductLimit(int maxOrderProductLimit) {
        this.maxOrderProductLimit = maxOrderProductLimit;
    }

    public String getProductPerServiceDedcutible() {
        return productPerServiceDedcutible;
    }

    public void setProductPerServiceDedcutible(String productPerServiceDedcutible) {
        this.productPerServiceDedcutible = productPerServiceDedcutible;
    }

    public int getCreatedby() {
        return createdby;
    }

    public void setCreatedby(int createdby) {
        this.createdby = createdby;
    }

    public int getUpdatedby() {
        return updatedby;
    }

    public void setUpdatedby(int updatedby) {
        this.updatedby = updatedby;
    }

    public long getCreatedat() {
        return createdat;
    }

    public void setCreatedat(long createdat) {
        this.createdat = createdat;
    }

    public long getUpdatedat() {
        return updatedat;
    }

    public void setUpdatedat(long updatedat) {
        this.updatedat = updatedat;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getBaseprice() {
        return baseprice;
    }

    public void setBaseprice(int baseprice) {
        this.baseprice = baseprice;
    }

    public int getMrp() {
        return mrp;
    }

    public void setMrp(int mrp) {
        this.mrp = mrp;
    }

    public float getCgst() {
        return cgst;
    }

    public void setCgst(float cgst) {
        this.cgst = cgst;
    }

    public float getSgst() {
        return sgst;
    }

    public void setSgst(float sgst) {
        this.sgst = sgst;
    }

    public float getIgst() {
        return igst;
    }

    public void setIgst(float igst) {
        this.igst = igst;
    }

    public boolean isProductCombo() {
        return isProductCombo;
    }

    public void setProductCombo(boolean isProductCombo) {
        this.isProductCombo = isProductCombo;
    }

    public int getDiscount_for_beautician() {
        return discount_for_beautician;
    }

    public void setDiscount_for_beautician(int discount_for_beautician) {
        this.discount_for_beautician = discount_for_beautician;
    }

    public int getDiscount_for_customer() {
        return discount_for_customer;
    }

    public void setDiscount_for_customer(int discount_for_customer) {
        this.discount_for_customer = discount_for_customer;
    }

    public int getPrice_for_beautician() {
        return price_for_beautician;
    }

    public void setPrice_for_beautician(int price_for_beautician) {
        this.price_for_beautician = price_for_beautician;
    }

    public int getPrice_for_customer() {
        return price_for_customer;
    }

    public void setPrice_for_customer(int price_for_customer) {
        this.price_for_customer = price_for_customer;
    }

    public int getMinStockInHub() {
        return minStockInHub;
    }

    public void setMinStockInHub(int minStockInHub) {
        this.minStockInHub = minStockInHub;
    }

    public int getMaxStockInHub() {
        return maxStockInHub;
    }

    public void setMaxStockInHub(int maxStockInHub) {
        this.maxStockInHub = maxStockInHub;
    }

    public boolean isProductActiveForPurchase() {
        return isProductActiveForPurchase;
    }

    public void setProductActiveForPurchase(boolean isProductActiveForPurchase) {
        this.isProductActiveForPurchase = isProductActiveForPurchase;
    }

    public boolean isProductSellToCustomer() {
        return isProductSellToCustomer;
    }

    public void setProductSellToCustomer(boolean isProductSellToCustomer) {
        this.isProductSellToCustomer = isProductSellToCustomer;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getUpdatedByName() {
        return updatedByName;
    }

    public void setUpdatedByName(String updatedByName) {
        this.updatedByName = updatedByName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public HashMap<Integer, List<ProductsApi.Product.ComboProduct>> getComboProductsMap() {
        return comboProductsMap;
    }

    public void setComboProductsMap(HashMap<Integer, List<ProductsApi.Product.ComboProduct>> comboProductsMap) {
        this.comboProductsMap = comboProductsMap;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getProductVideoLink() {
        return productVideoLink;
    }

    public void setProductVideoLink(String productVideoLink) {
        this.productVideoLink = productVideoLink;
    }
}
