/*
 * Gson model of a sub-category whose JSON fields are mapped by @SerializedName, plus two
 * client-side fields: httppath and selected. Parcelling writes the seven JSON-mapped fields with
 * writeValue in one fixed order, and CREATOR reads them back in that same order. httppath and
 * selected are not parcelled, so a copy rebuilt from a Parcel has a null path and selected set to
 * false.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategory implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("cat_id")
    private String catId;
    @Expose
    @SerializedName("sub_cat")
    private String subCat;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("created_by")
    private String createdBy;
    @Expose
    @SerializedName("color")
    private String color;
    private String httppath;
    /**
     * UI selection flag read by SubCategoriesAdapter to draw the stroke and maroon title; it is
     * neither exposed nor parcelled.
     */
    private boolean selected;

    /**
     * Reads values positionally, so the order here must match writeToParcel exactly; adding a
     * field means changing both places in the same position.
     */
    public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel source) {
            SubCategory datum = new SubCategory();
            datum.id = ((String) source.readValue(Integer.class.getClassLoader()));
            datum.catId = ((String) source.readValue(Integer.class.getClassLoader()));
            datum.subCat = ((String) source.readValue(String.class.getClassLoader()));
            datum.status = ((Boolean) source.readValue(Boolean.class.getClassLoader()));
            datum.createdAt = ((String) source.readValue(Integer.class.getClassLoader()));
            datum.createdBy = ((String) source.readValue(Integer.class.getClassLoader()));
            datum.color = ((String) source.readValue(Integer.class.getClassLoader()));
            return datum;
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };

    public String getCatId() {
        return catId;
    }

    public String getColor() {
        // A null colour falls back to a fixed hex default, so callers always get a non-null
        // string; an empty string is returned unchanged.
        if (color != null) return color;
        return "#EC1C4B";
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getHttppath() {
        return httppath;
    }

    public String getId() {
        return id;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getSubCat() {
        return subCat;
    }

    /**
     * The adapter reads this flag on each bind, so changing it takes effect only once the adapter
     * is notified.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setHttppath(String httppath) {
        this.httppath = httppath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setSubCat(String subCat) {
        this.subCat = subCat;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        // Leaves out httppath.
        return "SubCategory{" +
                "id='" + id + '\'' +
                ", catId='" + catId + '\'' +
                ", subCat='" + subCat + '\'' +
                ", status=" + status +
                ", createdAt='" + createdAt + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", selected=" + selected +
                ", color='" + color + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values are written in field order: id, catId, subCat, status, createdAt,
        // createdBy, color. The flags argument is not used.
        dest.writeValue(this.id);
        dest.writeValue(this.catId);
        dest.writeValue(this.subCat);
        dest.writeValue(this.status);
        dest.writeValue(this.createdAt);
        dest.writeValue(this.createdBy);
        dest.writeValue(this.color);
    }
}
