/*
 * Shows a rate card for one category in a dialog that appears only after its data arrives. show()
 * turns on the caller's loader and fetches the card values. onApiResult maps the JSON with Gson
 * and, on a success status, initView fills the three tier rows and the transport list before
 * calling the real show. The loader is turned off after every reply, including an empty one, which
 * raises a toast instead.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseDialog;
import dorlelor.app.com.yesmadamservices.module.service.services.RateModel;
import dorlelor.app.com.yesmadamservices.module.service.services.Type;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;

public class RateDialog extends BaseDialog implements Api.Callback {

    /**
     * Optional; when null, the loader calls are skipped.
     */
    private final Callback mCallback;
    private final String mCategoryId;

    public RateDialog(final Context context, String categoryId, final Callback callback) {
        super(context);
        this.mCategoryId = categoryId;
        mCallback = callback;
    }

    /**
     * Reads each of the first three types by position: index 0 gives STANDARD, 1 PREMIUM and 2
     * PrimeTime. A value is split on "@" into the tier's two prices, so "499@899" sets "499" and
     * "899", and a value without "@" fills only the first. A null value writes "XXX" into the
     * tier's quantity view instead. Any exception is logged, and the dialog is then not shown.
     */
    private void initView(Objectrate objectrate, String response) {
        try {
            TextView txtStandard1Price = findViewById(R.id.txt_label5);
            TextView txtPrime1Price = findViewById(R.id.txt_label8);
            TextView txtPrimePlus1Price = findViewById(R.id.txt_label11);

            TextView txtStandard1Qty = findViewById(R.id.txt_label6);
            TextView txtPrime1Qty = findViewById(R.id.txt_label9);
            TextView txtPrimePlus1Qty = findViewById(R.id.txt_label12);

            TextView txtStandard2Price = findViewById(R.id.txt_label7);
            TextView txtPrime2Price = findViewById(R.id.txt_label10);
            TextView txtPrimePlus2Price = findViewById(R.id.txt_label14);

            RecyclerView tranPorationList = findViewById(R.id.recycler_transportation_charges);
            TransportationChargesAdapter chargesAdapter = new TransportationChargesAdapter();
            tranPorationList.setAdapter(chargesAdapter);

            TextView txtlabel15 = findViewById(R.id.txt_label15);

            if (objectrate != null) {
                if (objectrate.getTypes()!=null && objectrate.getTypes().size()>0) {
                    if (objectrate.getTypes().get(0).getSTANDARD() != null) {
                        String[] str = objectrate.getTypes().get(0).getSTANDARD().split("@");
                        if (str.length > 0) {
                            txtStandard1Price.setText(str[0]);
                        }
                        if (str.length > 1) {
                            txtStandard2Price.setText(str[1]);
                        }
                    } else {
                        txtStandard1Qty.setText("XXX");
                    }
                }

                if (objectrate.getTypes() != null && objectrate.getTypes().size() > 1) {
                    if (objectrate.getTypes().get(1).getPREMIUM() != null) {
                        String[] str = objectrate.getTypes().get(1).getPREMIUM().split("@");
                        if (str.length > 0) {
                            txtPrime1Price.setText(str[0]);
                        }
                        if (str.length > 1) {
                            txtPrime2Price.setText(str[1]);
                        }
                    } else {
                        txtPrime1Qty.setText("XXX");
                    }
                }

                if (objectrate.getTypes() != null && objectrate.getTypes().size() > 2) {
                    if (objectrate.getTypes().get(2).getPrimeTime() != null) {
                        String[] str = objectrate.getTypes().get(2).getPrimeTime().split("@");
                        if (str.length > 0) {
                            txtPrimePlus1Price.setText(str[0]);
                        }
                        if (str.length > 1) {
                            txtPrimePlus2Price.setText(str[1]);
                        }
                    } else {
                        txtPrimePlus1Qty.setText("XXX");
                    }

                }

                // Charges are read again from the raw response with org.json. Each entry is a
                // one-key object: its key becomes km and its value becomes price, so {"10":"100"}
                // gives km "10" and price "100". An empty object throws and skips the whole list,
                // but the dialog still shows.
                if (objectrate.getTransportCharges() != null) {

                    try {
                        JSONObject jsonObject2 = new JSONObject(response);
                        JSONObject projsonobject = jsonObject2.getJSONObject("object");
                        JSONObject projsonObject1 = projsonobject.getJSONObject("transportCharges");
                        JSONArray priceObjectJSONArray = projsonObject1.getJSONArray("Transportation Charges");

                        ArrayList<Charge> productList1 = new ArrayList<>();
                        for (int i = 0; i < priceObjectJSONArray.length(); i++) {
                            JSONObject jsonObject = priceObjectJSONArray.getJSONObject(i);
                            Iterator<String> it = jsonObject.keys();
                            String s = it.next();
                            String value = jsonObject.getString(s);
                            Charge charge = new Charge();
                            charge.setKm(s);
                            charge.setPrice(value);
                            productList1.add(charge);
                        }
                        chargesAdapter.update(productList1);

                    } catch (Exception e) {
                        Log.exception(e);
                    }
                }


                if (objectrate.getMessage() != null) {
                    txtlabel15.setText(objectrate.getMessage());
                }
            }

            // The dialog opens only here, after the views are filled; the button only dismisses
            // it.
            findViewById(R.id.vGotIt).setOnClickListener(view -> dismiss());
            super.show();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void onApiResult(String request, String data, String params, Object o) {
        if (TextUtils.isEmpty(data)) {
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            if (mCallback != null) {
                mCallback.showLoader(false);
            }
            return;
        }
        if (request.equalsIgnoreCase("/userapi/card-values/") && data != null) {
            try {
                Gson gson = new Gson();
                RateModel rateModel = gson.fromJson(data, RateModel.class);
                if (rateModel.getStatus().equalsIgnoreCase("success")) {
                    initView(rateModel.getObjectrate(), data);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }

        if (mCallback != null) {
            mCallback.showLoader(false);
        }
    }

    @Override
    public void show() {
        if (mCallback != null) {
            mCallback.showLoader(true);
        }
        new Api().get("/userapi/card-values/", mCategoryId, this);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_ratecard;
    }

    /**
     * Lets the caller toggle its own progress indicator around the fetch.
     */
    public interface Callback {
        void showLoader(boolean show);
    }


}
