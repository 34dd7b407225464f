/*
 * Answers per-slot SIM queries by passing each one to a SimDataReader, then builds a SimInfo for a
 * slot from those answers. The subclasses provide the list of slots and call getSimInfo, or read
 * the same getters directly. A slot counts as empty when the reader has no SIM id for it, and then
 * no SimInfo is built.
 */
package multisim;

import android.content.Context;

import com.truecaller.multisim.SimInfo;

import simdata.SimDataCache;
import simdata.SimDataReader;

/**
 * This class reads sim information of different SIMs present on the device
 */
public abstract class BaseSimProvider extends SimProvider {

    private final SimDataReader helper;

    BaseSimProvider(Context context, SimDataReader helper, SimDataCache simDataCache) {
        super(context);
        this.helper = helper;
    }

    String getOperatorName(int slotIndex) {
        return helper.operatorName(slotIndex);
    }

    String getCountryIso(int slotIndex) {
        return helper.countryIso(slotIndex);
    }

    String getDisplayName(int slotIndex) {
        return helper.displayName(slotIndex);
    }

    String getCarrierName(int slotIndex) {
        return helper.carrierName(slotIndex);
    }

    String getSimOperator(int slotIndex) {
        return helper.simOperator(slotIndex);
    }

    /**
     * Returns null for an empty slot. For example, when the reader gives null for slot 1, getSimId
     * turns it into "-1" and this method returns null. A reader that returns the literal "-1" is
     * also treated as empty.
     */
    public SimInfo getSimInfo(int slotId) {
        String simId = getSimId(slotId);
        if ("-1".equals(simId)) return null;
        // The order of the SimInfo arguments is slot, SIM id, carrier, display name, ICC id, SIM
        // operator, country ISO, operator name, a null, and the roaming flag.
        return new SimInfo(
                slotId, simId, getCarrierName(slotId), getDisplayName(slotId), getIccId(slotId),
                getSimOperator(slotId), getCountryIso(slotId), getOperatorName(slotId), null, isRoaming(slotId));
    }

    String getIccId(int slotIndex) {
        return helper.iccId(slotIndex);
    }

    /**
     * A null id from the reader becomes the "-1" marker that getSimInfo checks for.
     */
    String getSimId(int slotIndex) {
        String simId = helper.simId(slotIndex);
        return simId == null ? "-1" : simId;
    }

    boolean isRoaming(int slotIndex) {
        return helper.isRoaming(slotIndex);
    }
}
