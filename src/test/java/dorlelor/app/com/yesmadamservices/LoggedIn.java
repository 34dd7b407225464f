package dorlelor.app.com.yesmadamservices;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import server.AppServer;

/** The app's logged-in state as a login leaves it, for the server's user 11. */
public final class LoggedIn {

    private LoggedIn() {
    }

    public static void asUser11() {
        Context app = RuntimeEnvironment.getApplication();
        User.getInstance().setLoggedIn(true);
        PreferenceHandler.writeString(app, "sellerId", "11");
        PreferenceHandler.writeString(app, "reference_id", "ASHA11");
        App.getInstance().setAuthToken("token-11");
        AppServer.TOKENS.put("token-11", "11");
    }
}
