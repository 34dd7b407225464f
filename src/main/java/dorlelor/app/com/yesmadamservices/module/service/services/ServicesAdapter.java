/*
 * Shows a mixed list of heading rows and service rows, and lets the user add services to a cart,
 * change their quantity and remove them. Taps arrive in ProductHolder.onClick, which changes the
 * tapped Service's quantity and selected-product list and then calls addService or removeService.
 * Those two methods update the shared services list and childIds, report to the host through
 * Callback, and redraw the row with notifyItemChanged. Removing a parent service goes on through
 * removeChildOf to its child (add-on) rows, unless another selected parent still claims them.
 * update loads a fresh list, and validateAlreadySelected swaps in instances the host already
 * holds, so that earlier quantities show again.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.service.BulletsAdapter;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ProductHolder> {

    /**
     * Backing list for both binding and click handling: adapter positions index straight into it,
     * and it holds heading rows as well as service rows.
     */
    private final ArrayList<Service> services = new ArrayList<>();
    private final Callback callback;
    /**
     * addService appends a service's child ids on every call, so the same id can appear more than
     * once. removeService drops every copy of each id with removeAll.
     */
    private final ArrayList<String> childIds = new ArrayList<>();

    public ServicesAdapter(Callback callback) {
        this.callback = callback;
    }


    /**
     * Depth-first walk that sets the enabled flag on the view and then, recursively, on every
     * descendant of a ViewGroup. The holder argument is only passed down the recursion.
     */
    private void enableDisableService(View mView, ProductHolder holder, boolean flag) {
        mView.setEnabled(flag);
        if (mView instanceof ViewGroup) {
            ViewGroup mGroup = (ViewGroup) mView;
            for (int i = 0; i < mGroup.getChildCount(); i++) {
                View mChild = mGroup.getChildAt(i);
                enableDisableService(mChild, holder, flag);
            }
        }
    }


    /**
     * Both branches set both views because holders are recycled between heading rows and service
     * rows. A recycled holder would otherwise keep the other row type's visibility.
     */
    private void enableHeading(boolean enable, ProductHolder holder) {
        if (enable) {
            holder.vContentContainer.setVisibility(View.GONE);
            holder.vHeadingImage.setVisibility(View.VISIBLE);
        } else {
            holder.vContentContainer.setVisibility(View.VISIBLE);
            holder.vHeadingImage.setVisibility(View.GONE);
        }
    }

    /**
     * Child services return at once, so the cascade only goes from a parent to its direct children
     * and never further down.
     */
    private void removeChildOf(Service service, int position, View container, View vAddToCard, String id) {
        int i;
        if (service.isChild()) {
            return;
        }

        List<Service> mChildServices = new ArrayList<>();
        List<Integer> mChildPosition = new ArrayList<>();
        // Gathers the non-heading rows whose id is in the parent's child-id list, and records each
        // one's position in a parallel list.
        for (i = 0; i < services.size(); i++) {
            if (services.get(i).getIsHeading()) {
                continue;
            }
            if (service.getChildids() != null && service.getChildids().contains(services.get(i).getId())) {
                mChildServices.add(services.get(i));
                mChildPosition.add(i);
            }
        }
        // before removing parent check for any other parent
        ArrayList<String> selectedProduct = callback.getSelectedServicesStrings();
        // All-or-nothing rule: if any collected child has a parent id that is still among the
        // callback's selected ids, no child is removed. Example: parent A has children C1 and C2,
        // and C2 also lists parent B, which is selected; then neither C1 nor C2 is removed.
        Boolean removeChild = true;
        for (Service service1 : mChildServices) {
            Boolean hasParent = false;
            for (String id2 : service1.getParentids()) {
                hasParent = selectedProduct.contains(id2);
                if (hasParent) break;
            }
            if (hasParent) {
                removeChild = false;
                break;
            }
        }
        if (!removeChild) {
            return;
        }


        // i is reused here as the index into mChildPosition, which runs in step with
        // mChildServices.
        i = 0;
        for (Service child : mChildServices) {

            child.isAdded = false;
            // The container and add-to-cart views passed on belong to the parent's row, so the
            // child rows themselves change only when notifyItemChanged rebinds them.
            removeService(child, mChildPosition.get(i), container, vAddToCard, id);
            i++;
        }

    }

    /**
     * The row's views are switched back to the add-to-cart state at once, before the callback
     * runs. onRemoveService is outside the try block, so it still runs when an earlier step throws
     * and that exception is logged.
     */
    private void removeService(Service service, int position, View container, View vAddToCard, String id) {
        services.get(position).isSelected = false;
        container.setVisibility(View.GONE);
        vAddToCard.setVisibility(View.VISIBLE);
        notifyItemChanged(position);
        try {
            callback.removeService(service);
            // ArrayList.removeAll throws on a null argument. A service with no child-id list
            // therefore lands in the catch and skips the child cascade below.
            childIds.removeAll(service.getChildids());

            removeChildOf(service, position, container, vAddToCard, id);

        } catch (ClassCastException e) {
            Log.exception(e);
        } catch (Exception e) {
            Log.exception(e);
        }

        callback.onRemoveService(service);
    }


    /**
     * Also called on every quantity change, not only the first add, so callback.addService and the
     * childIds append run again each time. Each time, the row position is read again from the
     * holder.
     */
    public void addService(Service service, ProductHolder holder) {
        // A child service can only be added while its parent is in the cart; otherwise a toast
        // explains this and nothing changes.
        if (service.isChild() && !callback.isParentExist(service)) {
            String message = holder.itemView.getContext().getResources().getString(R.string.add_on_can_not_be_added);
            Toast.makeText(holder.itemView.getContext(), message, Toast.LENGTH_LONG).show();
            return;
        }
        callback.addService(service);
        services.get(holder.getBindingAdapterPosition()).isSelected = true;
        holder.vAddToCart.setVisibility(View.GONE);
        holder.vContainerQuantity.setVisibility(View.VISIBLE);
        // The service's final total cost is copied into extra charges on the list entry at the
        // bound position.
        services.get(holder.getBindingAdapterPosition()).setExtraCharges(service.getFinalTotalCost());
        try {
            childIds.addAll(service.getChildids());
        } catch (Exception e) {
            Log.exception(e);
        }

        notifyItemChanged(holder.getBindingAdapterPosition());
    }


    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * Returns a new list with the heading rows filtered out; it holds the same Service instances,
     * not copies.
     */
    public ArrayList<Service> getServicesWithoutHeader() {
        ArrayList<Service> services = new ArrayList<>();
        for (Service service : this.services) {
            if (!service.getIsHeading()) {
                services.add(service);
            }
        }
        return services;
    }

    /**
     * Flips the selected flag and adds one to the quantity at the given position. A bad position
     * is caught and logged, and the whole list is still redrawn.
     */
    public void setSelected(int position) {
        try {
            services.get(position).isSelected = !services.get(position).getSelected();
            services.get(position).setQuantity(services.get(position).getQuantity() + 1);
        } catch (Exception e) {
            Log.exception(e);
        }
        notifyDataSetChanged();

    }


    /**
     * Selection flags are reset for every row, while quantities stay as they are in the incoming
     * objects.
     */
    public void update(List<Service> services) {
        this.services.clear();
        this.services.addAll(services);
        for (int i = 0; i < getItemCount(); i++) {
            this.services.get(i).isSelected = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds each row's selection against the activity's already-selected map. Every row first
     * loses its manipulated per-minute charge and its selected flag. A row whose id matches a
     * selected product is replaced in place by that selected instance, marked selected, so its
     * stored quantity is what gets drawn. A row with no match gets quantity 0. Remove followed by
     * add at the same index keeps the list size and positions unchanged.
     */
    public void validateAlreadySelected(ServicesActivity activity) {
        try {
            Collection<Service> selectedProducts = activity.getAlreadySelectedProducts().values();
            for (int i = 0; i < services.size(); i++) {
                boolean found = false;
                Service _main = services.get(i);
                _main.setManipulatedPerMinuteCharge(null);
                _main.setSelected(false);
                for (Service selected : selectedProducts) {
                    if (selected.getId().equals(_main.getId())) {
                        services.remove(i);
                        selected.setSelected(true);
                        services.add(i, selected);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    _main.setQuantity(0);
                }
            }
            // The checkout button is refreshed after the loop, with null for both arguments.
            activity.updateCheckoutButton(null, null);
        } catch (Exception e) {
            Log.exception(e);
        }
        notifyDataSetChanged();
    }

    /**
     * Heading rows show only their image and service rows show only their content. Each optional
     * field is hidden when its value is empty, and for URLs, prices and the video id also when it
     * is the literal text "null". Any exception while binding is logged, and the row is left as
     * far as it got.
     */
    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {

        try {
            Service service = this.services.get(position);
            if (service == null) return;
            Resources resources = holder.itemView.getContext().getResources();
            if (service.getIsHeading()) {
                enableHeading(true, holder);
                String url = service.getHeadingUrl();
                // A heading with no usable image URL hides the whole item container, so the row
                // takes up no visible space.
                if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url)) {
                    holder.vContainerItem.setVisibility(View.VISIBLE);
                    Utility.setImage(url, holder.vHeadingImage);
                } else {
                    holder.vContainerItem.setVisibility(View.GONE);
                }
            } else {
                enableHeading(false, holder);
                holder.vContainerItem.setVisibility(View.VISIBLE);
                String marketingTag = service.getMarketStatus();

                if (TextUtils.isEmpty(marketingTag)) {
                    holder.vMarketingTag.setVisibility(View.GONE);
                } else {
                    holder.vMarketingTag.setText(marketingTag);
                    holder.vMarketingTag.setVisibility(View.VISIBLE);
                }

                String rating = service.getRating();

                if (TextUtils.isEmpty(rating)) {
                    holder.vRatingContainer.setVisibility(View.GONE);
                } else {
                    holder.vRating.setText(rating);
                    holder.vRatingContainer.setVisibility(View.VISIBLE);
                }

                Utility.setImageWithNoPlaceHolder(service.getImgPath(), holder.vImage);
                try {
                    // The hot image's visibility is set only when the service is marked hot, so a
                    // recycled row for a service that is not hot keeps whatever visibility it had
                    // before.
                    if (service.getIsHotservice()) {
                        String hotServiceUrl = service.getHotServiceImageurl();
                        if (TextUtils.isEmpty(hotServiceUrl) || "null".equalsIgnoreCase(hotServiceUrl)) {
                            holder.vImageHot.setVisibility(View.GONE);
                        } else {
                            try {
                                holder.vImageHot.setVisibility(View.VISIBLE);
                                Glide.with(holder.itemView.getContext()).load(hotServiceUrl).into(holder.vImageHot);
                            } catch (Exception e) {
                                Log.exception(e);
                                holder.vImageHot.setVisibility(View.GONE);
                            }

                        }
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
                String mrp = service.getMrp();
                if (TextUtils.isEmpty(mrp) || "null".equalsIgnoreCase(mrp)) {
                    holder.vMrp.setVisibility(View.GONE);
                } else {
                    // Shown as the rs_symbol string followed by the MRP, struck through by adding
                    // the strike-through paint flag to the existing ones.
                    holder.vMrp.setText(resources.getString(R.string.rs_symbol) + mrp);
                    holder.vMrp.setPaintFlags(holder.vMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.vMrp.setVisibility(View.VISIBLE);
                }
                String totalCost = service.getFinalTotalCost();
                if (TextUtils.isEmpty(totalCost) || "null".equalsIgnoreCase(totalCost)) {
                    holder.vCost.setVisibility(View.GONE);
                } else {
                    // Cost text is the rs_symbol string, then the final total cost, then "/-".
                    holder.vCost.setText(resources.getString(R.string.rs_symbol) + totalCost + "/-");
                    holder.vCost.setVisibility(View.VISIBLE);
                }
                holder.vMinutes.setText(service.getApproxTime() + " min");
                try {
                    holder.vDiscountPercentage.setText(service.getDiscountPercentage() + "% off");
                } catch (Exception e) {
                    Log.exception(e);
                }
                String name = services.get(position).getName();
                if (!TextUtils.isEmpty(name)) {
                    holder.vName.setText(name);
                    holder.vName.setVisibility(View.VISIBLE);
                } else {
                    holder.vName.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(services.get(position).getShortDesc())) {
                    // The short description array is cloned before it is wrapped, and a supplier
                    // for the list is given to a BulletsAdapter with bullet size 4 and text size
                    // 10.
                    List<String> nameList1 = Arrays.asList(service.getShortDescList().clone());
                    List<String> nameList = nameList1 == null ? new ArrayList<>() : nameList1;
                    holder.vDescription.setAdapter(new BulletsAdapter(() -> nameList).setBulletSize(4).setTextSize(10));
                    holder.vDescription.setVisibility(View.VISIBLE);
                } else {
                    holder.vDescription.setVisibility(View.GONE);
                }


                if (service.getIs_description()) {
                    holder.vViewDetails.setVisibility(View.VISIBLE);
                } else {
                    holder.vViewDetails.setVisibility(View.GONE);
                }

                holder.vQuantity.setText(String.valueOf(service.getQuantity()));


                // A quantity of zero or less shows the add-to-cart button; any positive quantity
                // shows the quantity stepper instead.
                if (service.getQuantity() <= 0) {
                    holder.vAddToCart.setVisibility(View.VISIBLE);
                    holder.vContainerQuantity.setVisibility(View.GONE);
                } else {
                    holder.vAddToCart.setVisibility(View.GONE);
                    holder.vContainerQuantity.setVisibility(View.VISIBLE);
                }

                if (service.isChild()) {
                    holder.vUpgradeAndAddOnContainer.setVisibility(View.GONE);
                } else {
                    // The upgrade/add-on entry shows on a parent row only if at least one
                    // non-heading child row lists this service's id among its parent ids. Only
                    // whether the list is empty matters, not what it holds.
                    ArrayList<Service> request = new ArrayList<>();
                    for (Service service1 : services) {
                        if (service1 == null) continue;
                        if (service1.getIsHeading()) continue;
                        if (service1.isChild() && service1.getParentids().contains(service.getId())) {
                            request.add(service);
                        }
                    }
                    if (request.isEmpty()) {
                        holder.vUpgradeAndAddOnContainer.setVisibility(View.GONE);
                    } else {
                        holder.vUpgradeAndAddOnContainer.setVisibility(View.VISIBLE);
                    }
                }
                if (TextUtils.isEmpty(service.getVideoId()) || "null".equalsIgnoreCase(service.getVideoId())) {
                    holder.vDemoVideo.setVisibility(View.GONE);
                } else {
                    holder.vDemoVideo.setVisibility(View.VISIBLE);
                }
                // On every bind of a service row, the host decides whether a deep link should open
                // this service; if so, a click is simulated on the item container.
                if (callback.showServiceDetailsOnDeepLink(service)) {
                    holder.vContainerItem.performClick();
                }
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached (false), because RecyclerView attaches holder
        // views itself.
        return new ProductHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_services, parent, false));
    }

    /**
     * Caches the row's views once and sends the row and all its buttons to a single onClick, which
     * tells them apart by identity.
     */
    public class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View vDemoVideo;
        private final View vAddToCart;
        private final View vDecreaseQuantity;
        private final View vIncreaseQuantity;
        private final TextView vQuantity;
        private final View vContainerQuantity;
        private final TextView vCost;
        private final TextView vMrp;
        private final TextView vMinutes;
        private final TextView vName;
        private final RecyclerView vDescription;
        private final AppCompatTextView vViewDetails;
        private final View vUpgradeAndAddOnContainer;
        private final AppCompatImageView vAddOnUpgradeDot;
        public View mView;

        private final View vContainerCard;
        private final View vContainerAddToCart;
        private final AppCompatImageView vHeadingImage;
        private final View vContentContainer;
        private final View vContainerItem;
        public AppCompatTextView vRating;
        private final ImageView vImage;
        public View vRatingContainer;
        private final ImageView vImageHot;
        private final TextView vDiscountPercentage;
        private final AppCompatTextView vMarketingTag;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            mView.setOnClickListener(this);
            vRatingContainer = itemView.findViewById(R.id.vRatingContainer);
            vRating = itemView.findViewById(R.id.vRating);
            vDemoVideo = itemView.findViewById(R.id.vDemoVideo);
            vAddToCart = itemView.findViewById(R.id.add_to_cart);
            vDecreaseQuantity = itemView.findViewById(R.id.decrease);
            vIncreaseQuantity = itemView.findViewById(R.id.increase);
            vQuantity = itemView.findViewById(R.id.quantity);
            vContainerQuantity = itemView.findViewById(R.id.container_quantity);
            vCost = itemView.findViewById(R.id.cost);
            vMrp = itemView.findViewById(R.id.cost_mrp);
            vMinutes = itemView.findViewById(R.id.minutes);
            vName = itemView.findViewById(R.id.name);
            vDescription = itemView.findViewById(R.id.vDescription);
            vViewDetails = itemView.findViewById(R.id.view_details);
            vUpgradeAndAddOnContainer = itemView.findViewById(R.id.vUpgradeAndAddOnContainer);
            vAddOnUpgradeDot = itemView.findViewById(R.id.vAddOnUpgradeDot);
            // Loads the animated red dot into the add-on indicator; onClick hides it once the user
            // opens upgrades and add-ons.
            Utility.setImage(R.drawable.animated_red_dot, vAddOnUpgradeDot);
            AppCompatTextView vUpgradeOrAddOn = itemView.findViewById(R.id.vUpgradeAndAddOn);
            vUpgradeAndAddOnContainer.setOnClickListener(this);

            vContainerCard = itemView.findViewById(R.id.container_card);
            vContainerAddToCart = itemView.findViewById(R.id.container_add_remove_cost);
            vHeadingImage = itemView.findViewById(R.id.vHeadingImage);
            vContentContainer = itemView.findViewById(R.id.vContentContainer);
            vContainerItem = itemView.findViewById(R.id.container_item);
            vImage = itemView.findViewById(R.id.image);
            vImageHot = itemView.findViewById(R.id.image_hot);
            vDiscountPercentage = itemView.findViewById(R.id.off_percent);
            vMarketingTag = itemView.findViewById(R.id.vMarketingTag);

            vViewDetails.setOnClickListener(this);
            vAddToCart.setOnClickListener(this);
            vIncreaseQuantity.setOnClickListener(this);
            vDecreaseQuantity.setOnClickListener(this);
            vDemoVideo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // The bound position is resolved at click time; a tap while it is NO_POSITION (-1)
                // is ignored.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The Service is taken from the backing list at the current bound position, so the
                // item acted on is the one shown now.
                Service service = services.get(getBindingAdapterPosition());
                if (view == vUpgradeAndAddOnContainer) {
                    vAddOnUpgradeDot.setVisibility(View.GONE);
                    Utility.disableDoubleClick(view);
                    callback.onClickUpgradeAndAddOn(service);
                } else if (view == vDemoVideo) {
                    Utility.disableDoubleClick(view);
                    callback.onClickVideoTutorial(service);
                } else if (view == vViewDetails) {
                    Utility.disableDoubleClick(view);
                    if (service.getIs_description() && callback != null) {
                        callback.onClickService(service);
                    }
                } else if (view == vAddToCart) {
                    Utility.disableDoubleClick(view);
                    // Unlike the increase button, a child without a parent in the cart is passed
                    // to the host here instead of showing a toast.
                    if (service.isChild() && !callback.isParentExist(service)) {
                        callback.onRequireParentServiceInCart(service);
                        return;
                    }

                    // A fresh add clears the selected product list and then adds one entry, so the
                    // list length matches a quantity of 1.
                    service.removeAllSelectedProductList();
                    service.setQuantity(1);
                    service.addDuplicateServiceProduct();
                    addService(service, ProductHolder.this);
                } else if (view == vIncreaseQuantity) {
                    if (service.isChild() && !callback.isParentExist(service)) {
                        String message = view.getContext().getResources().getString(R.string.add_on_can_not_be_added);
                        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The host can block add-ons that are over its limit before the quantity cap
                    // is checked.
                    if (service.isChild() && callback.maxAddon(service)) {
                        return;
                    }
                    // Quantity is capped at 5: at 5, a toast shows and nothing changes; at 4, it
                    // goes up to 5.
                    if (service.getQuantity() >= 5) {
                        Toast.makeText(view.getContext(), "Maximum limit reached for this item", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    service.setQuantity(service.getQuantity() + 1);
                    // The selected product list grows only while it has fewer than 5 entries, so
                    // it follows the quantity up to the cap.
                    if (Integer.valueOf(service.getSelectedProducts().size()) < 5) {
                        service.addDuplicateServiceProduct();
                    }
                    addService(service, ProductHolder.this);
                } else if (view == vDecreaseQuantity) {
                    // The list shrinks only while it has more than one entry, so it never drops
                    // below one. Example: from quantity 1, the quantity becomes 0, the list keeps
                    // its single entry, and the service is removed from the Cart singleton and
                    // from the adapter.
                    service.setQuantity(service.getQuantity() - 1);
                    if (Integer.valueOf(service.getSelectedProducts().size()) > 1) {
                        service.removeFromSelectedProductList();
                    }
                    if (service.getQuantity() <= 0) {
                        Cart.getInstance().removeService(service);
                        removeService(service, getBindingAdapterPosition(), vContainerQuantity, vAddToCart, service.getId());
                    } else {
                        // A quantity that is still positive goes back through addService to sync
                        // the host and the row, and parent services also notify the host that they
                        // were decreased.
                        addService(service, ProductHolder.this);
                        if (!service.isChild()) {
                            callback.onDecreaseParentService(service);
                        }
                    }
                }
            } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                Log.exception(e);
            }

        }
    }

    /**
     * Both lists must be set through the setters before DiffUtil calls this, or the size methods
     * throw. Rows count as the same item when their ids are equal, and as unchanged when their
     * quantities are equal; changes to other fields are not seen.
     */
    public class DiffCallback extends DiffUtil.Callback {

        private List<Service> oldList;
        private List<Service> newList;

        public void setNewServicesList(List<Service> newList) {
            this.newList = newList;
        }

        public void setOldServicesList(List<Service> oldList) {
            this.oldList = oldList;
        }


        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).getId().equals(newList.get(newItemPosition).getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            final Service oldService = oldList.get(oldItemPosition);
            final Service newService = newList.get(newItemPosition);
            return oldService.getQuantity() == newService.getQuantity();
        }
    }


    /**
     * The host supplies cart state and actions. isParentExist decides whether a child may be
     * added, maxAddon blocks an add-on increase, getSelectedServicesStrings decides whether
     * children are removed with their parent, and showServiceDetailsOnDeepLink is asked each time
     * a service row is bound.
     */
    public interface Callback {
        void addService(Service service);

        void onDecreaseParentService(Service service);

        void onShare(Bitmap bitmap);

        void onClickService(Service service);

        boolean isParentExist(Service service);

        void onRemoveService(Service service);

        boolean maxAddon(Service service);

        void onRequireParentServiceInCart(Service service);

        void onClickUpgradeAndAddOn(Service service);

        void onClickVideoTutorial(Service service);

        ArrayList<String> getSelectedServicesStrings();

        void removeService(Service service);

        boolean showServiceDetailsOnDeepLink(Service service);
    }
}
