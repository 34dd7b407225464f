/* Stand-in for the push SDK's in-app module: what an in-app widget shows. */
package com.moengage.inapp.internal.model.enums;

public enum ViewType {
    TEXT, IMAGE, BUTTON
}
