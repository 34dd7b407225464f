/*
 * Shows customer reviews in a RecyclerView and tracks a single selected position that is drawn as
 * a taller, raised card. update replaces the whole list and selects the first entry. setSelectedAt
 * moves the selection, sets the selected flag on both the old and new review objects, and
 * refreshes the affected rows. onBindViewHolder fills each row's texts and rating, then applies
 * the selected or unselected card styling according to selectedPosition.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.home.review.Review;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ReviewHolder>{

    private final List<Review.ObjectBean> reviews;
    /**
     * Starts at 0 and is reset to 0 by update. Binding styles a row as selected only when its
     * position equals this value, not from the review's own selected flag.
     */
    private int selectedPosition;

    public ReviewsAdapter(){
        reviews = new ArrayList<>();
    }

    private int dpToPx(int dp) {
        return (int) Utility.dpToPx(dp);
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    public void setSelectedAt(int position){
        // Ignores a repeat of the current position and any negative position.
        if(selectedPosition != position && position >= 0){
            try{
                // The previous item is cleared and refreshed first. An out-of-range new position
                // then makes get throw after that step, and the exception is only logged.
                reviews.get(selectedPosition).setSelected(false);
                notifyItemChanged(selectedPosition);

                selectedPosition = position;
                reviews.get(selectedPosition).setSelected(true);
                notifyItemChanged(selectedPosition);
                // The neighbours on either side are refreshed along with the new selection.
                notifyItemChanged(selectedPosition - 1);
                notifyItemChanged(selectedPosition + 1);
            }
            catch(IndexOutOfBoundsException exc){
                Log.exception(exc);
            }
        }
    }


    public void update(List<Review.ObjectBean> list){
        // An empty list is ignored, so the old reviews and selection stay on screen. The method
        // reads isEmpty, so a null list throws.
        if(list.isEmpty()) return;
        reviews.clear();
        reviews.addAll(list);
        // The first entry is marked selected and selectedPosition is reset to match it.
        selectedPosition = 0;
        reviews.get(0).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        Review.ObjectBean review = reviews.get(position);

        try {
            // Each text is set in its own try, so a failure in one field does not stop the others.
            // A failed review or customer name hides its view, while a failed beautician name
            // leaves its view visible.
            holder.vReview.setVisibility(View.VISIBLE);
            holder.vReview.setText(review.getReview());
        }
        catch (Exception exc){
            Log.exception(exc);
            holder.vReview.setVisibility(View.GONE);
        }

        try {
            holder.vCustomerName.setVisibility(View.VISIBLE);
            holder.vCustomerName.setText(review.getName());
        }
        catch (Exception exc){
            Log.exception(exc);
            holder.vCustomerName.setVisibility(View.GONE);
        }

        try {
            holder.vBeauticianName.setVisibility(View.VISIBLE);
            holder.vBeauticianName.setText(review.getBeauticianName());
        }
        catch (Exception exc){
            Log.exception(exc);
        }

        holder.vRating.setRating(review.getRating());

        // Both branches start the review animation, so every bind, including a rebind while
        // scrolling, replays it.
        if (position == selectedPosition) {
            setSelected(review, holder);
        } else {
            setUnselected(review, holder);
        }

    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ReviewHolder(inflater.inflate(R.layout.row_review, parent, false));
    }

    private void setSelected(Review.ObjectBean review, ReviewHolder holder) {
        Animation anim = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.review);
        holder.vCard.startAnimation(anim);

        // The card's existing layout params are changed in place, which is why requestLayout below
        // is needed for the new size to take effect.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.vCard.getLayoutParams();
        // Selected card: 520dp tall with 6dp margins on every side, taking 520 + 6 + 6 = 532dp
        // vertically. An unselected card takes 460 + 30 + 30 = 520dp, so the selected one stands
        // 12dp taller and, with smaller margins, looks larger.
        params.height = dpToPx(520);
        params.setMargins(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));

        holder.vCard.requestLayout();
        holder.vCard.setCardElevation(dpToPx(3));
    }

    private void setUnselected(Review.ObjectBean review, ReviewHolder holder) {
        Animation anim = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.review);
        holder.vCard.startAnimation(anim);

        // Elevation is dropped to 0 so that only the selected card, at 3dp, looks raised.
        holder.vCard.setCardElevation(0);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.vCard.getLayoutParams();
        params.height = dpToPx(460);
        params.setMargins(dpToPx(6), dpToPx(30), dpToPx(6), dpToPx(30));

        holder.vCard.requestLayout();
    }

    public class ReviewHolder extends RecyclerView.ViewHolder {

        private final TextView vReview;
        private final TextView vCustomerName;
        private final TextView vBeauticianName;
        private final RatingBar vRating;
        private final CardView vCard;

        public ReviewHolder(View itemView) {
            super(itemView);
            vReview = itemView.findViewById(R.id.review);
            vCustomerName = itemView.findViewById(R.id.customer_name);
            vBeauticianName = itemView.findViewById(R.id.name);
            vRating = itemView.findViewById(R.id.rating);
            vCard = itemView.findViewById(R.id.container_review_card);
        }
    }
}
