/*
 * Gson maps a main-category API response onto this envelope: a list of categories read from the
 * JSON key "object", plus message, status and status_code. Repository parses responses for
 * "/userapi/main-categories" into it and hands the list to its callback. Each entry becomes a
 * MainCategory, whose fields take their JSON keys from the field names. Several MainCategory
 * fields are typed Object, so Gson accepts whatever JSON value arrives for them without a fixed
 * Java type.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainCategoryApi {

    /**
     * The annotation binds the JSON key "object" to this field, so the Java field can be renamed
     * freely; changing the annotation value breaks parsing and leaves the list null.
     */
    @SerializedName("object")
    private List<MainCategory> mainCategories;

    /**
     * Without annotations, Gson matches these fields to JSON keys by their exact names, so
     * renaming message, status or status_code changes the JSON key they read from.
     */
    private String message;
    /**
     * Repository overwrites this value with "success" right after parsing, so whatever the server
     * sends here never decides its branch.
     */
    private String status;
    private int status_code;

    public List<MainCategory> getMainCategories() {
        return mainCategories;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    /**
     * The parameter is named after the JSON key, but it sets the mainCategories field.
     */
    public void setMainCategories(List<MainCategory> object) {
        this.mainCategories = object;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /**
     * A static nested class, so Gson can build instances without an enclosing MainCategoryApi
     * object.
     */
    public static class MainCategory {

        private boolean all_over_india;
        private String category;
        /**
         * These Object-typed fields take a string, number, boolean, map or list as sent, so a
         * caller must check the runtime type before casting.
         */
        private Object confirmation_body;
        private Object confirmation_title;
        /**
         * Held as a long so large numeric timestamps fit without overflow.
         */
        private long created_at;
        private int created_by;
        private int id;
        private String image;
        private Object is_confirmation_required;
        private String m_image;
        /**
         * Gson reads this from the JSON key "isProduct", while the accessors are named isProduct()
         * and setProduct().
         */
        private boolean isProduct;
        private int sort;
        private Object start_gap;
        /**
         * A boolean here, unlike the String status on the outer envelope.
         */
        private boolean status;

        public String getCategory() {
            return category;
        }

        public Object getConfirmation_body() {
            return confirmation_body;
        }

        public Object getConfirmation_title() {
            return confirmation_title;
        }

        public long getCreated_at() {
            return created_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public Object getIs_confirmation_required() {
            return is_confirmation_required;
        }

        public String getM_image() {
            return m_image;
        }

        public int getSort() {
            return sort;
        }

        public Object getStart_gap() {
            return start_gap;
        }

        public boolean isStatus() {
            return status;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setConfirmation_body(Object confirmation_body) {
            this.confirmation_body = confirmation_body;
        }

        public void setConfirmation_title(Object confirmation_title) {
            this.confirmation_title = confirmation_title;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_confirmation_required(Object is_confirmation_required) {
            this.is_confirmation_required = is_confirmation_required;
        }

        public void setM_image(String m_image) {
            this.m_image = m_image;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStart_gap(Object start_gap) {
            this.start_gap = start_gap;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public boolean isAll_over_india() {
            return all_over_india;
        }

        public void setAll_over_india(boolean all_over_india) {
            this.all_over_india = all_over_india;
        }

        public boolean isProduct() {
            return isProduct;
        }

        public void setProduct(boolean product) {
            this.isProduct = product;
        }
    }
}
