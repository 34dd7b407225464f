/* Stand-in for the push SDK's in-app module: where a native campaign sits on the screen. */
package com.moengage.inapp.internal.model.enums;

public enum TemplateAlignment {
    CENTER, TOP, BOTTOM
}
