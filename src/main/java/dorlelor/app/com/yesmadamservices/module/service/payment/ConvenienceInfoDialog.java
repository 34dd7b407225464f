package dorlelor.app.com.yesmadamservices.module.service.payment;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;

/**
 * The convenience fee break-up: one row per part (amount, tax) and the total.
 */
public class ConvenienceInfoDialog extends Dialog {

    public ConvenienceInfoDialog(Context context, double total, List<ConvenienceInfoApiModel.Info> infoList) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_convenience_info);

        LinearLayout vRows = findViewById(R.id.vRows);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (ConvenienceInfoApiModel.Info info : infoList) {
            View row = inflater.inflate(R.layout.row_convenience_info, vRows, false);
            ((TextView) row.findViewById(R.id.vText)).setText(info.getText());
            ((TextView) row.findViewById(R.id.vPrice)).setText(format(info.getPrice()));
            vRows.addView(row);
        }
        ((TextView) findViewById(R.id.vTotal)).setText(format(total));
        findViewById(R.id.vOk).setOnClickListener(v -> dismiss());
    }

    private String format(double amount) {
        return getContext().getString(R.string.rs_symbol) + String.format(Locale.ENGLISH, "%.2f", amount);
    }
}
