/*
 * Immutable pairing of a content string with an InAppStyle, with a readable string form.
 */
package app.inapp.model;

import style.InAppStyle;

public class InAppComponent {
    public final String content;
    public final InAppStyle style;

    public InAppComponent(String content, InAppStyle style) {
        this.content=content;
        this.style=style;
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder();
        sb.append("InAppComponent{content='");
        sb.append(this.content);
        sb.append('\'');
        sb.append(", style=");
        // The style appears through its own toString, or as "null" when no style was given.
        sb.append(this.style);
        sb.append('}');
        return sb.toString();
    }
}
