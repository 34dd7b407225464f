/*
 * RecyclerView adapter that shows package Service rows with price, MRP, discount, ticked
 * description lines and a hot badge. For each package service that has options, it also shows a
 * row of radio buttons for picking one option. The host's Callback owns the cart and pricing: the
 * adapter asks it to turn a package into a cart Service, add or remove packages and options, and
 * compute package totals. Selection lives in each Service's isSelected flag, and radio choices
 * live in its radio-selected-id map. update replaces the list, validateAlreadySelected recomputes
 * the flags from the activity's cart, and every bind rebuilds the option rows from this state.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.misc.VerticalImageSpan;
import dorlelor.app.com.yesmadamservices.module.service.Package.PackageService;
import dorlelor.app.com.yesmadamservices.module.service.Package.PackageServiceOption;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {

    /**
     * The backing list: update copies the entries into it, and getPackages and the holder's click
     * handler read this same instance.
     */
    private final ArrayList<Service> packages = new ArrayList<>();
    private final int themeColor;
    private final Callback callback;
    /**
     * Cart contents taken from the activity in validateAlreadySelected; only the product ids of
     * the values are compared against package ids.
     */
    private HashMap<String, Service> alreadySelectedProducts;

    public PackageAdapter(int themeColor, Callback callback) {
        this.callback = callback;
        this.alreadySelectedProducts = new HashMap();
        this.themeColor = themeColor;
    }

    /**
     * Paints the add button background and the price and currency text in the theme color; it runs
     * at the end of every bind.
     */
    private void changeTheme(int color, PackageAdapter.ViewHolder holder) {
        holder.vAddToCart.setBackgroundColor(color);
        holder.textQuantityValue.setTextColor(color);
        holder.textrupayee.setTextColor(color);
    }

    /**
     * Tints the radio circle dark grey when disabled and in the theme color when enabled; below
     * API 21 the button keeps its default tint.
     */
    private void changeTintColorRadioButton(int themeColor, final AppCompatRadioButton rdoButton) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The state sets pair with colors by index, and ColorStateList uses the first state
            // set that matches, so the disabled entry has to come first.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_enabled}, // disabled
                    new int[]{android.R.attr.state_enabled} // enabled

            };
            int[] colors = new int[]{
                    Color.DKGRAY,
                    themeColor
            };
            ColorStateList myList = new ColorStateList(states, colors);
            rdoButton.setButtonTintList(myList);
            rdoButton.invalidate();
        }

    }


    public int getItemCount() {
        return this.packages.size();
    }

    public ArrayList<Service> getPackages() {
        return this.packages;
    }

    /**
     * Toggles isSelected at index and redraws every row; an out-of-range index or a null flag
     * throws inside the try and is only logged.
     */
    public void setSelected(int index) {
        try {
            this.packages.get(index).isSelected = !this.packages.get(index).getSelected();
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Replaces the whole list. Passing this adapter's own list from getPackages would leave it
     * empty, because clear runs before addAll.
     */
    public void update(final List<Service> packages) {
        this.packages.clear();
        this.packages.addAll(packages);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds each row's isSelected from the activity's cart: a row is selected when any cart
     * entry's product id equals the row's id. Example: a cart holding one entry with product id 12
     * marks only the package with id 12 and clears every other package.
     */
    public void validateAlreadySelected(ServicesActivity activity) {
        try {
            this.alreadySelectedProducts = activity.getAlreadySelectedProducts();
            for (int i = 0; i < this.packages.size(); i++) {
                Service packageOld = this.packages.get(i);
                // Cleared first so that packages no longer in the cart show as unselected.
                packageOld.isSelected = Boolean.FALSE;
                for (Map.Entry<String, Service> entry : this.alreadySelectedProducts.entrySet()) {
                    Service oldProducts = entry.getValue();
                    // A cart entry with a null product id throws here; the empty catch skips it,
                    // and that entry then counts as no match.
                    try {
                        if (oldProducts.getPdId().equals(packageOld.getId())) {
                            this.packages.get(i).isSelected = Boolean.TRUE;
                        }
                    } catch (Exception e) {

                    }
                }
            }
            // Asks the activity to refresh its checkout button, with null for both arguments, once
            // the flags are recomputed.
            activity.updateCheckoutButton(null, null);
        } catch (Exception e) {
            Log.exception(e);
        }
        // Runs even when reading the cart failed, so rows still redraw with whatever flags were
        // set before the failure.
        notifyDataSetChanged();
    }

    /**
     * Fills one row from the Service at position. Most sections sit in their own try, so a bad
     * field hides or skips only that section. Because views are recycled, each field set here must
     * also be set or reset on the other branch.
     */
    public void onBindViewHolder(final PackageAdapter.ViewHolder holder, final int position) {
        final Service servicePackage = this.packages.get(position);
        final Context context = holder.itemView.getContext();
        holder.parentLayout_cardview.setVisibility(View.VISIBLE);
        holder.txtlabel2.setVisibility(View.GONE);
        // A missing approximate time is shown as "(0 mins)" rather than left blank.
        if (!TextUtils.isEmpty(servicePackage.getApproxTime())) {
            holder.vMinutes.setText("(" + servicePackage.getApproxTime() + " mins)");
        } else {
            holder.vMinutes.setText("(" + "0" + " mins)");
        }
        try {
            if (!TextUtils.isEmpty(servicePackage.getShortDesc())) {
                holder.textItemCodeValue.setVisibility(View.VISIBLE);
                // Builds one line per short-description item: a space that an image span turns
                // into a tick, two spaces, then the text and a newline. Example: items A and B
                // give " ␣␣A\n ␣␣B\n" with ticks over characters 0 and 5.
                SpannableStringBuilder sb = new SpannableStringBuilder();
                for (String itemTxt : servicePackage.getShortDescList()) {
                    sb.append(" ");
                    // The index of the single space just appended; the tick span covers exactly
                    // that one character.
                    int startPosition = sb.length() - 1;
                    sb.append("  ");
                    sb.append(itemTxt + "\n");
                    sb.setSpan(new VerticalImageSpan(context, R.drawable.tick), startPosition, startPosition + 1, 0);
                }
                holder.textItemCodeValue.setText(sb);
                try {
                    // A color string that Color.parseColor cannot parse throws and is logged, and
                    // the view keeps its previous text color.
                    if (servicePackage.short_desc_color != null) {
                        holder.textItemCodeValue.setTextColor(Color.parseColor(servicePackage.short_desc_color));
                    } else {
                        holder.textItemCodeValue.setTextColor(context.getResources().getColor(R.color.grey1));
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            } else {
                holder.textItemCodeValue.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.exception(e);
            holder.textItemCodeValue.setVisibility(View.GONE);
        }
        try {
            // Shows the final total cost, or 0 when it is absent; for packages with services this
            // is overwritten at the end of the bind by the computed total.
            if (servicePackage.getFinalTotalCost() != null) {
                String finalTotalCost = servicePackage.getFinalTotalCost();
                holder.textQuantityValue.setText("" + finalTotalCost);
            } else {
                holder.textQuantityValue.setText("" + "0");
            }
            // MRP is drawn struck through; when MRP or discount is null, its view is left as it
            // was.
            if (servicePackage.getMrp() != null) {
                holder.mrp.setText("Rs. " + servicePackage.getMrp());
                holder.mrp.setPaintFlags(holder.mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (servicePackage.getDiscount() != null) {
                holder.discount.setText("Save Rs. " + servicePackage.getDiscount());
                holder.discount.setTextColor(themeColor);

            }


        } catch (Exception e) {
            Log.exception(e);
        }
        try {
            // A null hot flag hides the badge, and a null image URL throws on endsWith, which also
            // hides the badge through the catch.
            if (packages.get(position).getIsHotservice() != null && servicePackage.getIsHotservice()) {
                holder.hotImage.setVisibility(View.VISIBLE);
                if (servicePackage.getHotServiceImageurl().endsWith(".gif")) {
                    Glide.with(context).load(servicePackage.getHotServiceImageurl()).into(holder.hotImage);
                } else {
                    Glide.with(context).load(servicePackage.getHotServiceImageurl()).into(holder.hotImage);

                }
            } else {
                holder.hotImage.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            holder.hotImage.setVisibility(View.GONE);
        }
        // Title truncation depends on the description flag. True cuts trimmed names longer than 20
        // characters to 19 plus "..". False shows the full name. Null cuts names longer than 25
        // characters to 24 plus "..". Example: a 22-character name with the flag true shows as its
        // first 19 characters followed by "..".
        if (servicePackage.getIs_description() != null) {
            if (servicePackage.getIs_description() == true) {
                holder.img_info.setVisibility(View.VISIBLE);
                String title = servicePackage.getName().trim();
                if (title.length() > 20) {
                    holder.textProduct.setText(title.substring(0, 19) + "..");
                } else {
                    holder.textProduct.setText(servicePackage.getName());
                }
            } else {
                holder.img_info.setVisibility(View.GONE);
                holder.textProduct.setText(servicePackage.getName());
            }
        } else {
            holder.img_info.setVisibility(View.GONE);
            String title = servicePackage.getName().trim();
            if (title.length() > 25) {
                holder.textProduct.setText(title.substring(0, 24) + "..");
            } else {
                holder.textProduct.setText(servicePackage.getName());
            }
        }

        // Tapping the row opens details only when the description flag is true; the price text on
        // screen is passed as extra charges, and the selection flag is carried onto the converted
        // Service.
        holder.vContainerPackage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (servicePackage.getIs_description() != null && servicePackage.getIs_description() == true) {
                    String extraCost = holder.textQuantityValue.getText().toString();
                    Service service = callback.convertPackageToService(servicePackage);
                    // When the callback cannot convert the package and returns null, the tap does
                    // nothing.
                    if (service == null) {
                        return;
                    }
                    if (servicePackage.isSelected) {
                        service.isSelected = true;
                    }
                    service.setExtraCharges(extraCost);
                    if (callback != null) {
                        callback.onClickService(service);
                    }
                }
            }
        });

        // The add and remove buttons are swapped by isSelected on every bind, so a recycled row
        // shows the current state.
        if (servicePackage.isSelected) {
            holder.vAddToCart.setVisibility(View.GONE);
            holder.vRemoveFromCart.setVisibility(View.VISIBLE);
        } else {
            holder.vAddToCart.setVisibility(View.VISIBLE);
            holder.vRemoveFromCart.setVisibility(View.GONE);
        }


        // This local named packages hides the adapter's list field for the rest of the method.
        List<PackageService> packages = servicePackage.getPackageServices();
        if (packages != null) {
            // Each params object is shared by every view of its kind built in this bind, so
            // setting width or height on params1 or params3 inside the loop affects all of those
            // views.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 5);
            ViewGroup.LayoutParams rdBtnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ((LayoutParams) rdBtnParams).setMargins(5, 5, 5, 5);
            LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params1.setMargins(5, 5, 5, 5);
            LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params2.setMargins(5, 5, 5, 5);
            LayoutParams params3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Removes the option rows from the previous bind; without this, rows would pile up
            // each time the holder is rebound.
            holder.ll_packagesecond.removeAllViews();
            // Maps a package-service id to the chosen option id; it decides which radio starts
            // checked, and the click listener updates it.
            final HashMap<String, String> packageMap = servicePackage.getRadioSelectedId();
            for (int serviceIndex = 0; serviceIndex < packages.size(); serviceIndex++) {
                View viewLine = new View(context);
                // A 2-pixel divider drawn above each service's option row.
                params3.height = 2;
                viewLine.setLayoutParams(params3);
                viewLine.setBackgroundColor(context.getResources().getColor(R.color.transparent_grey));
                LinearLayout ll = new LinearLayout(context);
                ll.setLayoutParams(params);
                ll.setWeightSum(1.0f);
                ll.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                TextView name_service = new TextView(context);
                // A fixed 190-pixel name column, so the radio groups start at the same x position
                // on every row.
                params1.width = 190;
                name_service.setLayoutParams(params1);
                name_service.setText(packages.get(serviceIndex).getServiceName() + " : ");
                name_service.setTextSize(13);
                name_service.setGravity(Gravity.LEFT);
                name_service.setTextColor(context.getResources().getColor(R.color.black_text));
                name_service.setPadding(5, 5, 0, 5);
                RadioGroup rdgroup = new RadioGroup(context);
                rdgroup.setLayoutParams(rdBtnParams);
                rdgroup.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                rdgroup.setOrientation(LinearLayout.HORIZONTAL);
                List<PackageServiceOption> options = servicePackage.getPackageServices().get(serviceIndex).getPackageServiceOptions();
                for (int j = 0; j < options.size(); j++) {
                    final AppCompatRadioButton rdButton1 = new AppCompatRadioButton(context);
                    changeTintColorRadioButton(themeColor, rdButton1); // For Lollipop
                    rdButton1.setLayoutParams(params2);
                    rdButton1.setTextColor(context.getResources().getColor(R.color.grey_text));
                    rdButton1.setText(options.get(j).getOptionName());
                    rdButton1.setPadding(5, 5, 5, 5);
                    // The loop indexes are copied into finals so the listener can capture them.
                    final int finalI = serviceIndex;
                    final int finalJ = j;
                    final HashMap<String, String> finalPackageMap = packageMap;
                    // Picking option j of service i runs the callback sequence in the loop below,
                    // then adds option j, recomputes the package total, records j in the radio map
                    // and, when the package is in the cart, re-adds it with the new total.
                    rdButton1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {

                                List<PackageServiceOption> packageServiceOptions = servicePackage.getPackageServices().get(finalI).getPackageServiceOptions();
                                String packagesID = servicePackage.getPackageServices().get(finalI).getId();
                                PackageServiceOption packageServiceOption = packageServiceOptions.get(finalJ);
                                String packageOptionId = servicePackage.getPackageServices().get(finalI).getPackageServiceOptions().get(finalJ).getId();
                                String packagePrice = servicePackage.getPackageServices().get(finalI).getPackageServiceOptions().get(finalJ).getCost();
                                int length = packageServiceOptions.size();
                                String PackageOptionId_temp = "";
                                String Packageprice_temp = "";
                                Service packageServicess;
                                // Add then remove every option of this service so only the chosen one stays
                                for (int i1 = 0; i1 < length; i1++) {
                                    try {
                                        PackageOptionId_temp = packageServiceOptions.get(i1).getId();
                                        Packageprice_temp = packageServiceOptions.get(i1).getCost();
                                        packageServicess = new Service();
                                        packageServicess.setPackageID(servicePackage.getId());
                                        packageServicess.setPackageServiceID(packagesID);
                                        packageServicess.setPackageserviceOptionID(PackageOptionId_temp);
                                        packageServicess.setTotalPackagesPrice(Packageprice_temp);
                                        callback.addPackageService(packageServicess);
                                        // The total read here, between the add and the remove, is
                                        // overwritten by the recomputation after the loop.
                                        int packagecost = callback.getPackageTotalPrice(servicePackage);
                                        servicePackage.setTotalNewPrice("" + packagecost);

                                        Service packageServ_temp = callback.convertPackageToService(servicePackage);
                                        callback.removePackageService(packageServ_temp);

                                    } catch (Exception e) {
                                        Log.exception(e);
                                    }

                                }

                                // The chosen option is added once more after the loop, so it is
                                // the last add the callback sees.
                                PackageOptionId_temp = packageServiceOptions.get(finalJ).getId();
                                Packageprice_temp = packageServiceOptions.get(finalJ).getCost();
                                packageServicess = new Service();
                                packageServicess.setPackageID(servicePackage.getId());
                                packageServicess.setPackageServiceID(packagesID);
                                packageServicess.setPackageserviceOptionID(PackageOptionId_temp);
                                packageServicess.setTotalPackagesPrice(Packageprice_temp);
                                callback.addPackageService(packageServicess);
                                int packagecost = callback.getPackageTotalPrice(servicePackage);
                                servicePackage.setTotalNewPrice("" + packagecost);
                                // Recording the choice makes the next bind start with this radio
                                // checked.
                                finalPackageMap.put(packagesID, PackageOptionId_temp);
                                servicePackage.setRadioSelectedId(finalPackageMap);
                                Service packageServ_temp = callback.convertPackageToService(servicePackage);

                                // A null conversion shows "Invalid Package", deselects the row and
                                // removes the option that was just added.
                                if (packageServ_temp != null) {
                                    // Passes the position captured when this row was bound, not
                                    // the holder's current position.
                                    callback.refreshAt(position, servicePackage);
                                    // Only a package already in the cart, shown by the visible
                                    // remove button, is re-added, with the new total as its extra
                                    // charges.
                                    if (holder.vRemoveFromCart.getVisibility() == View.VISIBLE) {
                                        packageServ_temp.setExtraCharges("" + packagecost);
                                        callback.addPackage(packageServ_temp);

                                    }

                                } else {
                                    Toast.makeText(context, "Invalid Package", Toast.LENGTH_SHORT).show();
                                    servicePackage.isSelected = false;
                                    holder.vRemoveFromCart.setVisibility(View.GONE);
                                    holder.vAddToCart.setVisibility(View.VISIBLE);
                                    callback.removePackageService(packageServicess);

                                }

                            } catch (Exception e) {
                                Log.exception(e);
                            }
                        }
                    });
                    PackageService packageService = servicePackage.getPackageServices().get(serviceIndex);
                    String packageIds = packageService.getId();
                    String packageOptionIds = servicePackage.getPackageServices().get(serviceIndex).getPackageServiceOptions().get(j).getId();
                    // equalsIgnoreCase with a null map value returns false, so a service with no
                    // recorded choice starts with no radio checked.
                    if (packageOptionIds.equalsIgnoreCase(packageMap.get(packageIds))) {
                        rdButton1.setChecked(true);
                    }
                    rdgroup.addView(rdButton1);
                }
                // A service without options adds no name, radio group or divider.
                if (options.size() != 0 && options.size() > 0) {
                    ll.addView(name_service);
                    ll.addView(rdgroup);
                    holder.ll_packagesecond.addView(viewLine);
                    holder.ll_packagesecond.addView(ll);
                }
            }
            // For a package with services, the computed total replaces the final total cost set
            // earlier; a null total is shown as the text "null".
            holder.textQuantityValue.setText("" + servicePackage.getTotalNewPrice());
        }
        changeTheme(themeColor, holder);
    }

    public PackageAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_package, parent, false));
    }

    /**
     * Using the position as the view type gives each row its own recycling pool, so a holder is
     * only rebound at the position it was created for; onCreateViewHolder ignores the type and
     * inflates the same layout.
     */
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Implemented by the host to own the cart and pricing; apart from each Service's flags and
     * radio map, the adapter keeps no cart state.
     */
    public interface Callback {
        boolean isPackageExists(Service service);

        void addPackage(Service servicePackage);

        void addPackageService(Service packageServicess);

        void removePackage(Service servicePackage);

        void removePackageService(Service packageServicess);

        int getPackageTotalPrice(Service servicePackage);

        Service convertPackageToService(Service servicePackage);

        void refreshAt(int index, Service servicePackage);

        void onClickService(Service servicePackage);
    }

    /**
     * Caches the row's views. Only the add container gets this holder as its click listener, and a
     * tap on it toggles the package in or out of the cart.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FrameLayout overlayLayout;
        public TextView textrupayee;
        final private TextView textProduct;
        final private TextView textItemCodeValue;
        final private TextView vMinutes;
        final private TextView textQuantityValue;
        final private ImageView vRemoveFromCart;
        final private TextView vAddToCart;
        final private TextView txtlabel2;
        public CardView parentLayout_cardview;
        final private LinearLayout ll_packagesecond;
        final private LinearLayout vContainerAdd;
        public View img_info;
        public TextView discount;
        public TextView mrp;
        private final ImageView hotImage;
        public RelativeLayout vContainerPackage;

        public ViewHolder(View itemView) {
            super(itemView);
            this.overlayLayout = (FrameLayout) itemView.findViewById(R.id.overlayLayout);
            this.textrupayee = (TextView) itemView.findViewById(R.id.textrupayee);
            this.textProduct = (TextView) itemView.findViewById(R.id.textProduct);
            this.textItemCodeValue = (TextView) itemView.findViewById(R.id.textItemCodeValue);
            // The field names differ from their view ids: vMinutes is the textQuantityKey view,
            // vAddToCart is apply_coupon and vRemoveFromCart is buttonSelected.
            this.vMinutes = (TextView) itemView.findViewById(R.id.textQuantityKey);
            this.textQuantityValue = (TextView) itemView.findViewById(R.id.textQuantityValue);
            this.vRemoveFromCart = (ImageView) itemView.findViewById(R.id.buttonSelected);
            this.vAddToCart = (TextView) itemView.findViewById(R.id.apply_coupon);
            this.txtlabel2 = (TextView) itemView.findViewById(R.id.txtlabel2);
            this.parentLayout_cardview = (CardView) itemView.findViewById(R.id.parentLayout_cardview);
            this.ll_packagesecond = (LinearLayout) itemView.findViewById(R.id.ll_packagesecond);
            this.vContainerAdd = (LinearLayout) itemView.findViewById(R.id.ll_image_product);
            this.vContainerPackage = (RelativeLayout) itemView.findViewById(R.id.parentLayout_rl);
            this.img_info = itemView.findViewById(R.id.img_info);
            this.discount = (TextView) itemView.findViewById(R.id.discount);
            this.mrp = (TextView) itemView.findViewById(R.id.mrp);
            this.hotImage = (ImageView) itemView.findViewById(R.id.hotImage);
            this.vContainerAdd.setOnClickListener(this);
        }

        public void onClick(View v) {
            // A holder that is being removed or not yet bound has no position, so the tap is
            // ignored.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Reads from the adapter's list at the holder's current position, not at the position
            // captured during bind.
            Service servicePackage = getPackages().get(getBindingAdapterPosition());
            if (v == this.vContainerAdd) {
                // The price text now on screen, possibly the recomputed package total, becomes the
                // extra charges sent to the cart.
                String extraCost = this.textQuantityValue.getText().toString();
                Service service = callback.convertPackageToService(servicePackage);
                if (service != null) {
                    if (!servicePackage.isSelected) {
                        servicePackage.isSelected = true;
                        this.vAddToCart.setVisibility(View.GONE);
                        this.vRemoveFromCart.setVisibility(View.VISIBLE);
                        service.setExtraCharges(extraCost);
                        callback.addPackage(service);
                        // The full redraw makes the toggled buttons match isSelected when every
                        // row is bound again.
                        notifyDataSetChanged();
                    } else {
                        servicePackage.isSelected = false;
                        this.vRemoveFromCart.setVisibility(View.GONE);
                        this.vAddToCart.setVisibility(View.VISIBLE);
                        callback.removePackage(service);
                        notifyDataSetChanged();
                    }
                } else {
                    // When conversion fails, the selection flag and buttons are left unchanged.
                    Toast.makeText(v.getContext(), "Invalid Package", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
