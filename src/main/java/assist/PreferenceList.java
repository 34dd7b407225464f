package assist;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PreferenceList {
    @SerializedName("prefList")
    private List<PaymentConfig> prefList = new ArrayList<>();

    public List<PaymentConfig> getPrefList() {
        return prefList;
    }
}
