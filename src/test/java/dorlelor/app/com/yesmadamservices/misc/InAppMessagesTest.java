package dorlelor.app.com.yesmadamservices.misc;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.rest.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.inapp2.ModuleChecker;
import device.Phone;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import testing.InAppFixtures;
import testing.SdkTestState;

/** The home screen asks the in-app code for a message, which shows the campaign the SDK synced. */
@RunWith(RobolectricTestRunner.class)
public class InAppMessagesTest {

    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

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

        // asked for on start (MoEngageTracker) and on resume (InAppHelper) alike, it shows once
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> shows(d, "Hello pop")).count());
        assertEquals(1, ModuleChecker.Companion.getRepository(RuntimeEnvironment.getApplication(), SdkConfig.getConfig())
                .getCampaignById("pop").state.showCount);
    }
}
