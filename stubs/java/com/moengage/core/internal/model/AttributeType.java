/* Stand-in for the push SDK: whose attribute a value is. */
package com.moengage.core.internal.model;

public enum AttributeType {
    USER,
    DEVICE
}
