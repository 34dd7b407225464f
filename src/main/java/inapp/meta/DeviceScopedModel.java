/*
 * Wraps a copied base request together with a device type and a fixed SDK version string, all set
 * once at construction.
 */
package inapp.meta;

import com.moengage.core.internal.model.DeviceType;

import model.BaseRequest;

public class DeviceScopedModel extends BaseRequest {

    public final DeviceType deviceType;
    public final String sdkVersion;

    public DeviceScopedModel(BaseRequest baseRequest, DeviceType deviceType) {
        super(baseRequest);
        this.deviceType = deviceType;
        this.sdkVersion = "5.2.1";
    }
}
