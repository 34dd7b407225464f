package assist;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one string from the "jsField" key. It is null when the key is absent.
 */
public class JsField {
    @SerializedName("jsField")
    private String jsField;

    public String getJsField() {
        return jsField;
    }
}
