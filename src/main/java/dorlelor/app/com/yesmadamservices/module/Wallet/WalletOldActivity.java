/*
 * Shows the wallet balance and, when it applies, its expiry date. On each resume, onResume either
 * fetches the balance or opens login once. getBalance posts the wallet request, and onApiResult
 * fills the amount and shows or hides the expiry label and value together. Both expiry views start
 * hidden in onCreate and become visible only for a positive amount that has an expireAt date.
 */
package dorlelor.app.com.yesmadamservices.module.Wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class WalletOldActivity extends BaseActivity implements Api.Callback {
    private TextView vAmount;
    private AppCompatTextView vExpiry;
    private View vExpiryLabel;
    /**
     * Becomes true when login is launched and stays true for the life of this activity, so the
     * next resume that is still logged out finishes the screen.
     */
    private boolean mLoginAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_old);
        setUpActionBar(R.drawable.toolbar_back);
        vAmount = findViewById(R.id.vAmount);
        vExpiry = findViewById(R.id.vExpiry);
        vExpiryLabel = findViewById(R.id.vExpiryLabel);
        // The label and value start hidden, so no expiry shows before the first reply arrives.
        vExpiryLabel.setVisibility(View.GONE);
        vExpiry.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the balance reloads after login; without a mobile login the
        // user is sent once to log in with "Wallet" as the origin screen, and coming back still
        // logged out closes the wallet.
        if (PreferenceHandler.readBoolean(getContext(), "isMobileDone", false)) {
            getBalance();
        } else if (!mLoginAsked) {
            mLoginAsked = true;
            Intent intent =  new Intent(getContext(), LoginActivity.class);
            intent.putExtra("screen","Wallet");
            startActivity(intent);
        } else {
            finish();
        }
    }

    public void getBalance() {
        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        params.put("userId", PreferenceHandler.readString(getContext(), "sellerId",""));
        callApiByPost("/userapi/user/wallet", params);
    }

    @Override
    public void onApiResult(String apiUrl, String result, String error, Object extraInfo) {
        super.onApiResult(apiUrl, result, error, extraInfo);
        if (apiUrl.equalsIgnoreCase("/userapi/user/wallet") && result != null) {
            try {
                JSONObject obj = new JSONObject(result);
                String status = obj.optString("status");
                String msg = obj.optString("message");
                if (status.equalsIgnoreCase("success")) {
                    String amt = obj.optString("object");
                    if(amt!=null && amt.length()>0){
                        vAmount.setText(getString(R.string.rs_symbol) + amt);
                    }
                    // Parses the balance as a whole number. An empty or decimal value such as
                    // "12.50" throws, handling jumps to the catch block below, and the expiry
                    // views keep their earlier state.
                    int amtCash = Integer.valueOf(amt);

                    JSONObject objExpire = obj.optJSONObject("object2");
                    String expDate = objExpire.optString("expireAt");
                    // Needs both a non-empty date and a balance above zero. The label and value
                    // are always shown or hidden as a pair, so the label never appears without a
                    // date.
                    if(!TextUtils.isEmpty(expDate) && amtCash > 0){
                        vExpiry.setText(expDate);
                        vExpiry.setVisibility(View.VISIBLE);
                        vExpiryLabel.setVisibility(View.VISIBLE);
                    }else{
                        vExpiry.setVisibility(View.GONE);
                        vExpiryLabel.setVisibility(View.GONE);
                    }
                } else
                    Utility.getAppDialog(getContext(), msg).show();

            }catch(Exception e){}
        }
    }
}
