/*
 * Picks which in-app campaign to show by running each candidate through a fixed chain of
 * eligibility checks and reporting the outcomes to InAppTracker. evaluateCampaigns walks the list
 * in order and calls isCampaignEligible for each campaign until one returns SUCCESS. Campaigns
 * before the winner are reported with their failure code, and campaigns after it are reported as
 * skipped. isCampaignEligible reads the campaign's meta and state, the SDK block list and the
 * supplied DelayConfig, and returns the code of the first check that fails.
 */
package app.inapp2;

import utils.CoreUtils;

import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.model.enums.EvaluationStatusCode;

import java.util.List;
import java.util.Set;

import logger.Logger;

import app.inapp.model.DelayConfig;

import campaign.Campaign;
import campaign.CampaignMeta;
import campaign.CampaignState;

/***
 * Evaluator class.
 *
 */


public class InAppEvaluator {

    /**
     * Returns the first campaign in list order that passes every check, or null when none does,
     * which includes an empty list; all campaigns are reported as evaluated before any check runs.
     */
    public Campaign evaluateCampaigns(List<Campaign> inApps, DelayConfig currentDelayConfig,
                                      List<String> currentContextList, int currentRequestedOrientation) {
        Campaign campaignToBeShown = null;
        InAppTracker.Companion.getInstance().trackEvaluatedCampaigns(inApps);
        int i = 0;
        for (; i < inApps.size(); i++) {
            Campaign nextCampaign = inApps.get(i);
            String currentScreen = InAppController.getInstance().r();
            EvaluationStatusCode statusCode = isCampaignEligible(nextCampaign, currentContextList, currentScreen, currentDelayConfig,
                    currentRequestedOrientation);
            if (statusCode == EvaluationStatusCode.SUCCESS) {
                campaignToBeShown = nextCampaign;
                // Breaking here leaves i pointing at the chosen campaign, which the skip loop
                // below relies on.
                break;
            }
            InAppTracker.Companion.getInstance().trackEvaluationFailure(nextCampaign, statusCode);
        }
        if (campaignToBeShown != null) {
            // every campaign after the selected one is reported with the same time
            String currentTime = CoreUtils.getCurrentTimeString();
            // Pre-incrementing i starts at the campaign just after the winner; with [A, B, C] and
            // B chosen, only C is reported as skipped, and A was already reported as a failure.
            for (i++; i < inApps.size(); i++) {
                Campaign campaign = inApps.get(i);
                InAppTracker.Companion.getInstance().trackCampaignSkipped(campaign, currentTime, "PRT_HIGH_PRT_CMP_AVL");
            }
        }

        return campaignToBeShown;
    }

    /**
     * Returns false only when a non-null block list contains the screen name; a null list allows
     * every screen.
     */
    public boolean canShowOnScreen(String currentScreen,Set<String> blockList) {
        if (blockList != null && blockList.contains(currentScreen)) {
            Logger.error("InApp_5.2.1_InAppEvaluator canShowInAppOnActivity() : reason: in-app blocked on screen. Screen Name: "
                    + currentScreen);
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order (orientation, block list, global delay, expiry, screen, context,
     * persistence, max count, per-campaign delay), and the first failure returns its code, so one
     * call reports at most one reason even when several checks would fail.
     */
    public EvaluationStatusCode isCampaignEligible(Campaign nextCampaign, List<String> currentContextList,
                                                   String currentScreen, DelayConfig currentDelayConfig, int currentOrientation) {

        CampaignMeta inAppMeta = nextCampaign.meta;
        CampaignState campaignState = nextCampaign.state;

        Logger.debug("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay() : Evaluating campaign: " + inAppMeta.campaignId +
                "\n Campaign meta: " + inAppMeta + "\n Campaign state: " + campaignState);

        if (!OrientationUtils.isOrientationSupported(currentOrientation, inAppMeta.supportedOrientations)) {
            //not a supported orientation
            Logger.error("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " + inAppMeta.campaignId +
                    " current screen orientation: " + currentOrientation + " supported orientations : " + inAppMeta.supportedOrientations.toString() + "reason: in-app is not supported on current orientation.");
            return EvaluationStatusCode.ORIENTATION_NOT_SUPPORTED;
        }

        Set<String> blockList=com.moengage.core.SdkConfig.getConfig().h.getActivityNames();
        if (!canShowOnScreen(currentScreen, blockList)) {
            Logger.error("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " + inAppMeta.campaignId
                    + "reason: in-app blocked on screen.");
            return EvaluationStatusCode.BLOCKED_ON_SCREEN;
        }
        Logger.debug("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay() : InApp Blocked on screen check passed.");

        // Blocks while the global gap since the last in-app has not elapsed, unless the campaign
        // sets ignoreGlobalDelay; with lastInAppShownTime 1000, globalDelay 900 and currentTime
        // 1500, 1900 > 1500 gives GLOBAL_DELAY, while at currentTime 1900 the check passes.
        if ((currentDelayConfig.lastInAppShownTime + currentDelayConfig.globalDelay) > currentDelayConfig.currentTime && !inAppMeta.deliveryControl.frequencyCapping.ignoreGlobalDelay) {
            Logger.error("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " + inAppMeta.campaignId +
                    "reason: global delay failure");
            return EvaluationStatusCode.GLOBAL_DELAY;
        }
        Logger.debug("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay() : Global minimum delay check passed.");


        //check expiry
        if (inAppMeta.expiryTime < currentDelayConfig.currentTime) {
            // Only an expiry strictly earlier than currentTime fails; an equal time still passes.
            Logger.error("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " + inAppMeta.campaignId +
                    "reason: campaign expired");
            return EvaluationStatusCode.EXPIRY;
        }
        Logger.debug("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay() : Campaign expiry check passed.");

        //check show only in screen
        String showOnlyInScreen = inAppMeta.displayControl.rules.screenName;
        // A null screenName means no screen restriction; otherwise the current screen must match
        // it exactly.
        if (showOnlyInScreen != null) {
            if (!showOnlyInScreen.equals(currentScreen)) {
                Logger.error("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " +
                        inAppMeta.campaignId + "reason: cannot show in-app on this screen");
                return EvaluationStatusCode.INVALID_SCREEN;
            }
        }
        Logger.debug("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay(): Show only in screen check has passed ");

        //check context
        Set<String> requiredContextList = inAppMeta.displayControl.rules.contexts;
        // A null or empty required set means no context restriction.
        if (requiredContextList != null && ! requiredContextList.isEmpty()) {
            // With a required set but no current contexts, this fails at once, without the error
            // log the mismatch path writes.
            if(currentContextList == null)
                return EvaluationStatusCode.INVALID_CONTEXT;

            boolean hasContextMatched = false;
            // One shared context is enough: current [home, cart] against required {cart} matches,
            // while an empty current list never matches.
            for (String context : currentContextList)
                if (requiredContextList.contains(context)) {
                    hasContextMatched = true;
                    break;
                }
            if (!hasContextMatched) {
                Logger.error("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " +
                        inAppMeta.campaignId + "reason: current contextList not as");
                return EvaluationStatusCode.INVALID_CONTEXT;
            }
        }
        Logger.debug("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay(): Context check has passed.");


        //check persistent
        if (!inAppMeta.deliveryControl.persistent && campaignState.isClicked) {
            // Reached only for a non-persistent campaign that was already clicked; persistent
            // campaigns stay eligible after a click.
            Logger.error("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " +
                    inAppMeta.campaignId + " reason: already clicked and campaign is not persistent");
            return EvaluationStatusCode.PERSISTENT;
        }
        Logger.debug("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay(): Persistent check passed.");

        //check for maximum count
        long limit = inAppMeta.deliveryControl.frequencyCapping.maxCount;
        // A maxCount of zero or less means no cap; with maxCount 3, the campaign fails once
        // showCount reaches 3.
        if (limit > 0 && campaignState.showCount >= limit) {
            Logger.error("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " +
                    inAppMeta.campaignId + "reason: already shown max times");
            return EvaluationStatusCode.MAX_COUNT;
        }
        Logger.debug("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay(): Max count check passed.");

        //check for minimum delay same campaign
        if (campaignState.lastShowTime + inAppMeta.deliveryControl.frequencyCapping.minimumDelay > currentDelayConfig.currentTime) {
            // Reached while this campaign's own minimumDelay since its lastShowTime has not
            // elapsed; with lastShowTime 500, minimumDelay 200 and currentTime 600, 700 > 600
            // gives CAMPAIGN_DELAY, and unlike the global delay there is no opt-out.
            Logger.error("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " +
                    inAppMeta.campaignId + "reason: minimum delay between same campaign");
            return EvaluationStatusCode.CAMPAIGN_DELAY;
        }
        Logger.debug("InApp_5.2.1_InAppEvaluator isCampaignEligibleForDisplay(): Minimum delay between same campaign check passed.");

        return EvaluationStatusCode.SUCCESS;
    }

    /**
     * Returns true when no delay is required or the gap has strictly elapsed; with
     * lastInAppShownTime 1000, minDelay 900 and currentTime 1900, the sum equals currentTime and
     * it returns false.
     */
    public boolean isDelayPassed(long minDelay, long currentTime, long lastInAppShownTime, boolean isDelayRequired) {
        return !isDelayRequired || (lastInAppShownTime + minDelay) < currentTime;
    }
}
