/* Stand-in for the push SDK's in-app module: the screen orientations a campaign supports. */
package com.moengage.inapp.internal.model.enums;

public enum ScreenOrientation {
    PORTRAIT, LANDSCAPE
}
