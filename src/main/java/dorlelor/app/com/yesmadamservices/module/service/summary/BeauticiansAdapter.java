/*
 * Renders the provider list as rows with image, name, per-minute price and an optional coloured
 * rating. Every item is read straight from the callback's list, so the adapter holds no data of
 * its own. Binding a selected row also writes that provider's service ids to preferences. A tap on
 * a row is passed back through the callback, which moves the selection and calls
 * notifyDataSetChanged so rows rebind.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.service.slots.Objectslot;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class BeauticiansAdapter extends RecyclerView.Adapter<BeauticiansAdapter.Holder> {

    private final Callback callback;

    public BeauticiansAdapter(Callback callback) {
        this.callback = callback;
        this.notifyDataSetChanged();
    }

    /**
     * Preference writes use the application context, so they do not depend on a row's context.
     */
    private Context getAppContext() {
        return Core.getAppContext();
    }

    @Override
    public int getItemCount() {
        // The count follows the callback's list, so any change to that list must be followed by a
        // notify call.
        return this.callback.getBeauticians().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        Objectslot beautician = this.callback.getBeauticians().get(position);

        Resources resources = holder.itemView.getContext().getResources();
        String rupee = resources.getString(R.string.rs_symbol);

        // The rating column is shown on every row, or on none, depending on whether any provider
        // has a rating.
        holder.vRatingContainer.setVisibility(callback.isShowRating() ? View.VISIBLE : View.GONE);

        int rating = beautician.getRating();
        // Rows at positions 0 and 1 never show a rating value, even when rated. Other rows show it
        // only when it is above zero.
        if (rating > 0 && position != 0 && position != 1) {
            holder.vRatingStar.setVisibility(View.VISIBLE);
            holder.vRating.setVisibility(View.VISIBLE);
            holder.vRating.setText(String.valueOf(rating));

            // Ratings of 4 or more are green, exactly 3 is orange, and 1 or 2 is red. For example,
            // a rating of 5 shows in green.
            if (rating >= 4) {
                holder.vRating.setTextColor(resources.getColor(R.color.green));
                holder.vRatingStar.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
            } else if (rating == 3) {
                holder.vRating.setTextColor(resources.getColor(R.color.orange));
                holder.vRatingStar.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.orange), PorterDuff.Mode.MULTIPLY);
            } else {
                holder.vRating.setTextColor(resources.getColor(R.color.red));
                holder.vRatingStar.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.red), PorterDuff.Mode.MULTIPLY);
            }
        } else {
            holder.vRatingStar.setVisibility(View.GONE);
            holder.vRating.setVisibility(View.GONE);
        }

        holder.vName.setText(beautician.getHeading());
        // Formats as the rupee symbol from resources followed by the charge and "/min". For
        // example, a charge of 12 gives the symbol then "12/min".
        holder.vPricePerMin.setText(String.format("%s%s/min", rupee, beautician.getPerMinCharge()));

        Utility.setImage(beautician.getImage(), holder.vImage);

        // Each bind of a selected row rewrites the same keys as onClickBeautician, so the stored
        // values follow the selected row that was bound last.
        if (beautician.isSelected()) {
            String serviceId = beautician.getServiceTypeId();
            boolean isService = beautician.getIsService();
            String serviceCode = beautician.getServiceTypeCode();

            PreferenceHandler.writeString(getAppContext(), "serviceid", serviceId);
            PreferenceHandler.writeBoolean(getAppContext(), "isservice", isService);
            PreferenceHandler.writeString(getAppContext(), "servicerating", serviceCode);
            PreferenceHandler.writeString(getAppContext(), "servicecode", serviceCode);
            PreferenceHandler.writeString(getAppContext(), "servicetype", beautician.getServiceTypeCode());

            // The selection is shown only through the circle background behind the image.
            holder.vImage.setBackgroundResource(R.drawable.bg_circle_solid_primary);
        } else {
            holder.vImage.setBackgroundResource(R.drawable.bg_circle_solid_white);
        }

        try {
            // A case-insensitive "standard" gets the standard placeholder and any other type the
            // premium one. A null type throws and is logged, leaving the image set above.
            if (beautician.getServiceType().equalsIgnoreCase("standard")) {
                Utility.setImage(beautician.getImage(), R.drawable.ic_beautician_standard, holder.vImage, true);

            } else {
                Utility.setImage(beautician.getImage(), R.drawable.ic_beautician_premium, holder.vImage, true);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_beautican, parent, false);
        return new Holder(v);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final AppCompatImageView vImage;
        public final View vRatingContainer;
        public final AppCompatTextView vRating;
        public final AppCompatImageView vRatingStar;
        public final View vBeauticianContainer;
        private final TextView vName;
        private final TextView vPricePerMin;

        public Holder(View itemView) {
            super(itemView);

            vBeauticianContainer = itemView.findViewById(R.id.vBeauticianContainer);
            // Only the container receives clicks, and onClick checks for it.
            vBeauticianContainer.setOnClickListener(this);

            vRatingContainer = itemView.findViewById(R.id.vRatingContainer);
            vRating = itemView.findViewById(R.id.vRating);
            // The rating views start hidden and each bind decides whether to show them.
            vRating.setVisibility(View.GONE);

            vRatingStar = itemView.findViewById(R.id.vRatingStar);
            vRatingStar.setVisibility(View.GONE);

            vImage = itemView.findViewById(R.id.vImage);

            vName = itemView.findViewById(R.id.vName);
            vPricePerMin = itemView.findViewById(R.id.vPricePerMin);

        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            try {

                // During layout changes this can be NO_POSITION (-1). The get then throws and the
                // empty catch drops the tap.
                int pos = getBindingAdapterPosition();
                Objectslot objectslot = callback.getBeauticians().get(pos);

                if (v == vBeauticianContainer) {
                    callback.onClickBeautician(objectslot);
                }

            } catch (Exception ignored) {

            }
        }
    }

    public interface Callback {
        boolean isShowRating();

        List<Objectslot> getBeauticians();

        void onClickBeautician(Objectslot o);
    }
}
