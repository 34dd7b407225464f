package dorlelor.app.com.yesmadamservices.module.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

/**
 * The user's gift vouchers (code, value, expiry), opened from the menu and the voucher deep link.
 * Without a mobile login the login screen opens once with screen "SCREEN_VOUCHERS"; coming back
 * still logged out closes this screen.
 */
public class VouchersActivity extends BaseActivity {

    private static final String API_VOUCHERS = "/userapi/user/vouchers";

    private final List<Voucher> mVouchers = new ArrayList<>();
    private VouchersAdapter mVouchersAdapter;
    private boolean mLoginAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchers);
        setUpActionBar(R.drawable.toolbar_back, "Gift Vouchers");
        final RecyclerView vVouchers = findViewById(R.id.vVouchers);
        vVouchers.setAdapter(mVouchersAdapter = new VouchersAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PreferenceHandler.readBoolean(this, "isMobileDone", false)) {
            getVouchers();
        } else if (!mLoginAsked) {
            mLoginAsked = true;
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("screen", "SCREEN_VOUCHERS");
            startActivity(intent);
        } else {
            finish();
        }
    }

    private void getVouchers() {
        HashMap<String, Object> params = ApiHelper.getBasicParams(this);
        params.put("userId", PreferenceHandler.readString(this, "sellerId", ""));
        callApiByPost(API_VOUCHERS, params);
    }

    @Override
    public void onApiResult(String url, String response, String errorMessage, Object tag) {
        super.onApiResult(url, response, errorMessage, tag);
        if (!API_VOUCHERS.equalsIgnoreCase(url) || response == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(response);
            if (!"success".equalsIgnoreCase(obj.optString("status"))) {
                showAppDialog(obj.optString("message"));
                return;
            }
            mVouchers.clear();
            JSONArray array = obj.optJSONArray("object");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                mVouchers.add(new Voucher(item.optString("code"), item.optString("amount"), item.optString("expireAt")));
            }
            mVouchersAdapter.notifyDataSetChanged();
            noDataFound(mVouchers.isEmpty());
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    private static class Voucher {
        private final String code;
        private final String amount;
        private final String expireAt;

        Voucher(String code, String amount, String expireAt) {
            this.code = code;
            this.amount = amount;
            this.expireAt = expireAt;
        }
    }

    private class VouchersAdapter extends RecyclerView.Adapter<VouchersAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_voucher, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Voucher voucher = mVouchers.get(position);
            holder.vCode.setText(voucher.code);
            holder.vAmount.setText(getString(R.string.rs_symbol) + voucher.amount);
            holder.vExpiry.setVisibility(TextUtils.isEmpty(voucher.expireAt) ? View.GONE : View.VISIBLE);
            holder.vExpiry.setText("Valid till " + voucher.expireAt);
        }

        @Override
        public int getItemCount() {
            return mVouchers.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            private final TextView vCode;
            private final TextView vAmount;
            private final TextView vExpiry;

            Holder(View itemView) {
                super(itemView);
                vCode = itemView.findViewById(R.id.vVoucherCode);
                vAmount = itemView.findViewById(R.id.vVoucherAmount);
                vExpiry = itemView.findViewById(R.id.vVoucherExpiry);
            }
        }
    }
}
