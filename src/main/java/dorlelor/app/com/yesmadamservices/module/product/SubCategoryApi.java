/*
 * Gson target for the subcategory list response: status, status_code and an untyped message, with
 * the "object" array mapped to a list of SubCategory. Repository counts the call as successful
 * only when status is exactly "success". It then passes the list on, or an empty list when it is
 * null, and otherwise reports message through String.valueOf. Each SubCategory holds one entry's
 * id, parent category id, name, audit fields and flags.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategoryApi {

    /**
     * Typed as Object so whatever JSON value sits under "message" deserializes without a type
     * mismatch.
     */
    private Object message;
    private String status;
    private int status_code;
    /**
     * Read from the "object" key; it is null when the key is absent, and Repository then
     * substitutes an empty list.
     */
    @SerializedName("object")
    private List<SubCategory> subCategories;

    public Object getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public List<SubCategory> getSubCategories() {
        return subCategories;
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

    public void setSubCategories(List<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }

    /**
     * Fields absent from the JSON keep Java defaults: 0 for ids and timestamps, false for flags,
     * and null for name.
     */
    public static class SubCategory {

        private int catid;
        private long createdat;
        private int createdby;
        private int id;
        private String name;
        /**
         * A plain flag that stays false unless the JSON carries it or setSelected is called.
         */
        private boolean selected;
        private boolean status;
        private long updatedat;
        private int updatedby;
        /**
         * Keeps the underscored JSON key as the field name, since no SerializedName maps it.
         */
        private boolean visible_to_customer;

        public int getCatid() {
            return catid;
        }

        public long getCreatedat() {
            return createdat;
        }

        public int getCreatedby() {
            return createdby;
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

        public boolean isSelected() {
            return selected;
        }

        public boolean isStatus() {
            return status;
        }

        public boolean isVisible_to_customer() {
            return visible_to_customer;
        }

        public void setCatid(int catid) {
            this.catid = catid;
        }

        public void setCreatedat(long createdat) {
            this.createdat = createdat;
        }

        public void setCreatedby(int createdby) {
            this.createdby = createdby;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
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
