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
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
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
        // With an active connected network, a MOBILE or WIFI type asked for returns true
        // only when it matches the actual network type. So isMobileDataActive and isWifiDataActive
        // each mean "connected through that type".
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == type;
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
