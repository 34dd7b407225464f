package simdata;

/**
 * The one SIM data cache of the process, shared by every SIM provider.
 */
public final class SimDataCache {
    private static final SimDataCache INSTANCE = new SimDataCache();

    private SimDataCache() {
    }

    public static SimDataCache getInstance() {
        return INSTANCE;
    }
}
