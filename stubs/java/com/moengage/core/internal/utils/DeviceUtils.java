/* Stand-in for the push SDK's device helpers. */
package com.moengage.core.internal.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.moengage.core.internal.model.DeviceType;

import model.AppMeta;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * The app's version name and code from the package manager; null when the package can't be read.
     */
    public static AppMeta getAppMeta(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppMeta(info.versionName == null ? "" : info.versionName, info.versionCode);
        } catch (Exception e) {
            return null;
        }
    }

    /** A tablet from 600dp of smallest screen width on. */
    public static DeviceType getDeviceType(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? DeviceType.TABLET : DeviceType.MOBILE;
    }
}
