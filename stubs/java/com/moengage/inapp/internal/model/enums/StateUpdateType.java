/* Stand-in for the push SDK's in-app module: what happened to a campaign. */
package com.moengage.inapp.internal.model.enums;

public enum StateUpdateType {
    SHOWN, CLICKED
}
