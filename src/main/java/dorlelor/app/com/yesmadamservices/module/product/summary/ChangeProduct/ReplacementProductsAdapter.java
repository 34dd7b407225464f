/*
 * Feeds a spinner of replacement candidates. The closed spinner and each dropdown entry show the
 * product name, plus the rs_symbol string followed by the price; for example, a price of 250 shows
 * the symbol then 250.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

class ReplacementProductsAdapter extends ArrayAdapter<ChangeProductApi.Replacement.Product> {

    public ReplacementProductsAdapter(Spinner vSpinner, List<ChangeProductApi.Replacement.Product> productList) {
        // The layout passed here is used only by the base class defaults, since both views below
        // are inflated by hand.
        super(vSpinner.getContext(), R.layout.spinner_row, productList);
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // A fresh view is inflated on each call, and convertView is not reused.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_replacement_product_dropdown, parent, false);
        ChangeProductApi.Replacement.Product item = getItem(position);
        //noinspection ConstantConditions
        String rs = itemView.getContext().getResources().getString(R.string.rs_symbol);
        ((TextView) itemView.findViewById(R.id.productTitle)).setText(item.getProductname());
        ((TextView) itemView.findViewById(R.id.productPrice)).setText(rs + item.getPrice());
        itemView.setTag(position);
        return itemView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The closed spinner uses spinner_row, while the open dropdown uses its own row layout
        // above.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_row, parent, false);
        ChangeProductApi.Replacement.Product item = getItem(position);
        //noinspection ConstantConditions
        String rs = itemView.getContext().getResources().getString(R.string.rs_symbol);
        ((TextView) itemView.findViewById(R.id.productTitle)).setText(item.getProductname());
        ((TextView) itemView.findViewById(R.id.productPrice)).setText(rs + item.getPrice());
        return itemView;
    }


}
