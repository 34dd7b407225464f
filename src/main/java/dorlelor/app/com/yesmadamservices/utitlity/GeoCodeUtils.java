package dorlelor.app.com.yesmadamservices.utitlity;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.address.GeoCodedAddress;

/**
 * Turns a position into an address with the platform's Geocoder, off the main thread, and hands
 * the callback (on the main thread) the address in the form of a geocoding result: the formatted
 * address, the position, and its locality, state and postal code as typed components. When no
 * address is found (or the phone has no geocoder) the callback gets null.
 */
public class GeoCodeUtils {

    private final Callback mCallback;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private GeoCodeUtils(Callback callback) {
        mCallback = callback;
    }

    public static GeoCodeUtils getInstance(Callback callback) {
        return new GeoCodeUtils(callback);
    }

    public void reverseGeoCode(double latitude, double longitude) {
        new Thread(() -> {
            GeoCodedAddress.ResultsBean result = null;
            try {
                if (Geocoder.isPresent()) {
                    List<Address> addresses = new Geocoder(Core.getAppContext(), Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                    if (addresses != null && !addresses.isEmpty())
                        result = toResult(addresses.get(0), latitude, longitude);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
            final GeoCodedAddress.ResultsBean found = result;
            mMainHandler.post(() -> {
                if (mCallback != null) mCallback.onReverseGeoCode(found);
            });
        }, "reverse-geocode").start();
    }

    private static GeoCodedAddress.ResultsBean toResult(Address address, double latitude, double longitude) {
        GeoCodedAddress.ResultsBean result = new GeoCodedAddress.ResultsBean();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (!TextUtils.isEmpty(address.getAddressLine(i))) lines.add(address.getAddressLine(i));
        }
        result.setFormatted_address(TextUtils.join(", ", lines));
        // The platform geocoder has no place ids.
        result.setPlace_id("");

        GeoCodedAddress.ResultsBean.GeometryBean.LocationBean location = new GeoCodedAddress.ResultsBean.GeometryBean.LocationBean();
        location.setLat(address.hasLatitude() ? address.getLatitude() : latitude);
        location.setLng(address.hasLongitude() ? address.getLongitude() : longitude);
        GeoCodedAddress.ResultsBean.GeometryBean geometry = new GeoCodedAddress.ResultsBean.GeometryBean();
        geometry.setLocation(location);
        result.setGeometry(geometry);

        List<GeoCodedAddress.ResultsBean.AddressComponentsBean> components = new ArrayList<>();
        addComponent(components, address.getSubLocality(), "sublocality");
        addComponent(components, address.getLocality(), "locality");
        addComponent(components, address.getAdminArea(), "administrative_area_level_1");
        addComponent(components, address.getCountryName(), "country");
        addComponent(components, address.getPostalCode(), "postal_code");
        result.setAddress_components(components);
        return result;
    }

    private static void addComponent(List<GeoCodedAddress.ResultsBean.AddressComponentsBean> components, String name, String type) {
        if (TextUtils.isEmpty(name)) return;
        GeoCodedAddress.ResultsBean.AddressComponentsBean component = new GeoCodedAddress.ResultsBean.AddressComponentsBean();
        component.setLong_name(name);
        component.setTypes(new ArrayList<>(Collections.singletonList(type)));
        components.add(component);
    }

    public interface Callback {
        /**
         * The address found, or null when there is none.
         */
        void onReverseGeoCode(GeoCodedAddress.ResultsBean resultsBean);
    }
}
