package assist;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A page url with the operations for it. operations stays null when the key is absent.
 */
public class PageConfig {
    @SerializedName("url")
    private String url;

    @SerializedName("operations")
    private ArrayList<ActionTemplate> operations = null;

    public String getUrl() {
        return url;
    }

    public ArrayList<ActionTemplate> getOperations() {
        return operations;
    }
}
