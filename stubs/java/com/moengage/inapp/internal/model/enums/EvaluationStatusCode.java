/* Stand-in for the push SDK's in-app module: why a campaign can or can't be shown now. */
package com.moengage.inapp.internal.model.enums;

public enum EvaluationStatusCode {
    SUCCESS,
    ORIENTATION_NOT_SUPPORTED,
    BLOCKED_ON_SCREEN,
    GLOBAL_DELAY,
    EXPIRY,
    INVALID_SCREEN,
    INVALID_CONTEXT,
    PERSISTENT,
    MAX_COUNT,
    CAMPAIGN_DELAY
}
