package dorlelor.app.com.yesmadamservices.module.home;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the bundled FAQ and About Us texts: a list of categories, each a title and its
 * details. Whether a category is open on screen is kept on the category itself.
 */
public class FaqOrAboutApi {

    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Serializable so a whole category can go to another screen as an intent extra.
     */
    public static class Category implements Serializable {
        private String category;
        private String details;
        private boolean expended;

        public String getCategory() {
            return category;
        }

        public String getDetails() {
            return details;
        }

        public boolean isExpended() {
            return expended;
        }

        public void setExpended(boolean expended) {
            this.expended = expended;
        }
    }
}
