// Stand-in for Truecaller's multi-SIM library (com.truecaller.multisim), which is not served:
// the SIM record its providers build, with the values in the order they pass them.
package com.truecaller.multisim;

public class SimInfo {
    public final int slotIndex;
    public final String simId;
    public final String carrierName;
    public final String displayName;
    public final String iccId;
    public final String simOperator;
    public final String countryIso;
    public final String operatorName;
    /** Passed as null by every provider here. */
    public final String extra;
    public final boolean isRoaming;

    public SimInfo(int slotIndex, String simId, String carrierName, String displayName, String iccId,
                   String simOperator, String countryIso, String operatorName, String extra, boolean isRoaming) {
        this.slotIndex = slotIndex;
        this.simId = simId;
        this.carrierName = carrierName;
        this.displayName = displayName;
        this.iccId = iccId;
        this.simOperator = simOperator;
        this.countryIso = countryIso;
        this.operatorName = operatorName;
        this.extra = extra;
        this.isRoaming = isRoaming;
    }
}
