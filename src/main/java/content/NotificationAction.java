package content;

import org.json.JSONObject;

/**
 * A button of a notification: its id, title, icon name and what it does (data, e.g.
 * {"name": "navigate", "value": url}).
 */
public class NotificationAction {
    public final String id;
    public final String title;
    public final String icon;
    public final JSONObject data;

    public NotificationAction(String id, String title, String icon, JSONObject data) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.data = data;
    }
}
