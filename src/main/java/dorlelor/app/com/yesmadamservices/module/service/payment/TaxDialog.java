package dorlelor.app.com.yesmadamservices.module.service.payment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;

/**
 * The tax break-up of an order: CGST, SGST and IGST (a part that is zero is hidden) and their sum.
 * Serves the service orders and the product orders.
 */
public class TaxDialog extends Dialog implements View.OnClickListener {

    private final TextView vCgst;
    private final TextView vSgst;
    private final TextView vIgst;
    private final TextView vTaxTotal;
    private final View vOk;

    public TaxDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tax);
        vCgst = findViewById(R.id.vCgst);
        vSgst = findViewById(R.id.vSgst);
        vIgst = findViewById(R.id.vIgst);
        vTaxTotal = findViewById(R.id.vTaxTotal);
        vOk = findViewById(R.id.vOk);
        vOk.setOnClickListener(this);
    }

    private String format(double amount) {
        return getContext().getString(R.string.rs_symbol) + String.format(Locale.ENGLISH, "%.2f", amount);
    }

    private void setRow(int containerId, TextView value, double amount) {
        findViewById(containerId).setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
        value.setText(format(amount));
    }

    private TaxDialog setData(double cgst, double sgst, double igst, double total) {
        setRow(R.id.vCgstContainer, vCgst, cgst);
        setRow(R.id.vSgstContainer, vSgst, sgst);
        setRow(R.id.vIgstContainer, vIgst, igst);
        vTaxTotal.setText(format(total));
        return this;
    }

    /**
     * A tax total that is missing or not a number counts as the sum of the parts.
     */
    public TaxDialog setData(OrderSummaryApi orderSummaryApi) {
        OrderSummaryApi.Summary summary = orderSummaryApi.getObject();
        if (summary == null) return setData(0, 0, 0, 0);
        double total;
        try {
            total = Double.parseDouble(summary.getTaxTotal());
        } catch (Exception e) {
            total = summary.getCgst() + summary.getSgst() + summary.getIgst();
        }
        return setData(summary.getCgst(), summary.getSgst(), summary.getIgst(), total);
    }

    public TaxDialog setData(dorlelor.app.com.yesmadamservices.module.product.payment.OrderSummaryApi.Summary summary) {
        return setData(summary.getCgst(), summary.getSgst(), summary.getIgst(), summary.getTaxTotal());
    }

    @Override
    public void onClick(View v) {
        if (v == vOk) dismiss();
    }
}
