/*
 * Holds one review-list response: a status text, numeric status code and message wrapped around a
 * list of ObjectBean entries. Each entry carries an id, a name, a rating, the review text, an HTTP
 * path and the linked beautician's name and image. A selected flag lets a list mark entries
 * locally.
 */
package dorlelor.app.com.yesmadamservices.module.home.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Review {
    private String message;
    private List<ObjectBean> object;
    private String status;
    /**
     * With Gson's default naming each unannotated field name is also its JSON key, so renaming
     * status_code or the other plain fields would stop Gson from filling them.
     */
    private int status_code;

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /**
     * One review row in the response list, read through plain getters and setters with no checks,
     * so any field can stay null or zero when its key is absent.
     */
    public static class ObjectBean {
        /**
         * Gson fills this field from the JSON key sp_name rather than the field name, and sp_image
         * below works the same way.
         */
        @Expose
        @SerializedName("sp_name")
        private String beauticianName;
        @Expose
        @SerializedName("sp_image")
        private String beauticianImage;
        private String httpPath;
        private String name;
        private int id;
        private int rating;
        private String review;
        /**
         * Starts false and changes only through setSelected.
         */
        private boolean selected;

        public String getBeauticianImage() {
            return beauticianImage;
        }

        public String getBeauticianName() {
            return beauticianName;
        }

        public String getHttpPath() {
            return httpPath;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRating() {
            return rating;
        }

        public String getReview() {
            return review;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setBeauticianImage(String beauticianImage) {
            this.beauticianImage = beauticianImage;
        }

        public void setBeauticianName(String beauticianName) {
            this.beauticianName = beauticianName;
        }

        public void setHttpPath(String httpPath) {
            this.httpPath = httpPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
