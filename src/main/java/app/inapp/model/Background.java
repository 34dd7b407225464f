/*
 * Immutable holder of a Color and a content string, whose toString emits JSON-like text.
 */
package app.inapp.model;

public class Background {
    public final Color color;
    public final String content;

    public Background(Color color, String content) {
        this.color=color;
        this.content=content;
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder();
        // The color is inserted through its own toString without quotes, while the content is
        // wrapped in quotes exactly as stored.
        sb.append("{\"Background\":{\"color\":");
        sb.append(this.color);
        sb.append(", \"content\":\"");
        sb.append(this.content);
        sb.append("\"}}");
        return sb.toString();
    }
}
