/*
 * Widget element that extends InAppElement with a view type, a content component and a list of
 * actions, and defines equality and a string form over them.
 */
package app.inapp.model;

import com.moengage.inapp.internal.model.enums.ViewType;

import java.util.List;

import action.InAppAction;

public class InAppWidget extends InAppElement {
    public final List<InAppAction> actions;
    public final InAppComponent component;
    public final ViewType viewType;

    public InAppWidget(int id, ViewType viewType, InAppComponent component, List<InAppAction> actions) {
        super(id);
        this.viewType=viewType;
        this.component=component;
        this.actions=actions;
    }

    @Override
    public boolean equals(Object o) {
        boolean same=false;
        if (this==o) {
            return true;
        }
        if (o!=null && getClass()==o.getClass()) {
            InAppWidget inAppWidget=(InAppWidget) o;
            // The viewType is an enum compared by reference, and the component must be non-null
            // here or this line throws. InAppComponent does not override equals, so components
            // match only when they are the same instance. The inherited id is not part of this
            // comparison.
            if (this.viewType!=inAppWidget.viewType || !this.component.equals(inAppWidget.component)) {
                return false;
            }
            List<InAppAction> ownActions=this.actions;
            List<InAppAction> otherActions=inAppWidget.actions;
            // Null-safe action comparison: List.equals matches element by element in order, and
            // two null lists are equal.
            if (ownActions!=null) {
                same=ownActions.equals(otherActions);
            } else if (otherActions==null) {
                same=true;
            }
            return same;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder();
        sb.append("InAppWidget{viewType=");
        sb.append(this.viewType);
        sb.append(", component=");
        sb.append(this.component);
        sb.append(", actions=");
        sb.append(this.actions);
        sb.append(", id=");
        sb.append(this.id);
        sb.append('}');
        return sb.toString();
    }
}
