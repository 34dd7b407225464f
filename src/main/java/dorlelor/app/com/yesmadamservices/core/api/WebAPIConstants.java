package dorlelor.app.com.yesmadamservices.core.api;

import dorlelor.app.com.yesmadamservices.core.App;

/**
 * The server's address, as App chooses it for this build (the BASE_URL_* resources or a saved
 * override outside production).
 */
public class WebAPIConstants {

    public static String getBaseUrl() {
        return App.getInstance().getBaseUrl();
    }
}
