/* Stand-in for the push SDK: the kind of device the app runs on. */
package com.moengage.core.internal.model;

public enum DeviceType {
    MOBILE,
    TABLET
}
