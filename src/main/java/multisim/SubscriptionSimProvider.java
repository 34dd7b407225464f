/*
 * Reads SIM details through the SubscriptionManager methods that use long subscription ids. The
 * constructor looks up the SUB_ID column keys and four SubscriptionManager methods by reflection.
 * If any lookup fails, createInstance returns null instead of a provider. getSimInfoList takes the
 * active subscription ids and maps each one back to slot 0 or 1 by asking each slot for its
 * subscription id, then builds a SimInfo from the per-slot reader values.
 */
package multisim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.truecaller.multisim.SimInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import simdata.SimDataCache;
import simdata.SimDataReader;

public class SubscriptionSimProvider extends BaseSimProvider {

    /**
     * The telephony manager passed to the factory is not used when building the provider.
     */
    static final SimProviderFactory FACTORY = (context, telephonyManager) -> createInstance(context, telephonyManager);

    private final String smsSubIdKey;
    private final String mmsSubIdKey;

    private final Method getActiveSubInfoCountMethod;
    private final Method getDefaultSubIdMethod;
    private final Method getSubIdMethod;
    private final Method getActiveSubIdListMethod;

    @SuppressLint("NewApi")
    private SubscriptionSimProvider(Context context, SimDataReader helper, SimDataCache simDataCache) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException {
        super(context, helper, simDataCache);

        // The SUB_ID constants are read as public static fields, and their absence throws
        // NoSuchFieldException out of the constructor.
        Class<?> smsClz = Class.forName("android.provider.Telephony$Sms");
        Field simIdField = smsClz.getField("SUB_ID");
        smsSubIdKey = (String) simIdField.get(smsClz);

        Class<?> mmsClz = Class.forName("android.provider.Telephony$Mms");
        Field mmsField = mmsClz.getField("SUB_ID");
        mmsSubIdKey = (String) mmsField.get(mmsClz);

        // Each method must exist as a public method with exactly these parameter types, with
        // getSubId taking one int. Otherwise the constructor throws, and the provider is never
        // created.
        getActiveSubInfoCountMethod = SubscriptionManager.class.getMethod("getActiveSubInfoCount");
        getDefaultSubIdMethod = SubscriptionManager.class.getMethod("getDefaultSubId");
        getSubIdMethod = SubscriptionManager.class.getMethod("getSubId", int.class);
        getActiveSubIdListMethod = SubscriptionManager.class.getMethod("getActiveSubIdList");

    }

    private static SimInfoProvider createInstance(Context context, TelephonyManager manager) {
        try {
            SimDataReader helper = new SimDataReader(context);
            SimDataCache simDataCache = SimDataCache.getInstance();
            return new SubscriptionSimProvider(context, helper, simDataCache);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public List<SimInfo> getSimInfoList() {
        List<SimInfo> simInfoList = new ArrayList<>();
        try {
            // The static method is invoked with a null receiver, and the result is cast to an
            // array of long subscription ids. Any other return type throws, and the catch swallows
            // it.
            long[] ids = (long[]) getActiveSubIdListMethod.invoke(null);
            if (ids != null) {
                for (long id : ids) {
                    // Each id is turned into decimal text, because createSimInfo matches ids as
                    // strings.
                    SimInfo simInfo = createSimInfo(String.valueOf(id));
                    if (simInfo != null) {
                        simInfoList.add(simInfo);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return simInfoList;
    }

    /**
     * Only slots 0 and 1 are checked, in that order, by comparing the first element of each slot's
     * getSubId result with simId. For example, if simId is "3", slot 0 gives [2] and slot 1 gives
     * [3], the SIM is placed in slot 1. An id that matches neither slot gives null.
     */
    public SimInfo createSimInfo(String simId) {
        int slotIndex;
        try {
            // An empty or null array throws here and the catch returns null. A failure while
            // checking slot 0 also means slot 1 is never checked.
            long subId = ((long[]) getSubIdMethod.invoke(null, 0))[0];
            if (String.valueOf(subId).equals(simId)) {
                slotIndex = 0;
            } else {
                subId = ((long[]) getSubIdMethod.invoke(null, 1))[0];
                if (String.valueOf(subId).equals(simId)) {
                    slotIndex = 1;
                } else {
                    return null;
                }
            }

        } catch (Exception e) {
            return null;
        }

        // The SimInfo is built directly rather than through getSimInfo, so its id is the
        // subscription id and not the one the reader returns for the slot.
        return new SimInfo(slotIndex, simId, getCarrierName(slotIndex), getDisplayName(slotIndex), getIccId(slotIndex),
                getSimOperator(slotIndex), getCountryIso(slotIndex), getOperatorName(slotIndex), null, isRoaming(slotIndex));
    }
}
