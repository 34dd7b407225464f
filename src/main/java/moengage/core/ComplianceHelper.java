package moengage.core;

import android.content.Context;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.model.ComplianceType;

import app.sdk.LocalDataCleaner;
import app.sdk.StorageManager;
import logger.Logger;

/**
 * Wipes what the SDK stored on the device: settings, tables and files.
 */
class ComplianceHelper {
    void clearData(Context context, ComplianceType complianceType) {
        try {
            Logger.info("Core_ComplianceHelper clearData() : clearing data, reason: " + complianceType);
            StorageManager.INSTANCE.getNetworkComponent(context, SdkConfig.getConfig()).clearAll();
            new LocalDataCleaner(context).clearBaseFolder();
        } catch (Exception e) {
            Logger.error("Core_ComplianceHelper clearData() : ", e);
        }
    }
}
