package advertising;

import android.content.Context;

import java.lang.reflect.Method;

import logger.Logger;

/**
 * Reads the advertising id through Google Play services' AdvertisingIdClient when the app ships
 * it; without it the info comes back empty.
 */
public final class AdvertisingIdReader {
    private AdvertisingIdReader() {
    }

    public static AdvertisingData.Info read(Context context) {
        try {
            Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            Method getId = info.getClass().getMethod("getId");
            Method isLat = info.getClass().getMethod("isLimitAdTrackingEnabled");
            return new AdvertisingData.Info((String) getId.invoke(info), ((Boolean) isLat.invoke(info)) ? 1 : 0);
        } catch (ClassNotFoundException e) {
            Logger.verbose("Core_AdvertisingIdReader read() : advertising id client not in the app");
        } catch (Exception e) {
            Logger.error("Core_AdvertisingIdReader read() : ", e);
        }
        return new AdvertisingData.Info(null, 0);
    }
}
