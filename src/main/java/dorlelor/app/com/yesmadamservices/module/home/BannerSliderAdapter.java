/*
 * Feeds a ViewPager with banner images. update copies a list of image URLs into the adapter's own
 * list and signals a data change. The pager then calls instantiateItem to inflate one row_banner
 * page per position and load that URL into its ImageView, and destroyItem to remove pages it
 * drops. Each page's key object is the page view itself, so isViewFromObject only needs an
 * identity check.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class BannerSliderAdapter extends PagerAdapter {

    /**
     * Owned copy of the URLs, so later changes to the caller's list do not reach the pager until
     * update is called again.
     */
    private final List<String> sliders = new ArrayList<>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return sliders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String imageUrl = sliders.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.row_banner, container, false);
        ImageView vImageDisplay = view.findViewById(R.id.image_display);
        Utility.setImage(imageUrl, vImageDisplay);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    public void update(List<String> sliders) {
        // A null list keeps the current banners rather than clearing them.
        if (sliders == null) {
            return;
        }

        this.sliders.clear();
        this.sliders.addAll(sliders);
        notifyDataSetChanged();
    }
}
