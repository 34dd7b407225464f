/*
 * Immutable border description (color, radius, width) with field-by-field value equality and a
 * readable string form.
 */
package app.inapp.model;

public class Border {
    public final Color color;
    public final double radius;
    public final double width;

    public Border(Color color, double radius, double width) {
        this.color=color;
        this.radius=radius;
        this.width=width;
    }

    @Override
    public boolean equals(Object o) {
        boolean same=false;
        if (this==o) {
            return true;
        }
        if (o!=null && getClass()==o.getClass()) {
            Border border=(Border) o;
            // Double.compare is used instead of ==, so two NaN radii count as equal while 0.0 and
            // -0.0 do not, keeping the comparison consistent with Double.equals.
            if (Double.compare(border.radius, this.radius)!=0 || Double.compare(border.width, this.width)!=0) {
                return false;
            }
            Color ownColor=this.color;
            Color otherColor=border.color;
            // Null-safe color check: a non-null color delegates to Color.equals, and two null
            // colors are equal, but null against non-null is not.
            if (ownColor!=null) {
                same=ownColor.equals(otherColor);
            } else if (otherColor==null) {
                same=true;
            }
            return same;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder();
        sb.append("Border{color='");
        sb.append(this.color);
        sb.append('\'');
        sb.append(", radius=");
        sb.append(this.radius);
        sb.append(", width=");
        sb.append(this.width);
        sb.append('}');
        return sb.toString();
    }
}
