/* Stand-in for the push SDK: whether the app was just installed or updated. */
package com.moengage.core.model;

public enum AppStatus {
    INSTALL,
    UPDATE
}
