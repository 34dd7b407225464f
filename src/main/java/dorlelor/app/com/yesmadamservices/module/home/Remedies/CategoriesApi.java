package dorlelor.app.com.yesmadamservices.module.home.Remedies;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of "/remedies/categories"; the categories arrive under the JSON key "object". Which
 * category is selected on screen is kept on the category itself.
 */
public class CategoriesApi {
    private String message;
    private String status;
    @SerializedName("object")
    private List<Category> categories;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Serializable so a category can be handed to its page as a fragment argument.
     */
    public static class Category implements Serializable {
        private int id;
        private String name;
        @SerializedName("httpPath")
        private String imageUrl;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
