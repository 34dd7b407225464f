package assist;

import com.google.gson.annotations.SerializedName;

/**
 * responseCode is boxed, so a missing key leaves it null rather than 0. Check it before unboxing.
 */
public class AssistResponse {
    @SerializedName("responseCode")
    private Integer responseCode;

    @SerializedName("responseMessage")
    private String responseMessage;

    @SerializedName("assistBaseSRO")
    private PaymentConfig assistBaseSRO;

    public PaymentConfig getAssistBaseSRO() {
        return assistBaseSRO;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
