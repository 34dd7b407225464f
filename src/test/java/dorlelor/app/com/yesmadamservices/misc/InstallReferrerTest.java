package dorlelor.app.com.yesmadamservices.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

/** The store's install referrer broadcast, as Android hands it in, is kept for registration and the analytics. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void install(String referrer) {
        // what the app's start asked for (the push SDK's advertising id) is not the receiver's
        shadowOf(app).clearStartedServices();
        new CustomReceiver().onReceive(app, new Intent(CustomReceiver.INSTALL_REFERRER_ACTION).putExtra(CustomReceiver.REFERRER, referrer));
        Intent handedOn = shadowOf(app).getNextStartedService();
        // that request is made on the SDK's own thread, so it can also come after the clear
        while (handedOn != null && handedOn.getComponent() == null) handedOn = shadowOf(app).getNextStartedService();
        assertEquals(ReferralIntentService.class.getName(), handedOn.getComponent().getClassName());
        Robolectric.buildIntentService(ReferralIntentService.class, handedOn).create().get().onHandleIntent(handedOn);
    }

    @Test
    public void theReferrersCodeAndSourceAreKeptAndAHubNameLeavesThem() {
        install("utm_source=partner_app%26referCode%3DASHA50");

        assertEquals("ASHA50", App.getInstance().getReferrer());
        assertEquals("partner_app", App.getInstance().getMediaSource());
        assertEquals("utm_source=partner_app%26referCode%3DASHA50", PreferenceHandler.readString(app, CustomReceiver.REFERRER, ""));

        App.getInstance().setHubName("Delhi");
        assertEquals("ASHA50", App.getInstance().getReferrer());
        assertEquals("Delhi", App.getInstance().getHubName());
    }

    @Test
    public void aWhollyEncodedReferrerGivesItsCodeAndSource() {
        install("utm_source%3Dpartner_app%26referCode%3DASHA50");

        assertEquals("ASHA50", App.getInstance().getReferrer());
        assertEquals("partner_app", App.getInstance().getMediaSource());
    }

    @Test
    public void aPlainReferrerIsTheCodeItself() {
        install("FRIEND10");

        assertEquals("FRIEND10", App.getInstance().getReferrer());
    }
}
