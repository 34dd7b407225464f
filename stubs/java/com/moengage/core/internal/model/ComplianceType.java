/* Stand-in for the push SDK: why stored data is being cleared. */
package com.moengage.core.internal.model;

public enum ComplianceType {
    OTHER
}
