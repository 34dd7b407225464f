/*
 * Binds a list of services into rows showing the image, name, struck-through MRP, final price,
 * duration and discount. Each row also shows either an add-to-cart button or a quantity stepper.
 * The list is read from the Callback on every call. Row taps become Callback calls carrying the
 * tapped Service. After any cart or quantity tap the whole list is rebound, so each row switches
 * between the button and the stepper according to the service's updated quantity. The adapter
 * holds no list of its own, so the Callback's services must already reflect cart changes when
 * notifyDataSetChanged rebinds.
 */
package dorlelor.app.com.yesmadamservices.module.service.services.AddOn;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class UpgradeAndAddOnServicesAdapter extends RecyclerView.Adapter<UpgradeAndAddOnServicesAdapter.Holder> {

    private final Callback mCallback;

    /**
     * The Callback supplies the data as well as receiving clicks.
     */
    public UpgradeAndAddOnServicesAdapter(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_upgrade_and_add_on_service, parent, false));
    }

    @Override
    public int getItemCount() {
        // The size of the Callback's current list, so changes to that list show after the next
        // notify.
        return mCallback.getServices().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Resources resources = holder.itemView.getContext().getResources();
        Service service = mCallback.getServices().get(position);
        Utility.setImageWithNoPlaceHolder(service.getImgPath(), holder.vImage);
        String name = service.getName();
        // Empty or null names hide the text view instead of leaving a blank line.
        if (!TextUtils.isEmpty(name)) {
            holder.vServiceName.setText(name);
            holder.vServiceName.setVisibility(View.VISIBLE);
        } else {
            holder.vServiceName.setVisibility(View.GONE);
        }
        String mrp = service.getMrp();
        // The literal string "null" is treated like a missing value. A present MRP such as "599"
        // is shown as the rs_symbol string followed by 599, struck through.
        if (!TextUtils.isEmpty(mrp) && !"null".equalsIgnoreCase(mrp)) {
            holder.vMrp.setText(resources.getString(R.string.rs_symbol) + mrp);
            holder.vMrp.setPaintFlags(holder.vMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.vMrp.setVisibility(View.VISIBLE);
        } else {
            holder.vMrp.setVisibility(View.GONE);
        }
        String finalTotalCost = service.getFinalTotalCost();
        if (!TextUtils.isEmpty(finalTotalCost) && !"null".equalsIgnoreCase(finalTotalCost)) {
            // The price gets a trailing "/-", so "399" becomes the rs_symbol string followed by
            // "399/-".
            holder.vPrice.setText(resources.getString(R.string.rs_symbol) + finalTotalCost + "/-");
            holder.vPrice.setVisibility(View.VISIBLE);
        } else {
            holder.vPrice.setVisibility(View.GONE);
        }
        // An approximate time of 45 gives "45 min" and a discount of 20 gives "20% off". Any
        // exception while setting the discount is logged, and binding carries on with the
        // remaining fields.
        holder.vTime.setText(service.getApproxTime() + " min");
        try {
            holder.vOffPercentage.setText(service.getDiscountPercentage() + "% off");
        } catch (Exception e) {
            Log.exception(e);
        }
        if (service.getIs_description()) {
            holder.vViewDetails.setVisibility(View.VISIBLE);
        } else {
            holder.vViewDetails.setVisibility(View.GONE);
        }
        // A quantity of zero or below shows only the add-to-cart button. One or more shows only
        // the stepper with the count, for example 2.
        holder.vQuantity.setText(String.valueOf(service.getQuantity()));
        if (service.getQuantity() <= 0) {
            holder.vAddToCart.setVisibility(View.VISIBLE);
            holder.vQuantityContainer.setVisibility(View.GONE);
        } else {
            holder.vAddToCart.setVisibility(View.GONE);
            holder.vQuantityContainer.setVisibility(View.VISIBLE);
        }
    }

    // Classes ////////////////////////////////////////////////////////////////

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AppCompatImageView vImage;
        private final AppCompatTextView vServiceName;
        private final AppCompatTextView vPrice;
        private final AppCompatTextView vOffPercentage;
        private final AppCompatTextView vMrp;
        private final AppCompatTextView vTime;
        private final AppCompatTextView vViewDetails;
        private final View vAddToCart;
        private final View vQuantityContainer;
        private final AppCompatTextView vQuantity;
        private final View vIncreaseQuantity;
        private final View vDecreaseQuantity;

        public Holder(View view) {
            super(view);
            vImage = view.findViewById(R.id.vImage);
            vServiceName = view.findViewById(R.id.vServiceName);
            vPrice = view.findViewById(R.id.vPrice);
            vOffPercentage = view.findViewById(R.id.vOffPercentage);
            vMrp = view.findViewById(R.id.vMrp);
            vTime = view.findViewById(R.id.vTime);
            vViewDetails = view.findViewById(R.id.vViewDetails);
            // The details link is underlined once, when the holder is created. Its visibility is
            // set per row in onBindViewHolder.
            vViewDetails.setPaintFlags(vViewDetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            vViewDetails.setOnClickListener(this);
            vAddToCart = view.findViewById(R.id.vAddToCart);
            vAddToCart.setOnClickListener(this);
            vQuantityContainer = view.findViewById(R.id.container_quantity);
            vQuantity = view.findViewById(R.id.quantity);
            vIncreaseQuantity = view.findViewById(R.id.increase);
            vIncreaseQuantity.setOnClickListener(this);
            vDecreaseQuantity = view.findViewById(R.id.decrease);
            vDecreaseQuantity.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, and a row without a bound position ignores the
            // tap.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Service service = mCallback.getServices().get(position);
            if (v == vViewDetails) {
                Utility.disableDoubleClick(v);
                mCallback.onClickService(service);
            } else if (v == vAddToCart) {
                Utility.disableDoubleClick(v);
                mCallback.onClickAddToCart(service);
                // The cart and quantity branches rebind every row after the Callback runs, so the
                // tapped row picks up its new quantity.
                notifyDataSetChanged();
            } else if (v == vIncreaseQuantity) {
                // Stepper taps are not passed to Utility.disableDoubleClick, unlike the details
                // and add-to-cart taps.
                mCallback.onClickIncreaseQuantity(service);
                notifyDataSetChanged();
            } else if (v == vDecreaseQuantity) {
                mCallback.onClickDecreaseQuantity(service);
                notifyDataSetChanged();
            }
        }
    }

    // Interfaces /////////////////////////////////////////////////////////////

    public interface Callback {
        /**
         * Read on every count, bind and click. Adapter positions index into this list.
         */
        List<Service> getServices();

        void onClickService(Service service);

        void onClickIncreaseQuantity(Service service);

        void onClickAddToCart(Service service);

        void onClickDecreaseQuantity(Service service);
    }


}
