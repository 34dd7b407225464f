package dorlelor.app.com.yesmadamservices.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.rest.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.inapp2.ModuleChecker;
import device.Phone;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import testing.InAppFixtures;
import testing.SdkTestState;

/** The home screen asks the in-app code for a message, which shows the campaign the SDK synced. */
@RunWith(RobolectricTestRunner.class)
public class InAppMessagesTest {

    @Test
    public void homeShowsTheSyncedInAppCampaign() throws Exception {
        SdkTestState.reset();
        SdkServer.addInAppCampaign(InAppFixtures.meta("pop", "POP_UP"), InAppFixtures.nativePayload("pop"));
        User.getInstance().setLoggedIn(true);

        Phone phone = new Phone().start();
        assertEquals(HomeActivity.class, phone.current().getClass());
        for (int i = 0; i < 5; i++) {
            SdkTestState.drainQueue();
            phone.settle();
        }

        // asked for on start (MoEngageTracker) and on resume (InAppHelper) alike
        assertTrue(ModuleChecker.Companion.getRepository(RuntimeEnvironment.getApplication(), SdkConfig.getConfig())
                .getCampaignById("pop").state.showCount > 0);
    }
}
