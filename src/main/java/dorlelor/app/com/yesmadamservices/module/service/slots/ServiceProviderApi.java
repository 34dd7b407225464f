package dorlelor.app.com.yesmadamservices.module.service.slots;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import dorlelor.app.com.yesmadamservices.module.service.Service;

/**
 * Response of /userapi/serviceType: the service providers for the cart, and extras for the summary
 * screen (exclusive cashback banner, recommended services).
 */
public class ServiceProviderApi {

    private String status;
    private String message;
    @SerializedName("object")
    private List<Objectslot> objectslot;
    private AdditionalData additionalData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Objectslot> getObjectslot() {
        return objectslot;
    }

    public AdditionalData getAdditionalData() {
        return additionalData;
    }

    public static class AdditionalData {
        private boolean exclusiveCashbackActive;
        private String heading1;
        private String heading2;
        private List<Service> recommandedServices;

        public boolean isExclusiveCashbackActive() {
            return exclusiveCashbackActive;
        }

        public String getHeading1() {
            return heading1;
        }

        public String getHeading2() {
            return heading2;
        }

        public List<Service> getRecommandedServices() {
            return recommandedServices;
        }
    }
}
