/*
 * Gson-mapped response holding a token and a list of categories, and Parcelable. The parcel
 * constructor reads the token and then the categories, the same order writeToParcel writes them,
 * so the two methods must change together.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.module.home.categories.Category;

public class CategoryObject implements Parcelable {

    public static final Parcelable.Creator<CategoryObject> CREATOR = new Creator<CategoryObject>() {
        @Override
        public CategoryObject createFromParcel(Parcel source) {
            return new CategoryObject(source);
        }

        @Override
        public CategoryObject[] newArray(int size) {
            return new CategoryObject[size];
        }
    };
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("token")
    @Expose
    private String token;

    protected CategoryObject(Parcel in) {
        this.token = (String) in.readValue(String.class.getClassLoader());
        categories = new ArrayList<>();
        // readList adds into the list it is given, which is why the list is created just above.
        in.readList(categories, Category.class.getClassLoader());
    }

    public CategoryObject() {
    }

    public List<Category> getCategories() {
        return categories;
    }

    public String getToken() {
        return token;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.token);
        dest.writeList(this.categories);
    }
}
