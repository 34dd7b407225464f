/*
 * Lists transport charges, one row per Charge, with its distance and price text. update replaces
 * all rows with the given list and redraws them.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;

public class TransportationChargesAdapter extends RecyclerView.Adapter<TransportationChargesAdapter.HolderCharges> {
    private final ArrayList<Charge> charges = new ArrayList<>();

    @Override
    public int getItemCount() {
        return charges.size();
    }

    /**
     * Clears first and then adds, so calling update with the same entries again does not duplicate
     * rows.
     */
    public void update(ArrayList<Charge> charges) {
        this.charges.clear();
        this.charges.addAll(charges);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HolderCharges holder, int position) {
        Charge charge = charges.get(position);
        // Each row shows the Charge's distance and price as returned, with no formatting added.
        holder.vKm.setText(charge.getKm());
        holder.vPrice.setText(charge.getPrice());
    }

    @Override
    public HolderCharges onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderCharges(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transportation_charges, parent, false));
    }

    public class HolderCharges extends RecyclerView.ViewHolder {
        TextView vKm;
        TextView vPrice;

        public HolderCharges(View itemView) {
            super(itemView);
            vKm = itemView.findViewById(R.id.km);
            vPrice = itemView.findViewById(R.id.price);
        }
    }
}
