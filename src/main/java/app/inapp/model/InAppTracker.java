package app.inapp.model;

import java.util.List;

import style.InAppStyle;

/**
 * The primary container of a native campaign: its style and the widgets it holds, in order.
 */
public class InAppTracker extends InAppElement {
    public final InAppStyle style;
    public final List<WidgetDetails> widgets;

    public InAppTracker(int id, InAppStyle style, List<WidgetDetails> widgets) {
        super(id);
        this.style = style;
        this.widgets = widgets;
    }
}
