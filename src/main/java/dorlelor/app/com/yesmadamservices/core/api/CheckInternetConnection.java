package dorlelor.app.com.yesmadamservices.core.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternetConnection {

    /************************************************************************
     * Verificar se tem conexão da internet. Esta função não garante que seja possível efetuar uma conexão remota,
     * apenas que todos os serviços estão conectados ou não.
     *
     * @param ctx
     *
     * @return {@code boolean} {@code true} se conexão de dados estiver disponível. {@code false} caso contrário.
     ****************************************************************************************************************************/
    public static boolean haveNetworkConnection(Context ctx) {
        // Only connected WIFI and MOBILE entries count. Other network types, such as ethernet,
        // give false.
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;


        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getAllNetworkInfo is deprecated in later Android releases.
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;

            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }
}
