package assist;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model. Each field is filled from the JSON key named in its SerializedName, not from the
 * field name.
 */
public class PaymentConfig {
    @SerializedName("bankName")
    private String bankName;

    @SerializedName("payMode")
    private String payMode;

    @SerializedName("cardScheme")
    private String cardScheme;

    @SerializedName("pages")
    private ArrayList<PageConfig> pages = null;

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("etag")
    private String etag;

    public String getBankName() {
        return bankName;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getCardScheme() {
        return cardScheme;
    }

    public ArrayList<PageConfig> getPages() {
        return pages;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        else if (!(obj instanceof PaymentConfig))
            return false;
        else if (obj == this)
            return true;
        else {
            // Equality compares only bank name, pay mode and card scheme joined together. pages,
            // enabled and etag are ignored, and a null field compares as the text "null".
            return (getBankName() + getPayMode() + getCardScheme()).equals(((PaymentConfig) obj).getBankName() + ((PaymentConfig) obj).getPayMode() + ((PaymentConfig) obj).getCardScheme());
        }
    }

    @Override
    public String toString() {
        // Returns the same joined key that equals compares.
        return getBankName() + getPayMode() + getCardScheme();
    }
}
