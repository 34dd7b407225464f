/*
 * Holds one bookable service entry that Gson maps from JSON, together with client-side booking
 * state such as package ids, radio-button selections and the product sets picked for each added
 * unit. The template product list in serviceProducts is copied into selectedProducts one set per
 * unit by addDuplicateServiceProduct. It is trimmed from the end by removeFromSelectedProductList,
 * and both getPrice and the instance getProductsAmount total those sets. When a service has no
 * product lists, getProductsAmount instead multiplies the number of entries by the flat
 * product_cost. Two instances compare equal when their ids match ignoring case.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.service.Package.PackageService;
import dorlelor.app.com.yesmadamservices.module.service.services.ServiceProduct;

public class Service implements Serializable, Cloneable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the value is
     * unchanged; changing it makes previously serialized objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 91559085289617027L;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("cat_id")
    private String catId;
    @Expose
    @SerializedName("sub_cat_id")
    private String subCatId;
    /**
     * Has no Gson annotation and no setter here; it is only read through getMainSubCategoryId,
     * which replaces null or the text "null" with an empty string.
     */
    private String mainSubCategoryId;
    @Expose
    @SerializedName("brand_id")
    private String brandId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("short_desc")
    private String shortDesc;
    @Expose
    @SerializedName("created_by")
    private String createdBy;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Public and read directly by getPrice: when true and template products exist, the price is
     * computed from the selected product sets instead of the price field.
     */
    @Expose
    @SerializedName("is_productchange")
    public boolean is_productchange;
    /**
     * Template products for the service; addDuplicateServiceProduct appends copy() results from
     * this list to selectedProducts, and it is never modified here.
     */
    @Expose
    @SerializedName("serviceProducts")
    private List<ServiceProduct> serviceProducts = null;
    /**
     * Boxed, but getSelected unboxes it, so setSelected must be given a non-null value or
     * getSelected throws NullPointerException.
     */
    public Boolean isSelected = false;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("shiping_charge")
    private String shipingCharge;
    @Expose
    @SerializedName("extra_charges")
    private String extraCharges;
    @SerializedName("service_mention")
    private String marketStatus;
    @Expose
    @SerializedName("img_path")
    private String imgPath;
    @Expose
    @SerializedName("img_path2")
    private String imgPath2;
    @Expose
    @SerializedName("img_path3")
    private String imgPath3;
    @Expose
    @SerializedName("img_path4")
    private String imgPath4;
    @Expose
    @SerializedName("img_index")
    private String imgIndex;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("mrp")
    private String mrp;
    @Expose
    @SerializedName("best_descount")
    private String bestDescount;
    @Expose
    @SerializedName("discount")
    private String discount;
    /**
     * Primitive, so a JSON object without "discountP" leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("discountP")
    private int discountPercentage;
    @Expose
    @SerializedName("approx_time")
    private String approxTime;
    @Expose
    @SerializedName("video_id")
    private String videoId;
    @Expose
    @SerializedName("svideo_link")
    private String videoLink;
    @Expose
    @SerializedName("shipping_weight")
    private String shippingWeight;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("dimension")
    private String dimension;
    @Expose
    @SerializedName("material")
    private String material;
    @Expose
    @SerializedName("quantity")
    private int quantity;
    @Expose
    @SerializedName("pd_id")
    private String pdId;
    @Expose
    @SerializedName("headValue")
    private String headValue;
    @Expose
    @SerializedName("rating")
    private String rating;
    @Expose
    @SerializedName("latest_product")
    private String latestProduct;
    @Expose
    @SerializedName("shortDescList")
    private String[] shortDescList;
    @Expose
    @SerializedName("advancesearch")
    private String advancesearch;
    /**
     * Mapped from the JSON key "isChild", yet isChild() returns true when either this flag or
     * upgrade is set.
     */
    @Expose
    @SerializedName("isChild")
    private boolean addOn;
    /**
     * No setter exists here, so after parsing it changes only through deserialization or clone.
     */
    @SerializedName("is_upgrade")
    private boolean upgrade;
    @Expose
    @SerializedName("is_hotservice")
    private Boolean isHotservice;
    @Expose
    @SerializedName("delhincr")
    private String delhincr;
    @Expose
    @SerializedName("isHeading")
    private boolean isHeading;
    @Expose
    @SerializedName("is_description")
    private boolean is_description;
    @Expose
    @SerializedName("is_product_cost")
    private boolean is_product_cost;
    @Expose
    @SerializedName("short_desc_color")
    public String short_desc_color;
    @Expose
    @SerializedName("hot_serviceimageurl")
    private String hotServiceImageurl;
    /**
     * Client-side fields from here to productIds have no Gson annotations; the constructor starts
     * the strings as empty and productIds as an empty list, while radioSelectedId stays null until
     * setRadioSelectedId is called.
     */
    private String totalPackagePrice;
    private String totalNewPrice;
    private String radioBtnSelectedId;
    private HashMap<String, String> radioSelectedId;
    private ArrayList<String> productIds;
    @Expose
    @SerializedName("packageServices")
    private List<PackageService> packageServices = null;
    private String headingUrl;
    private String packageID;
    private String packageServiceID;
    private String packageserviceOptionID;
    @Expose
    @SerializedName("finalTotalCost")
    private String finalTotalCost;
    @Expose
    @SerializedName("standardPerMinPrice")
    private String standardPerMinPrice;
    /**
     * When non-null it overrides standardPerMinPrice in getPerMinCharge; set it back to null to
     * restore the standard rate.
     */
    private String manipulatedPerMinuteCharge;
    @Expose
    @SerializedName("premiumPerMinPrice")
    private String permiumPerMinPrice;
    private boolean canShowServiceProductCaptions;
    /**
     * One inner list per added unit of the service, each made from the template products; getPrice
     * and getProductsAmount flatten all inner lists before summing.
     */
    private List<List<ServiceProduct>> selectedProducts;
    @Expose
    @SerializedName("parentids")
    private List<String> parentids = null;
    public int serviceCost;
    public boolean is_product_count_change;
    @Expose
    @SerializedName("childids")
    private List<String> childids = null;
    /**
     * Mapped from "productCostNonZero" and exposed only through canNotHaveZeroProduct().
     */
    @Expose
    @SerializedName("productCostNonZero")
    private boolean canNotHaveZeroProduct;
    /**
     * Flat per-unit cost as text; getProductsAmount parses it as an int when there are no template
     * products or no selected sets, and addDuplicateServiceProduct checks it for emptiness.
     */
    @Expose
    @SerializedName("product_cost")
    private String product_cost;
    public boolean isAdded;

    /**
     * Gson uses an available no-arg constructor, so these defaults also apply to parsed instances
     * and remain for any field the JSON does not supply.
     */
    public Service() {
        productIds = new ArrayList<>();
        packageID = "";
        packageServiceID = "";
        packageserviceOptionID = "";
        totalPackagePrice = "";
        totalNewPrice = "";
        radioBtnSelectedId = "";
        selectedProducts = new ArrayList<>();
    }

    public boolean canNotHaveZeroProduct() {
        return canNotHaveZeroProduct;
    }

    /**
     * Equality rests only on id, ignoring case, so "AB12" and "ab12" match. A non-Service
     * argument, a null argument or a null id on the other object throws inside the try and falls
     * back to identity comparison. A null id on this object with a non-null id on the other simply
     * returns false.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            Service service = (Service) obj;
            return service.getId().equalsIgnoreCase(this.getId());
        } catch (Exception e) {
            return super.equals(obj);
        }
    }

    public String getAdvancesearch() {
        return advancesearch;
    }

    public void setAdvancesearch(String advancesearch) {
        this.advancesearch = advancesearch;
    }

    public String getPackageID() {
        return packageID;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public String getPackageServiceID() {
        return packageServiceID;
    }

    public void setPackageServiceID(String packageServiceID) {
        this.packageServiceID = packageServiceID;
    }

    public String getPackageserviceOptionID() {
        return packageserviceOptionID;
    }

    public void setPackageserviceOptionID(String packageserviceOptionID) {
        this.packageserviceOptionID = packageserviceOptionID;
    }

    public List<PackageService> getPackageServices() {
        return packageServices;
    }

    public void setPackageServices(List<PackageService> packageServices) {
        this.packageServices = packageServices;
    }

    public String getTotalPackagesPrice() {
        return totalPackagePrice;
    }

    public void setTotalPackagesPrice(String totalPackagePrice) {
        this.totalPackagePrice = totalPackagePrice;
    }

    public String getTotalNewPrice() {
        return totalNewPrice;
    }

    public void setTotalNewPrice(String totalNewPrice) {
        this.totalNewPrice = totalNewPrice;
    }

    /**
     * Sums the parsed integer price of each product, starting from 0; for prices "100" and "250"
     * the result is 350. A null or non-numeric price throws NumberFormatException to the caller.
     */
    public static Integer getProductsAmount(List<ServiceProduct> serviceProducts) {
        return ArrayUtil.reduce(serviceProducts, 0, new ArrayUtil.Reducer<ServiceProduct, Integer>() {
            @Override
            public Integer reduce(Integer accumulator, ServiceProduct item) {
                return accumulator + Integer.parseInt(item.getPrice());
            }
        });
    }

    public ArrayList<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(ArrayList<String> productIds) {
        this.productIds = productIds;
    }

    public HashMap<String, String> getRadioSelectedId() {
        return radioSelectedId;
    }

    public void setRadioSelectedId(HashMap<String, String> radioSelectedId) {
        this.radioSelectedId = radioSelectedId;
    }

    public String getRadioBtnSelectedId() {
        return radioBtnSelectedId;
    }

    public void setRadioBtnSelectedId(String radioBtnSelectedId) {
        this.radioBtnSelectedId = radioBtnSelectedId;
    }

    public String getHotServiceImageurl() {
        return hotServiceImageurl;
    }

    public void setHotServiceImageurl(String hotServiceImageurl) {
        this.hotServiceImageurl = hotServiceImageurl;
    }

    /**
     * True for either add-on or upgrade entries; use isAddOn or isUpgrade to tell them apart.
     */
    public boolean isChild() {
        return addOn || upgrade;
    }

    public boolean isAddOn() {
        return addOn;
    }

    /**
     * Unboxes into a primitive field, so passing null throws NullPointerException; the Boolean
     * setters below for heading, description and product cost behave the same way.
     */
    public void setAddOn(Boolean addOn) {
        this.addOn = addOn;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public Boolean getIsHotservice() {
        return isHotservice;
    }

    public void setIsHotservice(Boolean isHotservice) {
        this.isHotservice = isHotservice;
    }

    public String getDelhincr() {
        return delhincr;
    }

    public void setDelhincr(String delhincr) {
        this.delhincr = delhincr;
    }

    /**
     * Boxes a primitive field, so it never returns null, unlike getStatus or getIsHotservice.
     */
    public Boolean getIsHeading() {
        return isHeading;
    }

    public void setIsHeading(Boolean isHeading) {
        this.isHeading = isHeading;
    }

    public Boolean getIs_description() {
        return is_description;
    }

    public void setIs_description(Boolean is_description) {
        this.is_description = is_description;
    }

    public Boolean getIsProductCost() {
        return is_product_cost;
    }

    public void setIsProductCost(Boolean isProductCost) {
        this.is_product_cost = isProductCost;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getExtraCharges() {
        return extraCharges;
    }

    public void setExtraCharges(String extraCharges) {
        this.extraCharges = extraCharges;
    }

    public String getMarketStatus() {
        return marketStatus;
    }

    public String getShipingCharge() {
        return shipingCharge;
    }

    public void setShipingCharge(String shipingCharge) {
        this.shipingCharge = shipingCharge;
    }

    public void setDiscountPercentage(int dis) {
        this.discountPercentage = dis;
    }

    public int getDiscountPercentage() {
        return discountPercentage;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getSubCatId() {
        return subCatId;
    }

    /**
     * Normalizes lazily and stores the result, so after the first call the field holds "" instead
     * of null or "null" in any letter case.
     */
    public String getMainSubCategoryId() {
        if (mainSubCategoryId == null || mainSubCategoryId.equalsIgnoreCase("null"))
            mainSubCategoryId = "";
        return mainSubCategoryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath2() {
        return imgPath2;
    }

    public void setImgPath2(String imgPath2) {
        this.imgPath2 = imgPath2;
    }

    public String getImgPath3() {
        return imgPath3;
    }

    public void setImgPath3(String imgPath3) {
        this.imgPath3 = imgPath3;
    }

    public String getImgPath4() {
        return imgPath4;
    }

    public void setImgPath4(String imgPath4) {
        this.imgPath4 = imgPath4;
    }

    public String getImgIndex() {
        return imgIndex;
    }

    public void setImgIndex(String imgIndex) {
        this.imgIndex = imgIndex;
    }

    // With changeable products the price is the sum of all selected product prices
    public String getPrice() {
        // The guard tests the template list but the sum runs over selectedProducts, so a
        // changeable service with templates and no selected sets returns "0" rather than the price
        // field.
        if (is_productchange) {
            if (serviceProducts != null && serviceProducts.size() > 0) {
                // Flattens all unit sets and adds their prices; with two units each holding
                // products priced "100" and "50", the result is "300".
                Integer final_price = ArrayUtil.reduce(
                        ArrayUtil.flatMap(selectedProducts, new ArrayUtil.FlatMapper<ServiceProduct>() {
                            @Override
                            public List<ServiceProduct> map(List<ServiceProduct> item) {
                                return item;
                            }
                        }),
                        0,
                        new ArrayUtil.Reducer<ServiceProduct, Integer>() {
                            @Override
                            public Integer reduce(Integer accumulator, ServiceProduct item) {
                                // Products with a null price are skipped; the nested String and
                                // Integer conversions yield the same value as plain addition, and
                                // a non-numeric price throws NumberFormatException.
                                return item.getPrice() != null ?
                                        Integer.valueOf(String.valueOf(accumulator + new Integer(item.getPrice()))) :
                                        accumulator;
                            }
                        });

                return String.valueOf(final_price);
            }
        }
        // Reached for non-changeable services or when there are no template products; returns the
        // raw JSON price, which may be null.
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getBestDescount() {
        return bestDescount;
    }

    public void setBestDescount(String bestDescount) {
        this.bestDescount = bestDescount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getApproxTime() {
        return approxTime;
    }

    public void setApproxTime(String approxTime) {
        this.approxTime = approxTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getShippingWeight() {
        return shippingWeight;
    }

    public void setShippingWeight(String shippingWeight) {
        this.shippingWeight = shippingWeight;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDimension() {
        return dimension;
    }

    public String getFinalTotalCost() {
        return finalTotalCost;
    }

    public void setFinalTotalCost(String finalTotalCost) {
        this.finalTotalCost = finalTotalCost;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPdId() {
        return pdId;
    }

    public void setPdId(String pdId) {
        this.pdId = pdId;
    }

    public String getHeadValue() {
        return headValue;
    }

    public void setHeadValue(String headValue) {
        this.headValue = headValue;
    }

    public String getRating() {
        return rating;
    }

    public String getLatestProduct() {
        return latestProduct;
    }

    public void setLatestProduct(String latestProduct) {
        this.latestProduct = latestProduct;
    }

    public String[] getShortDescList() {
        // Never returns null: an explicit list wins, otherwise shortDesc is split on newlines, so
        // "A\nB" gives ["A", "B"], and with neither present an empty array is returned.
        return shortDescList != null ? shortDescList : shortDesc != null ? shortDesc.split("\n") : new String[0];
    }

    public void setShortDescList(String[] shortDescList) {
        this.shortDescList = shortDescList;
    }

    public List<List<ServiceProduct>> getSelectedProducts() {
        // Restores an empty list if setSelectedProducts was given null, so callers of this getter
        // can always iterate.
        if (selectedProducts == null) {
            selectedProducts = new ArrayList<>();
        }
        return selectedProducts;
    }

    /**
     * Appends one new unit set built from the template products, making each call add one unit. It
     * reads the field directly, so selectedProducts must be non-null here, as the constructor
     * leaves it.
     */
    public void addDuplicateServiceProduct() {

        // With no template list nothing is appended, so the unit count stays unchanged.
        if (serviceProducts != null) {
            ArrayList<ServiceProduct> newServiceProducts = new ArrayList<>();
            for (ServiceProduct serviceProduct : serviceProducts) {
                // Appends the copy() result for each template product rather than the template
                // instance itself.
                newServiceProducts.add(serviceProduct.copy());
            }
            // An empty set is still appended when product_cost is present, so the fallback in
            // getProductsAmount, which counts sets, sees one more unit.
            if (!newServiceProducts.isEmpty() || !TextUtils.isEmpty(product_cost)) {
                selectedProducts.add(newServiceProducts);
            }
        }
    }

    /**
     * Removes only the most recently added unit set, reversing one addDuplicateServiceProduct
     * call; does nothing when there are none.
     */
    public void removeFromSelectedProductList() {
        int size = selectedProducts.size();

        if (size == 0)
            return;

        selectedProducts.remove(size - 1);

    }

    /**
     * Drops every unit set at once; the empty check makes calls on an already empty list a no-op.
     */
    public void removeAllSelectedProductList() {
        if (selectedProducts.size() == 0) return;
        selectedProducts.clear();
    }

    public void setSelectedProducts(List<List<ServiceProduct>> selectedProducts) {
        this.selectedProducts = selectedProducts;
    }

    public List<ServiceProduct> getServiceProducts() {
        return serviceProducts;
    }

    public void setServiceProducts(List<ServiceProduct> serviceProducts) {
        this.serviceProducts = serviceProducts;
    }

    public void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isProductChange() {
        return is_productchange;
    }

    public String getId() {
        return id;
    }

    public String getHeadingUrl() {
        return headingUrl;
    }

    public void setCanShowServiceProductCaptions(boolean canShowServiceProductCaptions) {
        this.canShowServiceProductCaptions = canShowServiceProductCaptions;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPremiumPrice() {
        return permiumPerMinPrice;
    }

    public String getPerMinCharge() {
        // Prefers the manipulated rate over the standard one; both may be null, in which case null
        // is returned.
        return manipulatedPerMinuteCharge != null ? manipulatedPerMinuteCharge : standardPerMinPrice;
    }

    public void setPremiumPrice(String venturePerMinPrice) {
        this.permiumPerMinPrice = venturePerMinPrice;
    }

    public void setStandardPerMinPrice(String standardPerMinPrice) {
        this.standardPerMinPrice = standardPerMinPrice;
    }

    public void setManipulatedPerMinuteCharge(String manipulatedPerMinuteCharge) {
        this.manipulatedPerMinuteCharge = manipulatedPerMinuteCharge;
    }

    public List<String> getParentids() {
        // Lazily replaces a missing JSON list with an empty one and keeps it, so later additions
        // through the returned list persist; getChildids works the same way.
        if (parentids == null) {
            parentids = new ArrayList<>();
        }
        return parentids;
    }

    public void setParentids(List<String> parentids) {
        this.parentids = parentids;
    }

    public List<String> getChildids() {
        if (childids == null) {
            childids = new ArrayList<>();
        }
        return childids;
    }


    public void setChildids(List<String> childids) {
        this.childids = childids;
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares serviceProducts, selectedProducts,
     * productIds and the other lists and maps with the original, and adding a unit on one is
     * visible through the other.
     */
    @Override
    public Service clone() throws CloneNotSupportedException {
        return ((Service) super.clone());
    }

    /**
     * Returns the total product cost as text by one of two paths, depending on whether template
     * products and selected sets exist.
     */
    public String getProductsAmount() {
        String productAmount;
        // With template products and at least one selected set, all sets are flattened and summed
        // through the static getProductsAmount, so a parse failure on a price throws here instead
        // of being caught.
        if (serviceProducts != null && !serviceProducts.isEmpty()) {
            List<List<ServiceProduct>> selectedProducts = getSelectedProducts();
            if (selectedProducts != null && selectedProducts.size() > 0) {
                return getProductsAmount(ArrayUtil.flatMap(selectedProducts,
                        new ArrayUtil.FlatMapper<ServiceProduct>() {
                            @Override
                            public List<ServiceProduct> map(List<ServiceProduct> item) {
                                return item;
                            }
                        })).toString();
            }
        }
        // Without product lists the amount is the flat product cost per selected entry
        try {
            // Multiplies the number of unit sets by the flat cost: three sets with product_cost
            // "200" gives "600", and zero sets gives "0" as long as product_cost parses.
            productAmount = String.valueOf(getSelectedProducts().size() * Integer.parseInt(product_cost));
        } catch (Exception e) {
            Log.exception(e);
            // A null or non-numeric product_cost is logged and the literal text "Null" is
            // returned, so callers parsing this result must handle that value.
            productAmount = "Null";
        }
        return productAmount;
    }

    /**
     * Writes product_cost, which feeds the flat-cost path of getProductsAmount and the emptiness
     * check in addDuplicateServiceProduct.
     */
    public void setProductAmount(String amount) {
        product_cost = amount;
    }
}
