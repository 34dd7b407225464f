/*
 * Reads SIM details on devices that have the SimInfoManager telephony classes. The constructor
 * resolves the needed classes, fields and methods by reflection. If any of them is missing it
 * throws, and createInstance turns that into a null provider. getSimInfoList then calls the
 * resolved static method to get the inserted SIM records, reads each record's slot id and builds a
 * SimInfo for that slot through the base class.
 */
package multisim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.truecaller.multisim.SimInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import simdata.SimDataCache;
import simdata.SimDataReader;

/**
 * This class presents an implementation to read MediaTek sim information
 */

public class MediaTekSimProvider extends BaseSimProvider {

    /**
     * The telephony manager argument is accepted to match the factory interface but is not passed
     * on.
     */
    static final SimProviderFactory FACTORY = (context, telephonyManager) -> createInstance(context, telephonyManager);

    private final String smsSimIdKey;
    private final String mmsSimIdKey;

    private final Method getInsertedSimCountMethod;
    private final Method getInsertedSimInfoListMethod;

    private final Field simSlotIdField;

    @SuppressLint("NewApi")
    private MediaTekSimProvider(Context context, SimDataReader helper, SimDataCache simDataCache) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException {
        super(context, helper, simDataCache);

        // getField finds only public fields, and because SIM_ID is read as a static field, the
        // object passed to get is ignored.
        Class<?> smsClz = Class.forName("android.provider.Telephony$Sms");
        Field simIdField = smsClz.getField("SIM_ID");
        smsSimIdKey = (String) simIdField.get(smsClz);

        Class<?> mmsClz = Class.forName("android.provider.Telephony$Mms");
        Field mmsField = mmsClz.getField("SIM_ID");
        mmsSimIdKey = (String) mmsField.get(mmsClz);

        // getMethod finds only a public method with exactly one Context parameter, so a different
        // signature throws NoSuchMethodException.
        Class<?> simInfoManagerClass = Class.forName("com.mediatek.telephony.SimInfoManager");
        getInsertedSimCountMethod = simInfoManagerClass.getMethod("getInsertedSimCount", Context.class);
        getInsertedSimInfoListMethod = simInfoManagerClass.getMethod("getInsertedSimInfoList", Context.class);

        Class<?> simInfoRecordClass = Class.forName("com.mediatek.telephony.SimInfoManager$SimInfoRecord");
        simSlotIdField = simInfoRecordClass.getField("mSimSlotId");
    }

    /**
     * The catch takes Throwable, so linkage errors from absent classes also produce a null
     * provider instead of a crash.
     */
    private static SimInfoProvider createInstance(Context context, TelephonyManager manager) {
        try {
            SimDataReader helper = new SimDataReader(context);
            SimDataCache simDataCache = SimDataCache.getInstance();
            return new MediaTekSimProvider(context, helper, simDataCache);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public List<SimInfo> getSimInfoList() {
        List<SimInfo> simInfoList = new ArrayList<>();
        try {
            // Passing a null receiver only works because the method is static. The result is
            // treated as a raw list of record objects.
            List<?> infoList = (List<?>) getInsertedSimInfoListMethod.invoke(null, context);
            if (infoList != null)
                for (Object i : infoList) {
                    // The cast unboxes the field value. A value that is not an Integer throws
                    // ClassCastException, and the catch below swallows it.
                    int slotId = (int) simSlotIdField.get(i);
                    SimInfo simInfo = getSimInfo(slotId);
                    if (simInfo != null) {
                        simInfoList.add(simInfo);
                    }
                }
        } catch (Exception ignored) {
        }
        // When enumeration fails partway, the SIMs collected before the failure are still
        // returned, and an empty list comes back when nothing was read.
        return simInfoList;
    }
}
