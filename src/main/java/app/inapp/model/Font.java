/*
 * Immutable font description (name, size, color) whose toString produces JSON-like text.
 */
package app.inapp.model;

public class Font {
    public final Color color;
    public final String name;
    public final float size;

    public Font(String name, int size, Color color) {
        this.name=name;
        // The int size is widened to float, so toString prints a size of 14 as 14.0.
        this.size=size;
        this.color=color;
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder();
        sb.append("{\"Font\":{\"name\":\"");
        sb.append(this.name);
        sb.append("\", \"size\":");
        sb.append(this.size);
        sb.append(", \"color\":");
        sb.append(this.color);
        sb.append("}}");
        return sb.toString();
    }
}
