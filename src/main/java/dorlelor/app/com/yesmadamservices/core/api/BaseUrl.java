package dorlelor.app.com.yesmadamservices.core.api;

/**
 * One server the app can be pointed at outside production: its name, its address, whether the
 * address may be edited, and whether it is the one in use.
 */
public class BaseUrl {

    private final String name;
    private String url;
    private final boolean editable;
    private boolean isDefault;

    public BaseUrl(String name, String url, boolean editable) {
        this.name = name;
        this.url = url;
        this.editable = editable;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
