/*
 * Gson-mapped response for a scratch amount request. The JSON "object" member becomes Details, and
 * message, status and status_code are top-level fields. Details is reused by
 * CashKaroSavePaytmNumberApi.
 */
package dorlelor.app.com.yesmadamservices.module.CashKaro;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ScratchAmountApi {
    @SerializedName("object")
    private Details details;
    private String message;
    private String status;
    private int status_code;

    public Details getDetails() {
        return details;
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

    public void setDetails(Details details) {
        this.details = details;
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
     * Fields carry no SerializedName, so each is filled from the JSON key with exactly the same
     * name. Keys missing from the JSON leave their field at Java's default of 0.
     */
    public static class Details {

        private int id;
        private int oid;
        private int percentage;
        /**
         * Declared long rather than int, so values beyond the int range still parse.
         */
        private long scratch_at;
        private int wamount;

        public int getId() {
            return id;
        }

        public int getOid() {
            return oid;
        }

        public int getPercentage() {
            return percentage;
        }

        public long getScratch_at() {
            return scratch_at;
        }

        public int getWamount() {
            return wamount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        public void setScratch_at(long scratch_at) {
            this.scratch_at = scratch_at;
        }

        public void setWamount(int wamount) {
            this.wamount = wamount;
        }

    }
}
