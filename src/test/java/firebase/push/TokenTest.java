package firebase.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.di.NetworkComponent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.config.CampaignConfig;
import app.config.FcmConfig;
import app.config.MiPushConfig;
import app.config.NotificationConfig;
import app.config.PushConfig;
import app.config.PushKitConfig;
import app.sdk.StorageManager;
import listeners.PushEventListener;
import registry.PushListenerRegistry;
import testing.SdkTestState;

@RunWith(RobolectricTestRunner.class)
public class TokenTest {
    private Context context;
    private NetworkComponent repository;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        SdkTestState.reset();
        context = RuntimeEnvironment.getApplication();
        repository = StorageManager.INSTANCE.getNetworkComponent(context, SdkConfig.getConfig());
        PushListenerRegistry.getInstance().getListeners().clear();
        PushListenerRegistry.getInstance().addListener(new PushEventListener() {
            @Override
            public void onTokenAvailable(String token) {
                heard.add(token);
            }
        });
    }

    private int tokenEvents() throws Exception {
        int count = 0;
        for (model.DataPoint point : repository.getPendingEvents(100)) {
            JSONObject event = new JSONObject(point.getDetails());
            if ("TOKEN_EVENT".equals(event.getString("EVENT_ACTION"))) {
                assertEquals("MoE", new JSONObject(event.getString("EVENT_ATTRS")).getString("registered_by"));
                count++;
            }
        }
        return count;
    }

    @Test
    public void aNewTokenIsStoredWithoutItsPrefixAndRegisteredOnce() throws Exception {
        TokenHandler.INSTANCE.processToken2(context, "|ID|1|:tok-1", "MoE");
        TokenHandler.INSTANCE.processToken2(context, "tok-1", "MoE");
        SdkTestState.drainQueue();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("tok-1", repository.getPushToken());
        assertEquals(1, tokenEvents());
        assertEquals("MoE", repository.getAttribute("moe_p_reg").value);
        assertEquals(List.of("|ID|1|:tok-1", "tok-1"), heard);

        FcmController.Companion.getInstance().onNewToken2(context, "tok-2");
        SdkTestState.drainQueue();
        assertEquals("tok-2", repository.getPushToken());
        assertEquals(2, tokenEvents());
    }

    @Test
    public void noTokenIsTakenWhileTheSdkOrPushRegistrationIsOff() throws Exception {
        repository.setSdkStatus(new CampaignConfig(false));
        TokenHandler.INSTANCE.processToken2(context, "tok-1", "MoE");
        assertNull(repository.getPushToken());

        repository.setSdkStatus(new CampaignConfig(true));
        SdkConfig.getConfig().d = new PushConfig(20, new NotificationConfig(), new MiPushConfig("", "", false),
                new FcmConfig(false), new PushKitConfig(false));
        FcmController.Companion.getInstance().onNewToken2(context, "tok-1");
        assertNull(repository.getPushToken());
        assertEquals(0, tokenEvents());
    }
}
