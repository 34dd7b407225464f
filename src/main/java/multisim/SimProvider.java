package multisim;

import android.content.Context;

import com.truecaller.multisim.SimInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SIM info providers: keeps the context, and derives the SIM ids from the SIM info
 * list that each provider reads in its own way.
 */
public abstract class SimProvider implements SimInfoProvider {

    protected final Context context;

    SimProvider(Context context) {
        this.context = context;
    }

    @Override
    public List<String> getSimIds() {
        List<String> simIds = new ArrayList<>();
        for (SimInfo simInfo : getSimInfoList()) {
            simIds.add(simInfo.simId);
        }
        return simIds;
    }
}
