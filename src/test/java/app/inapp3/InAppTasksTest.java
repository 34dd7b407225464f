package app.inapp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.rest.SdkServer;
import com.moengage.inapp.internal.model.enums.StateUpdateType;
import com.moengage.inapp.internal.repository.InAppRepository;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.inapp.DefaultInAppListener;
import app.inapp2.ModuleChecker;
import campaign.InAppCampaign;
import inapp.InAppDisplayManager;
import inapp.InAppHelper;
import model.EventPayload;
import state.StateManager;
import testing.InAppFixtures;
import testing.SdkTestState;

@RunWith(RobolectricTestRunner.class)
public class InAppTasksTest {
    private Context context;
    private InAppRepository repository;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        SdkTestState.reset();
        context = RuntimeEnvironment.getApplication();
        repository = ModuleChecker.Companion.getRepository(context, SdkConfig.getConfig());
        SdkServer.addInAppCampaign(InAppFixtures.meta("pop", "POP_UP"), InAppFixtures.nativePayload("pop"));
        SdkServer.addInAppCampaign(InAppFixtures.meta("self", "SELF_HANDLED"),
                InAppFixtures.nativePayload("self").put("template_type", "SELF_HANDLED").put("payload", "{\"offer\":\"x\"}"));
        JSONObject trigger = InAppFixtures.meta("booked", "POP_UP").put("trigger", new JSONObject().put("event_name", "Booked")
                .put("condition", new JSONObject().put("attribute", "slot").put("operator", "eq").put("value", "10am")));
        SdkServer.addInAppCampaign(trigger, InAppFixtures.nativePayload("booked"));

        InAppHelper.getSharedInstance().registerListener(new DefaultInAppListener() {
            @Override
            public void onShown(InAppCampaign campaign) {
                heard.add("shown " + campaign.campaignId);
            }

            @Override
            public void onCustomAction(InAppCampaign campaign) {
                heard.add("custom " + campaign.customAction.payload.get("coupon"));
            }

            @Override
            public void onSelfHandledAvailable(InAppCampaign campaign) {
                heard.add("self " + campaign.selfHandled.payload.get("offer"));
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StateManager.getInstance(context).onActivityStarted(activity);
        new AppOpenTask(context).execute2();
    }

    private Dialog shownDialog() throws Exception {
        SdkTestState.drainQueue();
        shadowOf(Looper.getMainLooper()).idle();
        SdkTestState.drainQueue();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aSyncedCampaignIsShownCountedAndAfterAClickNotShownAgain() throws Exception {
        assertEquals(3, repository.getCampaigns().size());

        new ShowInAppTask(context).show2();
        Dialog dialog = shownDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, repository.getCampaignById("pop").state.showCount);

        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        Button offer = (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        offer.performClick();
        shownDialog();
        assertTrue(repository.getCampaignById("pop").state.isClicked);
        assertEquals(List.of("shown pop", "custom SAVE10"), heard);

        new ShowInAppTask(context).show2();
        assertSame(dialog, shownDialog());
        assertFalse(dialog.isShowing());

        InAppDisplayManager.getInstance().onAppClose(context);
        assertFalse(SdkServer.received("/v3/inapp/stats").isEmpty());
    }

    @Test
    public void selfHandledCampaignsGoToTheListenerAndIgnoreOtherTemplatesStateUpdates() throws Exception {
        new ShowSelfHandledInAppTask(context).show3();
        shownDialog();
        assertEquals(List.of("self x"), heard);

        new UpdateCampaignStateTask(context, StateUpdateType.SHOWN, "pop", true).update3();
        assertEquals(0, repository.getCampaignById("pop").state.showCount);
        new UpdateCampaignStateTask(context, StateUpdateType.SHOWN, "self", true).update3();
        new UpdateCampaignStateTask(context, StateUpdateType.CLICKED, "self", true).update3();
        assertEquals(1, repository.getCampaignById("self").state.showCount);
        assertTrue(repository.getCampaignById("self").state.isClicked);
    }

    @Test
    public void aTriggeredCampaignShowsOnlyWhenTheEventMeetsItsCondition() throws Exception {
        new ShowTriggerInAppTask(context, new EventPayload("Booked", new JSONObject().put("slot", "9am"))).show4();
        assertNull(shownDialog());

        new ShowTriggerInAppTask(context, new EventPayload("Booked", new JSONObject().put("slot", "10am"))).show4();
        assertTrue(shownDialog().isShowing());
        assertEquals(1, repository.getCampaignById("booked").state.showCount);
        assertEquals(List.of("shown booked"), heard);
    }
}
