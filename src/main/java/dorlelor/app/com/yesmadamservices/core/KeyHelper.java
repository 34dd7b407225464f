package dorlelor.app.com.yesmadamservices.core;

import android.content.Context;
import android.text.TextUtils;

/**
 * Hands out the keys of outside services. None is written into the source: each is read from a
 * string resource a build may add (youtube_api_key) or from the system property of the same name;
 * with neither it is empty.
 */
public class KeyHelper {

    private static final String YOUTUBE_API_KEY = "youtube_api_key";

    public static String getYouTubeApiKey() {
        return readKey(YOUTUBE_API_KEY);
    }

    private static String readKey(String name) {
        Context context = Core.getAppContext();
        if (context != null) {
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (id != 0) {
                String value = context.getString(id);
                if (!TextUtils.isEmpty(value)) return value;
            }
        }
        String property = System.getProperty(name);
        return property == null ? "" : property;
    }
}
