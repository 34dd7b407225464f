/* Stand-in for the push SDK's in-app module: the kind of in-app campaign. */
package com.moengage.inapp.internal.model.enums;

public enum InAppType {
    HTML, NATIVE
}
