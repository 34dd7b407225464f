/*
 * Gson-mapped response for saving a payment number. The JSON "object" member is read into a
 * ScratchAmountApi.Details, and message, status and status_code sit beside it. All fields are
 * exposed through plain getters and setters.
 */
package dorlelor.app.com.yesmadamservices.module.CashKaro;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CashKaroSavePaytmNumberApi {

    /**
     * The JSON key "object" maps here. The type is ScratchAmountApi.Details, so its id, oid,
     * percentage, scratch_at and wamount keys are read, not the empty nested Details declared
     * below.
     */
    @SerializedName("object")
    private ScratchAmountApi.Details details;
    private String message;
    private String status;
    private int status_code;

    public ScratchAmountApi.Details getDetails() {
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

    public void setDetails(ScratchAmountApi.Details details) {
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

    public static class Details {
    }

}
