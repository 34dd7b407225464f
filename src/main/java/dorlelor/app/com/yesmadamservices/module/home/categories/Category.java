/*
 * Models one category, both as Gson reads it from JSON and as it is passed between Android
 * components in a Parcel. Seven server fields cross the parcel: writeToParcel writes them and the
 * Parcel constructor reads them back in the same order. The selection flag, the two consultancy
 * flags, the column id and the checkout minutes are not written, so a rebuilt Category has them at
 * false or 0.
 */
package dorlelor.app.com.yesmadamservices.module.home.categories;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("created_at")
    @Expose
    private Long createdAt;
    @SerializedName("created_by")
    @Expose
    private Integer createdBy;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("sort")
    @Expose
    private Integer sort;

    private boolean selected;
    private boolean consultation_required;
    private boolean onlyConsultancy;
    private int dbColumnId;
    @SerializedName("checkout_minute")
    private int minCheckoutMin;

    /**
     * Each read must match the position of its writeValue in writeToParcel. readValue decodes
     * using the type tag written with each value, so if the order drifts, a value lands in the
     * wrong field and the cast can fail.
     */
    protected Category(Parcel in) {
        id = (String) in.readValue(Integer.class.getClassLoader());
        category = (String) in.readValue(String.class.getClassLoader());
        image = (String) in.readValue(String.class.getClassLoader());
        createdAt = (Long) in.readValue(Integer.class.getClassLoader());
        createdBy = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sort = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public int getDbColumnId() {
        return dbColumnId;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getMinCheckoutMin() {
        return minCheckoutMin;
    }

    public Integer getSort() {
        return sort;
    }

    public Boolean getStatus() {
        return status;
    }

    public boolean isConsultation_required() {
        return consultation_required;
    }

    public boolean isOnlyConsultancy() {
        return onlyConsultancy;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setDbColumnId(int mDbColumnId) {
        this.dbColumnId = mDbColumnId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMinCheckoutMin(int minCheckoutMin) {
        this.minCheckoutMin = minCheckoutMin;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
    public Category() {
        
    }
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // This writing order is the contract with the constructor above: a field added here has to
        // be read there at the same step.
        dest.writeValue(id);
        dest.writeValue(category);
        dest.writeValue(image);
        dest.writeValue(createdAt);
        dest.writeValue(createdBy);
        dest.writeValue(status);
        dest.writeValue(sort);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
