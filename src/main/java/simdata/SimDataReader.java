package simdata;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * Reads what the system knows of the SIM in a slot. Every value is null (roaming false) when the
 * slot is empty, the system is older than Android 5.1, or the phone-state permission is missing.
 */
public class SimDataReader {
    private final Context context;

    public SimDataReader(Context context) {
        this.context = context;
    }

    private SubscriptionInfo info(int slotIndex) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) return null;
        try {
            SubscriptionManager manager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            return manager == null ? null : manager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
        } catch (SecurityException e) {
            return null;
        }
    }

    private static String text(CharSequence value) {
        return value == null ? null : value.toString();
    }

    /** The telephony manager of the slot's subscription (the default one before Android 7). */
    private TelephonyManager telephony(SubscriptionInfo info) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return manager.createForSubscriptionId(info.getSubscriptionId());
        }
        return manager;
    }

    public String simId(int slotIndex) {
        SubscriptionInfo info = info(slotIndex);
        return info == null ? null : String.valueOf(info.getSubscriptionId());
    }

    public String displayName(int slotIndex) {
        SubscriptionInfo info = info(slotIndex);
        return info == null ? null : text(info.getDisplayName());
    }

    public String carrierName(int slotIndex) {
        SubscriptionInfo info = info(slotIndex);
        return info == null ? null : text(info.getCarrierName());
    }

    public String iccId(int slotIndex) {
        SubscriptionInfo info = info(slotIndex);
        return info == null ? null : info.getIccId();
    }

    public String countryIso(int slotIndex) {
        SubscriptionInfo info = info(slotIndex);
        return info == null ? null : info.getCountryIso();
    }

    /** The SIM's MCC and MNC, e.g. "40445". */
    public String simOperator(int slotIndex) {
        SubscriptionInfo info = info(slotIndex);
        TelephonyManager manager = info == null ? null : telephony(info);
        return manager == null ? null : manager.getSimOperator();
    }

    /** The name of the network the SIM is registered on. */
    public String operatorName(int slotIndex) {
        SubscriptionInfo info = info(slotIndex);
        TelephonyManager manager = info == null ? null : telephony(info);
        return manager == null ? null : manager.getNetworkOperatorName();
    }

    public boolean isRoaming(int slotIndex) {
        SubscriptionInfo info = info(slotIndex);
        if (info == null) return false;
        SubscriptionManager manager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        return manager != null && manager.isNetworkRoaming(info.getSubscriptionId());
    }
}
