package dorlelor.app.com.yesmadamservices.core.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Internet {


    //Nullable Application context
    private final Context context;

    public Internet(Context context) {
        this.context = context.getApplicationContext();
    }

    /**************************************************************************************************
     * Verificar se há conexão, independente do tipo. Não indica se é possível efetuar uma conexão remota, apenas se os serviços de conexão estão disponíveis.
     *
     * @return {@code boolean} {@code true} se há conexão ativa. {@code false} caso contrário.
     **************************************************************************************************/
    public boolean isActive() {
        return isMobileDataActive() || isWifiDataActive();
    }

    /**************************************************************************************************
     * Verificar se há dados móveis de conexão. Não indica se é possível efetuar uma conexão remota, apenas se os serviços de conexão estão disponíveis.
     *
     * @return {@code boolean} {@code true} se dados móveis estiverem ativos. {@code false} caso contrário.
     **************************************************************************************************/
    public boolean isMobileDataActive() {
        return isActive(ConnectivityManager.TYPE_MOBILE);
    }

    /**************************************************************************************************
     * Verificar se há conexão Wi-Fi ativa. Não indica se é possível efetuar uma conexão remota, apenas se os serviços de conexão estão disponíveis.
     *
     * @return {@code boolean} {@code true} se estiver conectado por Wi-Fi. {@code false} caso contrário.
     **************************************************************************************************/
    public boolean isWifiDataActive() {
        return isActive(ConnectivityManager.TYPE_WIFI);
    }

    /**************************************************************************************************
     * Verificar se há o tipo de conexão passado é ativo. Não indica se é possível efetuar uma conexão remota, apenas se os serviços de conexão estão disponíveis.
     *
     * @param type - Tipo de conexão. @see {@link ConnectivityManager} for connection type.
     * @return {@code boolean} {@code true} se tiver algum tipo de conexão. {@code false} caso contrário.
     **************************************************************************************************/
    private boolean isActive(int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With an active connected network, any MOBILE or WIFI type asked for returns true,
        // whatever the actual network type is. So isMobileDataActive and isWifiDataActive both
        // just mean "connected".
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            switch (type) {
                case ConnectivityManager.TYPE_MOBILE:
                    return true;
                case ConnectivityManager.TYPE_WIFI:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }
}
