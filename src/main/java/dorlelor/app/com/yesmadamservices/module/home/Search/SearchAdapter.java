/*
 * Shows search results as RecyclerView rows, each with a name line and a description whose lines
 * each start with a grey dot image. update and clear change the contents of the one services list
 * in place and redraw every row, and onBindViewHolder reads that list by position. A tap on a
 * row's container is mapped back through the holder's adapter position to the same list and passed
 * to the Callback given at construction.
 */
package dorlelor.app.com.yesmadamservices.module.home.Search;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.misc.VerticalImageSpan;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {

  /**
   * Same list object for the adapter's whole life; update and clear change its contents rather
   * than replacing it.
   */
  public List<SearchApiModel.Service> services = new ArrayList<>();
  private final Callback callback;

  public SearchAdapter(Callback callback) {
    this.callback = callback;
  }

  public void clear() {
    this.services.clear();
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return services.size();
  }

  /**
   * A null list is ignored and keeps the current rows; an empty list empties the adapter.
   */
  public void update(List<SearchApiModel.Service> services) {
    if (services == null) return;
    this.services.clear();
    this.services.addAll(services);
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(@NonNull Holder holder, int position) {
    SearchApiModel.Service item = services.get(position);
    String name = item.getName();
    String desc = item.getShort_desc();

    // An empty or null name hides the view instead of showing text left on a recycled row; the
    // description below follows the same rule.
    if (TextUtils.isEmpty(name)) {
      holder.vName.setVisibility(View.GONE);
    } else {
      holder.vName.setVisibility(View.VISIBLE);
      holder.vName.setText(item.getName());
    }

    if (TextUtils.isEmpty(desc)) {
      holder.vDescription.setVisibility(View.GONE);
    } else {
      // Each line becomes one space that the span turns into the dot, two spaces of gap, then the
      // text and a newline, so the last line also ends in a newline. For "A\nB" the first pass
      // spans [0,1); the builder is then 6 chars long, so the second pass gets start 6 and spans
      // [6,7).
      String[] description = desc.split("\n");
      SpannableStringBuilder builder = new SpannableStringBuilder();

      for (String description1 : description) {
        builder.append(" ");
        int start = builder.length() - 1;
        builder.append("  ");
        builder.append(description1 + "\n");
        builder.setSpan(new VerticalImageSpan(holder.itemView.getContext(), R.drawable.ic_dot_grey),
            start, start + 1, 0);
      }

      holder.vDescription.setVisibility(View.VISIBLE);
      holder.vDescription.setText(builder);
    }
  }

  @NonNull @Override public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new Holder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_search, parent, false));
  }

  public interface Callback {
    void onClickService(SearchApiModel.Service service);
  }

  public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView vName;
    private final TextView vDescription;
    private final View vContainerRow;

    public Holder(View itemView) {
      super(itemView);
      vContainerRow = itemView.findViewById(R.id.container_row);
      vName = (TextView) itemView.findViewById(R.id.name);
      vDescription = (TextView) itemView.findViewById(R.id.description);

      // Only the container gets the listener, which is why onClick compares v against it.
      vContainerRow.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      if (v == vContainerRow) {
        try {
          if (callback == null) return;
          // getBindingAdapterPosition can return NO_POSITION (-1) while the row is being rebound;
          // such a tap is ignored.
          if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
          callback.onClickService(services.get(getBindingAdapterPosition()));
        } catch (ArrayIndexOutOfBoundsException e) {
          //Do nothing
        }
      }
    }
  }
}
