/*
 * Immutable pairing of a WidgetType with the InAppElement it describes.
 */
package app.inapp.model;

import com.moengage.inapp.internal.model.enums.WidgetType;

public class WidgetDetails {
    public final InAppElement element;
    public final WidgetType widgetType;

    public WidgetDetails(WidgetType widgetType, InAppElement element) {
        this.widgetType=widgetType;
        this.element=element;
    }
}
