/*
 * Models a response envelope (status string, status code, message and token) that wraps a single
 * Booking read from the JSON key "object". Booking is a wide, flat record of prices, discounts,
 * category ids, images, video and visibility flags, plus two typed child lists of
 * PackageServiceMappingsBean and DeductAmountOnServicesBean. Gson writes the fields directly, so a
 * missing key leaves an int at 0, a boolean false and a reference null, and the getters return the
 * stored values without checks. Booking and its two bean types implement Serializable, so a
 * Booking can be written with its child lists as one object graph.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope itself is not Serializable; only the Booking inside it is.
 */
public class LastBookingApi
{
    /**
     * Unlike the other fields, this one is read from the key "object" rather than from its own
     * name. A single JSON object is expected here, and Gson throws if the key holds an array.
     */
    @SerializedName("object")
    private Booking booking;

    /**
     * Typed as Object, so whatever JSON value arrives (string, number, map, list or null) is
     * stored in Gson's generic form. Read it with an instanceof check or String.valueOf rather
     * than a plain cast.
     */
    private Object message;

    private String status;

    /**
     * This is a primitive, so a missing key reads as 0, not null.
     */
    private int status_code;

    /**
     * Holds any JSON value in generic form, in the same way as message.
     */
    private Object token;

    public Booking getBooking() {
        return booking;
    }

    public void setBooking(Booking booking) {
        this.booking = booking;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    /**
     * One booked item, filled field by field by Gson. Each unannotated field is matched to the
     * JSON key with the same name. Renaming a field such as best_descount breaks its parsing,
     * while renaming only its getter leaves parsing unchanged.
     */
    public static class Booking  implements Serializable
    {
        private String advancesearch;

        private String approx_time;

        /**
         * Kept as a string, so no numeric parsing happens at load time.
         */
        private String best_descount;

        private int brand_id;

        private String catName;

        private int cat_id;

        /**
         * childids and parentids are typed Object, so they keep whatever JSON shape arrives. Under
         * Gson's defaults, a list of numbers becomes a List of Doubles.
         */
        private Object childids;

        private String color;

        /**
         * A long, so values above the int range parse without overflow.
         */
        private long created_at;

        private int created_by;

        private String delhincr;

        private String desc;
        private String dimension;
        /**
         * Stored as an int but returned from getDiscount() as an Object.
         */
        private int discount;
        private int discountP;
        private String extra_charges;
        /**
         * finalTotalCost, price and extra_charges arrive as strings, while mrp and marketPrice are
         * ints. Callers must parse the strings before doing arithmetic, and parsing fails on
         * non-numeric text.
         */
        private String finalTotalCost;
        private String headValue;
        private Object headingUrl;

        /**
         * This accessor sits above its field's declaration further down, which Java allows. It
         * returns null, not an empty list, when the JSON has no such key.
         */
        public List<DeductAmountOnServicesBean> getDeductAmountOnServices() {
            return deductAmountOnServices;
        }

        public void setDeductAmountOnServices(List<DeductAmountOnServicesBean> deductAmountOnServices) {
            this.deductAmountOnServices = deductAmountOnServices;
        }

        private Object hot_serviceimageurl;
        private int id;
        private String img_index;
        private String img_path;
        private String img_path2;
        /**
         * img_path3 and img_path4 are typed Object, unlike the String img_path and img_path2.
         * Callers get whatever JSON value arrived rather than a guaranteed string.
         */
        private Object img_path3;
        private Object img_path4;
        /**
         * Each of these flags is a primitive boolean, so a missing key reads as false. Gson reads
         * fields, not accessors, so names like isIs_package have no effect on parsing.
         */
        private boolean isChild;
        private boolean isHeading;
        private boolean is_description;
        private boolean is_hotservice;
        private boolean is_package;
        private boolean is_product_cost;
        private boolean is_product_count_change;
        private boolean is_productchange;
        private boolean is_upgrade;
        private boolean is_visible_to_customer;
        private boolean is_visible_to_sp;
        /**
         * Typed Object, so it keeps its raw JSON form without conversion to a date.
         */
        private Object lastOrderDateByUser;
        private String latest_product;
        private int marketPrice;
        private String marketing_tag;
        private String material;
        /**
         * mrp, marketPrice and the per-minute prices are ints. A JSON value with a fractional
         * part, or one outside the int range, makes Gson throw instead of rounding.
         */
        private int mrp;
        private String name;
        private Object parentids;
        private String pd_id;
        private int premiumPerMinPrice;
        private String price;
        private int price_adjustment;
        /**
         * Read as sent in the response. It is not computed from product_cost, so the two can
         * differ if the server sends mismatched values.
         */
        private boolean productCostNonZero;
        private int product_cost;
        private int quantity;
        private Object serviceProducts;

        /**
         * For these two typed lists, Gson builds each element as the named bean from the declared
         * generic type.
         */
        private List<PackageServiceMappingsBean> packageServiceMappings;
        private List<DeductAmountOnServicesBean> deductAmountOnServices;

        /**
         * The element type is left open, so Gson fills this list with generic values (maps for
         * objects), and callers must inspect each element's runtime type.
         */
        private List<?> serviceToServiceRelationships;
        private String service_mention;
        /**
         * Spelled to match its JSON key exactly. Correcting the spelling of the field alone would
         * leave it at 0 after parsing.
         */
        private int shiping_charge;
        private int shipping_weight;
        /**
         * Typed Object, like serviceProducts above, so any JSON shape is kept as is.
         */
        private Object shortDescList;
        private String short_desc;
        private String short_desc_color;
        private int sort;
        private int standardPerMinPrice;
        /**
         * Booking's status is a boolean and is separate from the envelope's String status.
         */
        private boolean status;
        private int sub_cat_id;
        private String svideo_link;
        /**
         * A long for the same reason as created_at.
         */
        private long updated_at;
        private String video_id;

        public String getAdvancesearch() {
            return advancesearch;
        }

        public void setAdvancesearch(String advancesearch) {
            this.advancesearch = advancesearch;
        }

        public String getApprox_time() {
            return approx_time;
        }

        public void setApprox_time(String approx_time) {
            this.approx_time = approx_time;
        }

        public String getBest_descount() {
            return best_descount;
        }

        public void setBest_descount(String best_descount) {
            this.best_descount = best_descount;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
        }

        /**
         * There is no setter for catName, so it changes only through deserialization.
         */
        public String getCatName() {
            return catName;
        }


        public int getCat_id() {
            return cat_id;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public Object getChildids() {
            return childids;
        }

        public void setChildids(Object childids) {
            this.childids = childids;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public String getDelhincr() {
            return delhincr;
        }

        public void setDelhincr(String delhincr) {
            this.delhincr = delhincr;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDimension() {
            return dimension;
        }

        public void setDimension(String dimension) {
            this.dimension = dimension;
        }

        /**
         * Returns the int field autoboxed to an Integer, so callers receive an Object and must
         * cast to Integer or Number. It is never null because the field is a primitive.
         */
        public Object getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getDiscountP() {
            return discountP;
        }

        public void setDiscountP(int discountP) {
            this.discountP = discountP;
        }

        public String getExtra_charges() {
            return extra_charges;
        }

        public void setExtra_charges(String extra_charges) {
            this.extra_charges = extra_charges;
        }

        public String getFinalTotalCost() {
            return finalTotalCost;
        }

        public void setFinalTotalCost(String finalTotalCost) {
            this.finalTotalCost = finalTotalCost;
        }

        public String getHeadValue() {
            return headValue;
        }

        public void setHeadValue(String headValue) {
            this.headValue = headValue;
        }

        public Object getHeadingUrl() {
            return headingUrl;
        }

        public void setHeadingUrl(Object headingUrl) {
            this.headingUrl = headingUrl;
        }

        public Object getHot_serviceimageurl() {
            return hot_serviceimageurl;
        }

        public void setHot_serviceimageurl(Object hot_serviceimageurl) {
            this.hot_serviceimageurl = hot_serviceimageurl;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg_index() {
            return img_index;
        }

        public void setImg_index(String img_index) {
            this.img_index = img_index;
        }

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public String getImg_path2() {
            return img_path2;
        }

        public void setImg_path2(String img_path2) {
            this.img_path2 = img_path2;
        }

        public Object getImg_path3() {
            return img_path3;
        }

        public void setImg_path3(Object img_path3) {
            this.img_path3 = img_path3;
        }

        public Object getImg_path4() {
            return img_path4;
        }

        public void setImg_path4(Object img_path4) {
            this.img_path4 = img_path4;
        }

        public boolean getIsChild() {
            return isChild;
        }

        public void setIsChild(boolean isChild) {
            this.isChild = isChild;
        }

        public boolean isIsHeading() {
            return isHeading;
        }

        public void setIsHeading(boolean isHeading) {
            this.isHeading = isHeading;
        }

        public boolean isIs_description() {
            return is_description;
        }

        public void setIs_description(boolean is_description) {
            this.is_description = is_description;
        }

        public boolean isIs_hotservice() {
            return is_hotservice;
        }

        public void setIs_hotservice(boolean is_hotservice) {
            this.is_hotservice = is_hotservice;
        }

        public boolean isIs_package() {
            return is_package;
        }

        public void setIs_package(boolean is_package) {
            this.is_package = is_package;
        }

        public boolean isIs_product_cost() {
            return is_product_cost;
        }

        public void setIs_product_cost(boolean is_product_cost) {
            this.is_product_cost = is_product_cost;
        }

        public boolean isIs_product_count_change() {
            return is_product_count_change;
        }

        public void setIs_product_count_change(boolean is_product_count_change) {
            this.is_product_count_change = is_product_count_change;
        }

        public boolean isIs_productchange() {
            return is_productchange;
        }

        public void setIs_productchange(boolean is_productchange) {
            this.is_productchange = is_productchange;
        }

        public boolean isIs_upgrade() {
            return is_upgrade;
        }

        public void setIs_upgrade(boolean is_upgrade) {
            this.is_upgrade = is_upgrade;
        }

        public boolean isIs_visible_to_customer() {
            return is_visible_to_customer;
        }

        public void setIs_visible_to_customer(boolean is_visible_to_customer) {
            this.is_visible_to_customer = is_visible_to_customer;
        }

        public boolean isIs_visible_to_sp() {
            return is_visible_to_sp;
        }

        public void setIs_visible_to_sp(boolean is_visible_to_sp) {
            this.is_visible_to_sp = is_visible_to_sp;
        }

        public Object getLastOrderDateByUser() {
            return lastOrderDateByUser;
        }

        public void setLastOrderDateByUser(Object lastOrderDateByUser) {
            this.lastOrderDateByUser = lastOrderDateByUser;
        }

        public String getLatest_product() {
            return latest_product;
        }

        public void setLatest_product(String latest_product) {
            this.latest_product = latest_product;
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getMarketing_tag() {
            return marketing_tag;
        }

        public void setMarketing_tag(String marketing_tag) {
            this.marketing_tag = marketing_tag;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public int getMrp() {
            return mrp;
        }

        public void setMrp(int mrp) {
            this.mrp = mrp;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getParentids() {
            return parentids;
        }

        public void setParentids(Object parentids) {
            this.parentids = parentids;
        }

        public String getPd_id() {
            return pd_id;
        }

        public void setPd_id(String pd_id) {
            this.pd_id = pd_id;
        }

        public int getPremiumPerMinPrice() {
            return premiumPerMinPrice;
        }

        public void setPremiumPerMinPrice(int premiumPerMinPrice) {
            this.premiumPerMinPrice = premiumPerMinPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPrice_adjustment() {
            return price_adjustment;
        }

        public void setPrice_adjustment(int price_adjustment) {
            this.price_adjustment = price_adjustment;
        }

        public boolean isProductCostNonZero() {
            return productCostNonZero;
        }

        public void setProductCostNonZero(boolean productCostNonZero) {
            this.productCostNonZero = productCostNonZero;
        }

        public int getProduct_cost() {
            return product_cost;
        }

        public void setProduct_cost(int product_cost) {
            this.product_cost = product_cost;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public Object getServiceProducts() {
            return serviceProducts;
        }

        public void setServiceProducts(Object serviceProducts) {
            this.serviceProducts = serviceProducts;
        }


        /**
         * Returns null when the JSON has no packageServiceMappings key; no empty list is created.
         */
        public List<PackageServiceMappingsBean> getPackageServiceMappings() {
            return packageServiceMappings;
        }

        public void setPackageServiceMappings(List<PackageServiceMappingsBean> packageServiceMappings) {
            this.packageServiceMappings = packageServiceMappings;
        }

        /**
         * One mapping entry holding a child service id and a product flag. It is Serializable so
         * the list can be serialized along with its Booking.
         */
        public static class PackageServiceMappingsBean implements Serializable {
            private int child_service_id;

            private int id;

            private boolean is_product;

            public int getChild_service_id() {
                return child_service_id;
            }

            public void setChild_service_id(int child_service_id) {
                this.child_service_id = child_service_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isIs_product() {
                return is_product;
            }

            public void setIs_product(boolean is_product) {
                this.is_product = is_product;
            }
        }

        /**
         * One deduction entry tied to a product_id. deduct_amount is a double, so fractional
         * amounts survive parsing, unlike Booking's int price fields.
         */
        public static class DeductAmountOnServicesBean implements Serializable {
            private double deduct_amount;

            private int id;

            /**
             * Untyped list, so its elements come back as generic JSON values.
             */
            private List<?> productRelationForServices;

            private int product_id;

            /**
             * Any JSON type can land here, unlike Booking's boolean status.
             */
            private Object status;

            public double getDeduct_amount() {
                return deduct_amount;
            }

            public void setDeduct_amount(double deduct_amount) {
                this.deduct_amount = deduct_amount;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<?> getProductRelationForServices() {
                return productRelationForServices;
            }

            public void setProductRelationForServices(List<?> productRelationForServices) {
                this.productRelationForServices = productRelationForServices;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            /**
             * Returns the raw value; check its runtime type before treating it as a boolean or a
             * string.
             */
            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }
        }


        public List<?> getServiceToServiceRelationships() {
            return serviceToServiceRelationships;
        }

        public void setServiceToServiceRelationships(List<?> serviceToServiceRelationships) {
            this.serviceToServiceRelationships = serviceToServiceRelationships;
        }

        public String getService_mention() {
            return service_mention;
        }

        public void setService_mention(String service_mention) {
            this.service_mention = service_mention;
        }

        public int getShiping_charge() {
            return shiping_charge;
        }

        public void setShiping_charge(int shiping_charge) {
            this.shiping_charge = shiping_charge;
        }

        public int getShipping_weight() {
            return shipping_weight;
        }

        public void setShipping_weight(int shipping_weight) {
            this.shipping_weight = shipping_weight;
        }

        public Object getShortDescList() {
            return shortDescList;
        }

        public void setShortDescList(Object shortDescList) {
            this.shortDescList = shortDescList;
        }

        public String getShort_desc() {
            return short_desc;
        }

        public void setShort_desc(String short_desc) {
            this.short_desc = short_desc;
        }

        public String getShort_desc_color() {
            return short_desc_color;
        }

        public void setShort_desc_color(String short_desc_color) {
            this.short_desc_color = short_desc_color;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStandardPerMinPrice() {
            return standardPerMinPrice;
        }

        public void setStandardPerMinPrice(int standardPerMinPrice) {
            this.standardPerMinPrice = standardPerMinPrice;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getSub_cat_id() {
            return sub_cat_id;
        }

        public void setSub_cat_id(int sub_cat_id) {
            this.sub_cat_id = sub_cat_id;
        }

        public String getSvideo_link() {
            return svideo_link;
        }

        public void setSvideo_link(String svideo_link) {
            this.svideo_link = svideo_link;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }
    }


}
