package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * The "recommended for you" strip of the summary screen: services the server suggests for the
 * cart, each of which can be added to or taken out of the cart from here.
 */
public class RecommendedServicesManager {

    private final Activity activity;
    private final Callback callback;
    private final View vContainer;
    private final List<Service> services = new ArrayList<>();
    private final Adapter adapter;

    private RecommendedServicesManager(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        vContainer = activity.findViewById(R.id.vRecommendedServicesContainer);
        vContainer.setVisibility(View.GONE);
        RecyclerView vServices = activity.findViewById(R.id.vRecommendedServices);
        adapter = new Adapter();
        vServices.setAdapter(adapter);
    }

    public static RecommendedServicesManager init(Activity activity, Callback callback) {
        return new RecommendedServicesManager(activity, callback);
    }

    public void enableRecommendedServices(boolean enable) {
        vContainer.setVisibility(enable && !services.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void setRecommendedServices(List<Service> list) {
        services.clear();
        if (list != null) services.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws the strip, so each row shows whether its service is in the cart now.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the service with one unit, or takes it out when it is in the cart already; the owner is
     * then asked to refresh.
     */
    private void toggle(Service service) {
        if (Cart.getInstance().contains(service)) {
            Cart.getInstance().removeService(service);
        } else {
            if (service.getCatId() == null) service.setCatId(callback.getCategoryId());
            service.removeAllSelectedProductList();
            service.setQuantity(1);
            service.addDuplicateServiceProduct();
            Cart.getInstance().addService(activity, service);
        }
        adapter.notifyDataSetChanged();
        callback.refresh();
    }

    public interface Callback {
        String getCategoryId();

        void refresh();
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

        @Override
        public int getItemCount() {
            return services.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recommended_service, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Service service = services.get(position);
            holder.vName.setText(service.getName());
            holder.vPrice.setText(activity.getString(R.string.rs_symbol) + service.getPrice());
            Utility.setImageWithNoPlaceHolder(service.getImgPath(), holder.vImage);
            holder.vAdd.setText(Cart.getInstance().contains(service) ? "Remove" : "Add");
        }

        private class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final ImageView vImage;
            private final TextView vName, vPrice, vAdd;

            Holder(View itemView) {
                super(itemView);
                vImage = itemView.findViewById(R.id.vImage);
                vName = itemView.findViewById(R.id.vName);
                vPrice = itemView.findViewById(R.id.vPrice);
                vAdd = itemView.findViewById(R.id.vAdd);
                vAdd.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Utility.disableDoubleClick(v);
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) toggle(services.get(position));
            }
        }
    }
}
