package multisim;

import com.truecaller.multisim.SimInfo;

import java.util.List;

/**
 * SimInfo Provider for multi sim
 */
public interface SimInfoProvider {

    /**
     * @return the sim info of the SIMs present on the device.
     */
    List<SimInfo> getSimInfoList();

    /**
     * @return the sim ids present on the device.
     */
    List<String> getSimIds();
}
