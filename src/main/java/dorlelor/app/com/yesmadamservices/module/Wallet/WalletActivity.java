/*
 * Shows the user's wallet balance above a transactions list. On each resume, onResume either
 * fetches the balance or sends the user to log in. getBalance posts the wallet request through the
 * base activity, and onApiResult writes the formatted amount into the balance view or shows the
 * server message in a dialog. The back view closes the screen, and the underlined help link opens
 * AboutWalletActivity.
 */
package dorlelor.app.com.yesmadamservices.module.Wallet;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.misc.TransactionsAdapter;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class WalletActivity extends BaseActivity implements Api.Callback, View.OnClickListener {

    private AppCompatTextView vWalletAmount;
	private RecyclerView vTransactions;
	private View vBack;
	private AppCompatTextView vHowCashBackWork;
	private TransactionsAdapter vTransactionsAdapter;
	/**
	 * Set only in onResume, just before login is launched. Once true, a later resume that is still
	 * not logged in ends the screen instead of opening login again.
	 */
	private boolean vLoginShown;


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_wallet);
	    vBack = findViewById(R.id.vBack);
	    vBack.setOnClickListener(this);

	    vHowCashBackWork = findViewById(R.id.vHowCashBackWork);
	    // OR-ing the underline flag into the current paint flags keeps the view's other flags and
	    // adds the underline.
	    vHowCashBackWork.setPaintFlags(vHowCashBackWork.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
	    vHowCashBackWork.setOnClickListener(WalletActivity.this);
	    vWalletAmount = findViewById(R.id.vWalletAmount);
	    vTransactions = findViewById(R.id.vTransactions);
	    // A fixed size lets the RecyclerView skip measuring itself again when adapter contents
	    // change. With nested scrolling off, the list moves with its scrolling parent instead of
	    // scrolling on its own.
	    vTransactions.setHasFixedSize(true);
	    vTransactions.setNestedScrollingEnabled(false);
	    vTransactions.addItemDecoration(new SpacesItemDecoration(8));
	    // The callback is an anonymous class with no overrides, so this compiles only while
	    // TransactionsAdapter.Callback declares no abstract methods.
	    vTransactionsAdapter = new TransactionsAdapter(new TransactionsAdapter.Callback() {
	    });
	    vTransactions.setAdapter(vTransactionsAdapter);
    }

	@Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is fetched again after returning from login or
        // another screen; without a completed mobile login the login screen opens once, tagged
        // "Wallet" as its origin, and returning from it still without login closes this screen.
        if (PreferenceHandler.readBoolean(this, "isMobileDone", false)) {
            getBalance();
        } else if (vLoginShown) {
            finish();
        } else {
            vLoginShown = true;
            Intent intent =  new Intent(this, LoginActivity.class);
            intent.putExtra("screen","Wallet");
            startActivity(intent);
        }
    }
	
	
    /**
     * Takes the common request parameters and adds the stored "sellerId" preference as userId, or
     * an empty string if none is stored. It posts them to the wallet path, and the reply reaches
     * onApiResult under the same path.
     */
    public void getBalance() {
        HashMap<String, Object> params = ApiHelper.getBasicParams(this);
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
                    // optString gives an empty string for a missing key, so a missing object shows
                    // "-". An object of "250" shows the rs_symbol string followed by 250.
                    if(amt!=null && amt.length()>0){
                        amt = getString(R.string.rs_symbol) + amt ;
                        vWalletAmount.setText(amt);
                    }else
                        vWalletAmount.setText("-");

                } else
                    showAppDialog(msg);

            }catch(Exception e){}
        }
    }

	/**
	 * Hands the view to Utility.disableDoubleClick first, then routes the click by comparing the
	 * view's identity with the two views registered in onCreate.
	 */
	@Override public void onClick(View v) {
		Utility.disableDoubleClick(v);
	    if (v == vBack) {
		    finish();
	    }
	    else if (v == vHowCashBackWork) {
			Intent intent = new Intent(getContext(), AboutWalletActivity.class);
			startActivity(intent);
		}
	}
}
