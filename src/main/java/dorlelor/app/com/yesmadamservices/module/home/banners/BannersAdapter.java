/*
 * Banner list adapter built on EndlessAdapter: it holds the banners, hands them out through
 * getItems, and in onBind loads each banner's image URL into the row's ImageView. A tap maps the
 * holder's adapter position through getActualPosition to an index in that list and passes the
 * Banner to the Callback.
 */
package dorlelor.app.com.yesmadamservices.module.home.banners;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.misc.EndlessAdapter;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class BannersAdapter extends EndlessAdapter {

  private final List<Banner> banners = new ArrayList<>();
  private final Callback callback;

  public BannersAdapter(Callback callback) {
    this.callback = callback;
  }

  /**
   * A null or empty URL skips loading and leaves the view as it is.
   */
  private void setImage(String dataUrl, ImageView vImage) {
    if (!TextUtils.isEmpty(dataUrl)) {
      Utility.setImage(dataUrl, R.drawable.placeholder, vImage);
    }
  }

  public List<Banner> getBanners() {
    return banners;
  }

  @Override public List getItems() {
    return banners;
  }

  @Override protected void onBind(RecyclerView.ViewHolder holder, Object item) {
    // A non-Banner item or another holder type is logged, and the row is left unbound.
    try {
      Banner banner = (Banner) item;
      Holder endlessHolder = (Holder) holder;
      setImage(banner.getImageUrl(), endlessHolder.vImage);
    } catch (ClassCastException e) {
      Log.exception(e);
    }
  }

  /**
   * Replaces the contents under this adapter's lock; data must not be null, since addAll would
   * throw on it.
   */
  public synchronized void update(List<Banner> data) {
    banners.clear();
    banners.addAll(data);
    notifyDataSetChanged();
  }

  @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner, parent, false));
  }

  public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final ImageView vImage;

    public Holder(View itemView) {
      super(itemView);
      vImage = (ImageView) itemView.findViewById(R.id.image_display);
      vImage.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      Utility.disableDoubleClick(v);
      if (v == vImage) {
        try {
          // An out-of-range index is logged and the tap is dropped without reaching the callback.
          Banner banner = banners.get(getActualPosition(getBindingAdapterPosition()));
          if (callback != null) {
            callback.onClickBanner(banner);
          }
        } catch (ArrayIndexOutOfBoundsException e) {
          Log.exception(e);
        } catch (IndexOutOfBoundsException ex) {
          Log.exception(ex);
        }
      }
    }
  }

  public interface Callback {
    void onClickBanner(Banner banner);
  }
}
