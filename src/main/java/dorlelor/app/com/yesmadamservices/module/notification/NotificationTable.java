package dorlelor.app.com.yesmadamservices.module.notification;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A received push notification as kept in the Notifications table: what was shown, where its deep
 * link leads, when it came and whether the user has opened it yet. A new row is stamped with the
 * time it is made and counts as new until it is marked seen.
 */
@Entity(tableName = "Notifications")
public class NotificationTable {

    @PrimaryKey
    @NonNull
    private String id = "";
    private String title;
    private String message;
    private String imageUrl;
    private String description;
    private String orderId;
    private String catId;
    private String subCatId;
    private String serviceId;
    private String subHeading;
    private long timeStamp = System.currentTimeMillis();
    private boolean newNotification = true;
    private int productCategoryId;
    private int productSubCategoryId;
    private int productId;
    private int deeplinkCode;
    private int subHeadingId;
    private String mainCategoryName;
    private int mainCategoryId;
    private String outboundUrl;
    private String remediesCategoryId;
    private String remediesSubCategoryId;
    private String remedyId;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isNewNotification() {
        return newNotification;
    }

    public void setNewNotification(boolean newNotification) {
        this.newNotification = newNotification;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public int getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public void setProductSubCategoryId(int productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getDeeplinkCode() {
        return deeplinkCode;
    }

    public void setDeeplinkCode(int deeplinkCode) {
        this.deeplinkCode = deeplinkCode;
    }

    public int getSubHeadingId() {
        return subHeadingId;
    }

    public void setSubHeadingId(int subHeadingId) {
        this.subHeadingId = subHeadingId;
    }

    public String getMainCategoryName() {
        return mainCategoryName;
    }

    public void setMainCategoryName(String mainCategoryName) {
        this.mainCategoryName = mainCategoryName;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public String getOutboundUrl() {
        return outboundUrl;
    }

    public void setOutboundUrl(String outboundUrl) {
        this.outboundUrl = outboundUrl;
    }

    public String getRemediesCategoryId() {
        return remediesCategoryId;
    }

    public void setRemediesCategoryId(String remediesCategoryId) {
        this.remediesCategoryId = remediesCategoryId;
    }

    public String getRemediesSubCategoryId() {
        return remediesSubCategoryId;
    }

    public void setRemediesSubCategoryId(String remediesSubCategoryId) {
        this.remediesSubCategoryId = remediesSubCategoryId;
    }

    public String getRemedyId() {
        return remedyId;
    }

    public void setRemedyId(String remedyId) {
        this.remedyId = remedyId;
    }
}
