/*
 * Binds the shared address list of its Callback to rows, and sends row taps back to that callback.
 * It keeps no copy of the list, so the count and each bound row always come from
 * callback.getAddresses(). The owner must therefore change that list and then notify the adapter.
 * Each row shows a selected or unselected tick from isIsDefault, a building line, and the
 * landmark.
 */
package dorlelor.app.com.yesmadamservices.module.address.myaddress;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.address.Address;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.Holder> {

    /**
     * getAddresses must keep returning the same list while it is bound, because adapter positions
     * index straight into it.
     */
    public interface Callback {
        List<Address> getAddresses();

        void onClickAddress(Address address);
    }

    private final Callback callback;

    /**
     * The callback is used without a null check in getItemCount and onBindViewHolder, so it must
     * be non-null.
     */
    public AddressesAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return callback.getAddresses().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Address address = callback.getAddresses().get(position);
        if (address.isIsDefault()) {
            holder.vTick.setImageResource(R.drawable.ic_selected);
        } else {
            holder.vTick.setImageResource(R.drawable.ic_unselected);
        }

        final String buildingName = address.getAddress();
        final String street = address.getAddress1();

        // The street is appended only when it is non-empty. For example, "12 Rose Court" with
        // street "MG Road" gives "12 Rose Court, MG Road", while an empty or null street leaves
        // "12 Rose Court".
        String buildingDetails = buildingName;
        if (!TextUtils.isEmpty(street)) {
            buildingDetails += ", " + street;
        }
        holder.vBuildingDetails.setText(buildingDetails);
        holder.vLandmarkDetails.setText(address.getLandmark());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_address, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View vSetAsDefault;
        private final AppCompatImageView vTick;
        private final AppCompatTextView vBuildingDetails;
        private final AppCompatTextView vLandmarkDetails;

        public Holder(View itemView) {
            super(itemView);
            vSetAsDefault = itemView.findViewById(R.id.vSetAsDefault);
            vTick = itemView.findViewById(R.id.vTick);
            vBuildingDetails = itemView.findViewById(R.id.vBuildingDetails);
            vLandmarkDetails = itemView.findViewById(R.id.vLandmarkDetails);

            // The listener sits on the whole row, which is why onClick compares v with itemView.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            if (v == itemView && callback != null) {
                // getBindingAdapterPosition returns NO_POSITION (-1) while the row is being
                // removed or rebound, so such clicks are ignored.
                final int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    callback.onClickAddress(callback.getAddresses().get(position));
                }
            }
        }
    }
}
