package multisim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.truecaller.multisim.SimInfo;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import simdata.SimDataCache;
import simdata.SimDataReader;

@RunWith(RobolectricTestRunner.class)
public class SimInfoProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void neitherVendorProviderIsMadeWhereItsHiddenApiIsMissing() {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        assertNull(MediaTekSimProvider.FACTORY.create(context, telephony));
        assertNull(SubscriptionSimProvider.FACTORY.create(context, telephony));
    }

    @Test
    public void baseProviderSkipsAnEmptySlotAndReadsAFilledOne() {
        SubscriptionInfo work = SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(1)
                .setDisplayName("Work").setCarrierName("Carrier").setIccId("8991").setCountryIso("in")
                .buildSubscriptionInfo();
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(work);
        BaseSimProvider provider = new BaseSimProvider(context, new SimDataReader(context), SimDataCache.getInstance()) {
            @Override
            public List<SimInfo> getSimInfoList() {
                return Collections.singletonList(getSimInfo(1));
            }
        };

        assertNull(provider.getSimInfo(0));
        SimInfo sim = provider.getSimInfo(1);
        assertEquals(1, sim.slotIndex);
        assertEquals("Work", sim.displayName);
        assertEquals("8991", sim.iccId);
        assertEquals(Collections.singletonList("7"), provider.getSimIds());
    }
}
