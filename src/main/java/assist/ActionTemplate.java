package assist;

import com.google.gson.annotations.SerializedName;

/**
 * One operation for a page. All three values are raw strings and are null when absent from the
 * JSON.
 */
public class ActionTemplate {
    @SerializedName("actionType")
    private String actionType;

    @SerializedName("jsTemplate")
    private String jsTemplate;

    @SerializedName("actionMetadata")
    private String actionMetadata;

    public String getActionType() {
        return actionType;
    }

    public String getJsTemplate() {
        return jsTemplate;
    }

    public String getActionMetadata() {
        return actionMetadata;
    }
}
