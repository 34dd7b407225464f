/*
 * Holds a parsed server response for a list of product categories, read with Gson. The JSON key
 * "object" fills the category list, and status, status_code and message are read by field name.
 * Each entry becomes a Category, a plain record with id, name, path, visibility and audit fields
 * exposed through getters and setters.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesApi {

    /**
     * Without this annotation Gson would look for a JSON key named "categories" and leave the list
     * null.
     */
    @SerializedName("object")
    private List<Category> categories;
    /**
     * Typed as Object so Gson accepts whatever JSON value arrives here, whether null, text or a
     * nested structure.
     */
    private Object message;
    private String status;
    private int status_code;

    public List<Category> getCategories() {
        return categories;
    }

    public Object getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /**
     * Static so Gson can build each entry without an enclosing CategoriesApi instance.
     */
    public static class Category {
        private long createdat;
        private int createdby;
        private String httppath;
        private int id;
        private String name;
        private boolean status;
        private long updatedat;
        private int updatedby;
        private boolean visible_to_customer;

        public long getCreatedat() {
            return createdat;
        }

        public int getCreatedby() {
            return createdby;
        }

        public String getHttppath() {
            return httppath;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getUpdatedat() {
            return updatedat;
        }

        public int getUpdatedby() {
            return updatedby;
        }

        /**
         * This status is a boolean flag per category, unlike the String status on the enclosing
         * response.
         */
        public boolean isStatus() {
            return status;
        }

        public boolean isVisible_to_customer() {
            return visible_to_customer;
        }

        public void setCreatedat(long createdat) {
            this.createdat = createdat;
        }

        public void setCreatedby(int createdby) {
            this.createdby = createdby;
        }

        public void setHttppath(String httppath) {
            this.httppath = httppath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setUpdatedat(long updatedat) {
            this.updatedat = updatedat;
        }

        public void setUpdatedby(int updatedby) {
            this.updatedby = updatedby;
        }

        public void setVisible_to_customer(boolean visible_to_customer) {
            this.visible_to_customer = visible_to_customer;
        }
    }
}
