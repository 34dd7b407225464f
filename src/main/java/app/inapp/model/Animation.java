/*
 * Immutable pair of entry and exit integers, with value equality over both fields and a readable
 * string form.
 */
package app.inapp.model;

public class Animation {
    public final int entry;
    public final int exit;

    public Animation(int entry, int exit) {
        this.entry=entry;
        this.exit=exit;
    }

    @Override
    public boolean equals(Object o) {
        if (this==o) {
            return true;
        }
        // The runtime classes must match exactly, so a subclass instance never equals an
        // Animation; after that both fields must match, e.g. (1, 2) equals (1, 2) but not (1, 3).
        if (o!=null && getClass()==o.getClass()) {
            Animation animation=(Animation) o;
            if (this.entry!=animation.entry) {
                return false;
            }
            return this.exit==animation.exit;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder();
        sb.append("Animation{entry=");
        sb.append(this.entry);
        sb.append(", exit=");
        sb.append(this.exit);
        sb.append('}');
        return sb.toString();
    }
}
