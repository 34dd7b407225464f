/* Stand-in for the push SDK's in-app module: whether an in-app element is a widget or a container of widgets. */
package com.moengage.inapp.internal.model.enums;

public enum WidgetType {
    WIDGET, CONTAINER
}
