/*
 * RecyclerView adapter that shows one row for each string the callback returns, each row a bullet
 * image beside a text. Styling is set through chainable setters, where zero keeps the layout's own
 * value. The list is fetched from the callback on every count and every bind, so the callback must
 * always return the current list.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class BulletsAdapter extends RecyclerView.Adapter<BulletsAdapter.Holder> {
    private final Callback mCallback;
    /**
     * Read only when a Holder is built, so hideBullets must be called before rows are created;
     * later changes reach only rows created after them.
     */
    private boolean mHideBullet;
    /**
     * Bullet width and height in pixels, applied through the bullet's layout params.
     */
    private int mBulletSize;
    /**
     * A color resource id, not a color value, because it is resolved through Resources.getColor.
     */
    private int mColor;
    private int mTextSize;

    public BulletsAdapter(Callback callback) {
        this.mCallback = callback;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bullet_point, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Resources resources = holder.itemView.getContext().getResources();
        String item = mCallback.getBullets().get(position);
        holder.vText.setText(item);
        if (mColor != 0) {
            holder.vText.setTextColor(resources.getColor(mColor));
            holder.vBullet.setColorFilter(resources.getColor(mColor), PorterDuff.Mode.SRC_IN);
        }
        // Width and height get the same value, so the bullet is square, for example 24 gives a 24
        // by 24 pixel bullet; requestLayout makes the new size take effect.
        if (mBulletSize != 0) {
            ViewGroup.LayoutParams param = holder.vBullet.getLayoutParams();
            param.width = mBulletSize;
            param.height = mBulletSize;
            holder.vBullet.requestLayout();
        }
        // TextView.setTextSize with a single number reads it as scaled pixels (sp).
        if (mTextSize != 0)
            holder.vText.setTextSize(mTextSize);
    }

    @Override
    public int getItemCount() {
        return mCallback.getBullets().size();
    }

    public BulletsAdapter hideBullets(boolean b) {
        this.mHideBullet = b;
        return this;
    }

    public BulletsAdapter setBulletSize(int bulletSize) {
        this.mBulletSize = bulletSize;
        return this;
    }

    public BulletsAdapter setColor(int color) {
        this.mColor = color;
        return this;
    }

    public BulletsAdapter setTextSize(int textSize) {
        this.mTextSize = textSize;
        return this;
    }

    public interface Callback {
        List<String> getBullets();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final AppCompatImageView vBullet;
        private final AppCompatTextView vText;

        public Holder(View itemView) {
            super(itemView);
            vBullet = (AppCompatImageView) itemView.findViewById(R.id.vBullet);
            vText = (AppCompatTextView) itemView.findViewById(R.id.vText);
            if (mHideBullet)
                vBullet.setVisibility(View.GONE);
            else
                vBullet.setVisibility(View.VISIBLE);
        }
    }
}
