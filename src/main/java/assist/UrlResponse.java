package assist;

import com.google.gson.annotations.SerializedName;

/**
 * responseCode is a primitive int, so a missing key reads as 0.
 */
public class UrlResponse {
    @SerializedName("responseCode")
    private int responseCode;

    @SerializedName("url")
    private String url;

    public int getResponseCode() {
        return responseCode;
    }

    public String getUrl() {
        return url;
    }
}
