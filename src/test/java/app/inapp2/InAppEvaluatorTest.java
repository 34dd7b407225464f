package app.inapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;

import com.moengage.core.SdkConfig;
import com.moengage.inapp.internal.model.enums.EvaluationStatusCode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.config.InAppConfig;
import app.inapp.model.DelayConfig;
import app.inapp.model.CampaignRecord;
import campaign.Campaign;
import campaign.CampaignState;
import testing.InAppFixtures;
import testing.SdkTestState;

@RunWith(RobolectricTestRunner.class)
public class InAppEvaluatorTest {
    private static final int PORTRAIT = Configuration.ORIENTATION_PORTRAIT;
    private final InAppEvaluator evaluator = new InAppEvaluator();
    private final DelayConfig noDelay = new DelayConfig(0, 0, 10_000);
    private final CampaignState fresh = new CampaignState(0, 0, false);

    @Before
    public void setUp() throws Exception {
        SdkTestState.reset();
    }

    private EvaluationStatusCode eligibility(JSONObject meta, CampaignState state, List<String> contexts, String screen,
                                             DelayConfig delay, int orientation) throws Exception {
        return evaluator.isCampaignEligible(InAppFixtures.campaign(meta, state), contexts, screen, delay, orientation);
    }

    @Test
    public void eachRuleFailsWithItsOwnCode() throws Exception {
        JSONObject meta = InAppFixtures.meta("c1", "POP_UP").put("expiry_time", 20_000);
        assertEquals(EvaluationStatusCode.SUCCESS, eligibility(meta, fresh, null, "a.Home", noDelay, PORTRAIT));

        JSONObject landscapeOnly = new JSONObject(meta.toString()).put("orientations", new JSONArray().put("LANDSCAPE"));
        assertEquals(EvaluationStatusCode.ORIENTATION_NOT_SUPPORTED, eligibility(landscapeOnly, fresh, null, "a.Home", noDelay, PORTRAIT));

        DelayConfig shownRecently = new DelayConfig(9_000, 1_500, 10_000);
        assertEquals(EvaluationStatusCode.GLOBAL_DELAY, eligibility(meta, fresh, null, "a.Home", shownRecently, PORTRAIT));
        JSONObject ignoresDelay = new JSONObject(meta.toString());
        ignoresDelay.getJSONObject("delivery").getJSONObject("fc_meta").put("ignore_global_delay", true);
        assertEquals(EvaluationStatusCode.SUCCESS, eligibility(ignoresDelay, fresh, null, "a.Home", shownRecently, PORTRAIT));

        assertEquals(EvaluationStatusCode.EXPIRY, eligibility(meta, fresh, null, "a.Home", new DelayConfig(0, 0, 20_001), PORTRAIT));

        JSONObject onlyOnCart = new JSONObject(meta.toString()).put("display", new JSONObject()
                .put("rules", new JSONObject().put("screen_name", "a.Cart").put("contexts", new JSONArray().put("sale"))));
        assertEquals(EvaluationStatusCode.INVALID_SCREEN, eligibility(onlyOnCart, fresh, null, "a.Home", noDelay, PORTRAIT));
        assertEquals(EvaluationStatusCode.INVALID_CONTEXT, eligibility(onlyOnCart, fresh, null, "a.Cart", noDelay, PORTRAIT));
        assertEquals(EvaluationStatusCode.INVALID_CONTEXT,
                eligibility(onlyOnCart, fresh, Collections.singletonList("other"), "a.Cart", noDelay, PORTRAIT));
        assertEquals(EvaluationStatusCode.SUCCESS,
                eligibility(onlyOnCart, fresh, Arrays.asList("other", "sale"), "a.Cart", noDelay, PORTRAIT));

        assertEquals(EvaluationStatusCode.PERSISTENT, eligibility(meta, new CampaignState(1, 0, true), null, "a.Home", noDelay, PORTRAIT));

        JSONObject capped = new JSONObject(meta.toString());
        capped.getJSONObject("delivery").getJSONObject("fc_meta").put("count", 3).put("delay", 500);
        assertEquals(EvaluationStatusCode.MAX_COUNT, eligibility(capped, new CampaignState(3, 0, false), null, "a.Home", noDelay, PORTRAIT));
        assertEquals(EvaluationStatusCode.CAMPAIGN_DELAY, eligibility(capped, new CampaignState(2, 9_600, false), null, "a.Home", noDelay, PORTRAIT));
        assertEquals(EvaluationStatusCode.SUCCESS, eligibility(capped, new CampaignState(2, 9_500, false), null, "a.Home", noDelay, PORTRAIT));
    }

    @Test
    public void screensOptedOutOfInAppsBlockEveryCampaign() throws Exception {
        SdkConfig.getConfig().h = new InAppConfig(true, Collections.singleton(Activity.class));
        JSONObject meta = InAppFixtures.meta("c1", "POP_UP");
        assertEquals(EvaluationStatusCode.BLOCKED_ON_SCREEN,
                eligibility(meta, fresh, null, Activity.class.getName(), noDelay, PORTRAIT));
        assertEquals(EvaluationStatusCode.BLOCKED_ON_SCREEN,
                eligibility(meta, fresh, null, "com.moengage.pushbase.activities.PushTracker", noDelay, PORTRAIT));
        assertTrue(evaluator.canShowOnScreen("a.Home", SdkConfig.getConfig().h.getActivityNames()));
        assertTrue(evaluator.canShowOnScreen("a.Home", null));
    }

    @Test
    public void theFirstEligibleCampaignWinsAndTheOthersAreTracked() throws Exception {
        Campaign clicked = InAppFixtures.campaign(InAppFixtures.meta("c1", "POP_UP"), new CampaignState(1, 0, true));
        Campaign second = InAppFixtures.campaign(InAppFixtures.meta("c2", "POP_UP"), fresh);
        Campaign third = InAppFixtures.campaign(InAppFixtures.meta("c3", "POP_UP"), fresh);
        DelayConfig now = new DelayConfig(0, 0, System.currentTimeMillis() / 1000);

        assertSame(second, evaluator.evaluateCampaigns(Arrays.asList(clicked, second, third), now, null, PORTRAIT));

        StringBuilder outcomes = new StringBuilder();
        for (CampaignRecord record : InAppTracker.Companion.getInstance().drain()) {
            outcomes.append(record.payload.getString("campaign_id")).append(':').append(record.eventName).append(' ');
        }
        assertEquals("c1:EVALUATED c2:EVALUATED c3:EVALUATED c1:PERSISTENT c3:PRT_HIGH_PRT_CMP_AVL ", outcomes.toString());
        assertNull(evaluator.evaluateCampaigns(Collections.singletonList(clicked), now, null, PORTRAIT));
    }

    @Test
    public void delayPassesOnlyStrictlyAfterTheMinimum() {
        assertFalse(evaluator.isDelayPassed(500, 1500, 1000, true));
        assertTrue(evaluator.isDelayPassed(500, 1501, 1000, true));
        assertTrue(evaluator.isDelayPassed(500, 0, 1000, false));
    }
}
