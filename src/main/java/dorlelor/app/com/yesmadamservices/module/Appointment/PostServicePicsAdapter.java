/*
 * Displays the post-service photos of an appointment in a RecyclerView. The photo list is not
 * stored here but fetched from the Callback on every count and bind, so the Callback must keep
 * returning the same list between notifications. Each row loads one picture's http path into its
 * image view through Utility.setImage.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class PostServicePicsAdapter
        extends RecyclerView.Adapter<PostServicePicsAdapter.Holder> {

    private final Callback mCallback;

    public PostServicePicsAdapter(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getItemCount() {
        // Asks the callback every time, so a null list from the callback would fail right here.
        return mCallback.getPostServicePics().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Any exception from looking up the picture or loading the image is caught and ignored,
        // which leaves that row's image view unchanged.
        try {
            Utility.setImage(mCallback.getPostServicePics().get(position).getHttppath(), holder.vImage);
        } catch (Exception e) {
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_appointment_post_pic, parent, false));
    }

    public interface Callback {
        List<Objectlist.ExtraDetails.PostPic> getPostServicePics();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final AppCompatImageView vImage;

        public Holder(View itemView) {
            super(itemView);
            vImage = (AppCompatImageView) itemView.findViewById(R.id.vImage);
        }
    }
}
