/*
 * Stores two campaign strings in a private SharedPreferences file named "CampaignPref", reached
 * through one lazily created instance. The instance uses the application context's preferences and
 * one reused editor, so any Context may be passed.
 */
package dorlelor.app.com.yesmadamservices.misc.campaign;

import android.content.Context;
import android.content.SharedPreferences;

public class CampaignPref {
    private static final String KEY_DATA_CUSTOM_RECEIVER = "KEY_DATA_CUSTOM_RECEIVER";
    private static final String  KEY_DATA_REFERRER_CLIENT = "KEY_DATA_REFERRER_CLIENT";
    private static CampaignPref instance;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private CampaignPref(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences("CampaignPref",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
    /**
     * Creation is not synchronized. The first call builds the instance, and later calls ignore
     * their context argument.
     */
    public static CampaignPref getInstance(Context context) {
        if (instance == null) {
            instance = new CampaignPref(context);
        }
        return instance;
    }
    /**
     * Returns null until a value has been stored.
     */
    public String getCustomReceiverData() {
        return sharedPreferences.getString(KEY_DATA_CUSTOM_RECEIVER,null);
    }
    public String getReferrerClientData(){
        return sharedPreferences.getString(KEY_DATA_REFERRER_CLIENT,null);
    }
    /**
     * commit writes synchronously, blocking the calling thread. A null value removes the key.
     */
    public void setCustomReceiverData(String data){
        editor.putString(KEY_DATA_CUSTOM_RECEIVER,data).commit();
    }
    public void setReferrerClientData(String data){
        editor.putString(KEY_DATA_REFERRER_CLIENT,data).commit();
    }
}
