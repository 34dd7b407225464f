package app.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.inapp.model.HtmlCampaign;
import app.inapp.model.InAppWidget;
import app.inapp.model.NativeCampaign;
import app.inapp.remote.CampaignParser;
import app.network.NetworkResponse;
import inapp.meta.CampaignResponse;
import testing.InAppFixtures;

@RunWith(RobolectricTestRunner.class)
public class CampaignParserTest {
    private final CampaignParser parser = new CampaignParser();

    private CampaignResponse parse(JSONObject body) {
        return parser.parseCampaign(new NetworkResponse(200, body.toString(), null));
    }

    @Test
    public void nativeSelfHandledAndHtmlPayloadsBecomeTheirCampaignKinds() throws Exception {
        NativeCampaign pop = (NativeCampaign) parse(InAppFixtures.nativePayload("c1")).getCampaign();
        InAppWidget text = (InAppWidget) pop.getPrimaryContainer().widgets.get(0).element;
        assertEquals("Hello c1", text.component.content);
        assertEquals("ctx-c1", pop.getCampaignContext().getContextId());
        assertEquals(1, ((InAppWidget) pop.getPrimaryContainer().widgets.get(1).element).actions.size());

        JSONObject selfHandled = InAppFixtures.nativePayload("c2").put("template_type", "SELF_HANDLED").put("payload", "{\"offer\":\"x\"}");
        assertEquals("{\"offer\":\"x\"}", ((NativeCampaign) parse(selfHandled).getCampaign()).getCustomPayload());

        JSONObject html = new JSONObject().put("campaign_id", "c3").put("inapp_type", "HTML").put("template_type", "FULL")
                .put("html", "<b>hi</b>");
        assertEquals("<b>hi</b>", ((HtmlCampaign) parse(html).getCampaign()).getHtmlContent());
    }

    @Test
    public void failuresKeepTheStatusAndAnUnreadableAnswerIsABadRequest() throws Exception {
        CampaignResponse missing = parser.parseCampaign(null);
        assertEquals(999, missing.getStatusCode());
        assertNull(missing.getCampaign());

        CampaignResponse notFound = parser.parseCampaign(new NetworkResponse(404, null, "No such campaign"));
        assertEquals("No such campaign", notFound.getBody());

        CampaignResponse unknownType = parse(InAppFixtures.nativePayload("c1").put("inapp_type", "VIDEO"));
        assertTrue(unknownType.getSyncBadRequest());
        assertNull(unknownType.getCampaign());
    }
}
