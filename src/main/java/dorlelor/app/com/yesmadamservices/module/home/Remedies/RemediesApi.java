/*
 * Gson response models for the remedies call. An envelope holds a message, status, status code and
 * token around a list of remedies. Each remedy carries its metadata and titled bullet-point
 * sections. Field names mirror the JSON keys, except where @SerializedName maps "object" to the
 * remedy list and "bulletPointList" to the bullet points. The classes only get and set values, so
 * any key absent from the JSON leaves its field null, 0 or false.
 */
package dorlelor.app.com.yesmadamservices.module.home.Remedies;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RemediesApi {
    private String message;
    /**
     * Filled from the JSON key "object"; a response without that key leaves the list null.
     */
    @SerializedName("object")
    private List<Remedy> remedies;
    private String status;
    private int status_code;
    /**
     * Typed Object so Gson accepts whatever JSON value arrives, whether a string, number, object
     * or null. JSON objects become a map.
     */
    private Object token;

    public String getMessage() {
        return message;
    }

    public List<Remedy> getRemedies() {
        return remedies;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public Object getToken() {
        return token;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemedies(List<Remedy> remedies) {
        this.remedies = remedies;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    /**
     * One remedy as sent by the server. Serializable, so it can travel in an Intent extra or a
     * Bundle together with its nested bullet points.
     */
    public static class Remedy implements Serializable {
        private String approx_time;
        private int cat_id;
        private long created_at;
        private int created_by;
        private int id;
        private String name;
        /**
         * short_desc and sort are typed Object like the token, so any JSON value type deserializes
         * without a type error.
         */
        private Object short_desc;
        private Object sort;
        private boolean status;
        private int subcat_id;
        /**
         * Filled from the JSON key "bulletPointList"; it stays null when the key is absent.
         */
        @SerializedName("bulletPointList")
        private List<BulletPoint> bulletPoints;
        /**
         * Used directly as the image source for the row in RemediesAdapter.
         */
        private String httpPath;

        public String getApprox_time() {
            return approx_time;
        }

        public List<BulletPoint> getBulletPoints() {
            return bulletPoints;
        }

        public int getCat_id() {
            return cat_id;
        }

        public long getCreated_at() {
            return created_at;
        }

        public int getCreated_by() {
            return created_by;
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

        public Object getShort_desc() {
            return short_desc;
        }

        public Object getSort() {
            return sort;
        }

        public int getSubcat_id() {
            return subcat_id;
        }

        public boolean isStatus() {
            return status;
        }

        public void setApprox_time(String approx_time) {
            this.approx_time = approx_time;
        }

        public void setBulletPoints(List<BulletPoint> bulletPoints) {
            this.bulletPoints = bulletPoints;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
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

        public void setShort_desc(Object short_desc) {
            this.short_desc = short_desc;
        }

        public void setSort(Object sort) {
            this.sort = sort;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setSubcat_id(int subcat_id) {
            this.subcat_id = subcat_id;
        }

        /**
         * One titled section of a remedy's description. DescriptionAdapter shows the title as a
         * heading and the points as a nested list.
         */
        public static class BulletPoint implements Serializable {
            private String title;
            /**
             * May be null when the JSON omits it; DescriptionAdapter substitutes an empty list in
             * that case.
             */
            private List<String> points;

            public List<String> getPoints() {
                return points;
            }

            public String getTitle() {
                return title;
            }

            public void setPoints(List<String> points) {
                this.points = points;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
