/*
 * Shows stored notifications in a RecyclerView and puts a date header row before each run of
 * same-day entries. update() rebuilds a flattened list of Notification wrappers, each of which is
 * either a header holding only a timestamp or a content row holding a NotificationTable. The
 * wrapper's view type decides whether onCreateViewHolder and onBindViewHolder use a DateHolder or
 * a NotificationHolder. A click on a content row goes to the Callback given to setCallback.
 */
package dorlelor.app.com.yesmadamservices.module.notification;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.utitlity.TimeUtility;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class NotificationsAdapter extends RecyclerView.Adapter {

  /**
   * View type codes returned by Notification.getViewType: a wrapper with no table is a date
   * header, and every other wrapper is a content row.
   */
  private static final int TYPE_DATE = 1;
  private static final int TYPE_CONTENT = 2;

  private final List<NotificationTable> notifications = new ArrayList<>();
  /**
   * Rows actually displayed; adapter positions from RecyclerView index this list, so headers and
   * content rows share one position space.
   */
  private final List<Notification> data = new ArrayList<>();

  private Callback callback;

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public int getItemViewType(int position) {
    return data.get(position).getViewType();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Header rows carry only a formatted date and need no further binding.
    if (getItemViewType(position) == TYPE_DATE) {
      DateHolder dHolder = (DateHolder) holder;
      dHolder.vDate.setText(data.get(position).getDate());
      return;
    }
    NotificationTable notification = data.get(position).getNotification();
    if (notification == null) {
      return;
    }
    long timestamp = notification.getTimeStamp();
    NotificationHolder nHolder = ((NotificationHolder) holder);
    String title = notification.getTitle();
    String message = notification.getMessage();
    String description = notification.getDescription();
    String imageUrl = notification.getImageUrl();
    // A zero timestamp hides the elapsed-time label; otherwise the text comes from
    // Utility.getTimeElapsed, and anything it throws is only logged.
    if (notification.getTimeStamp() == 0) {
      nHolder.vTimeElapsed.setVisibility(View.GONE);
    } else {
      try {
        nHolder.vTimeElapsed.setText(Utility.getTimeElapsed(notification.getTimeStamp()));
        nHolder.vTimeElapsed.setVisibility(View.VISIBLE);
      } catch (Exception e) {
        Log.exception(e);
      }
    }


    // Each optional field sets its visibility in both branches because holders are recycled and
    // would otherwise keep the state of an earlier row.
    if (TextUtils.isEmpty(title)) {
      nHolder.vTitle.setVisibility(View.GONE);
    } else {
      nHolder.vTitle.setVisibility(View.VISIBLE);
      nHolder.vTitle.setText(notification.getTitle());
    }
    if (TextUtils.isEmpty(message)) {
      nHolder.vMessage.setVisibility(View.GONE);
    } else {
      nHolder.vMessage.setVisibility(View.VISIBLE);
    }
    // The message text is set even when it is empty, so a recycled view does not keep text from
    // its previous row.
    nHolder.vMessage.setText(notification.getMessage());


    if (TextUtils.isEmpty(description)) {
      nHolder.vDescription.setVisibility(View.GONE);
    } else {
      nHolder.vDescription.setVisibility(View.VISIBLE);
      nHolder.vDescription.setText(description);
    }
    if (notification.isNewNotification()) {
      nHolder.vStatus.setVisibility(View.VISIBLE);
    } else {
      nHolder.vStatus.setVisibility(View.GONE);
    }
    // The divider between the status and time labels shows only when both are visible; for
    // example, a notification that is not new but has a timestamp shows the time with no divider.
    if (nHolder.vStatus.getVisibility() == View.VISIBLE && nHolder.vTimeElapsed.getVisibility() == View.VISIBLE) {
      nHolder.vDividerTimeElapsed.setVisibility(View.VISIBLE);
    } else {
      nHolder.vDividerTimeElapsed.setVisibility(View.GONE);
    }
    // A null URL, an empty URL and the literal text "null" in any case all hide the image
    // container.
    if (!TextUtils.isEmpty(imageUrl) && !"null".equalsIgnoreCase(imageUrl)) {
      nHolder.vImageContainer.setVisibility(View.VISIBLE);
      Utility.setImage(imageUrl, R.drawable.placeholder, nHolder.vImage);
    } else {
      nHolder.vImageContainer.setVisibility(View.GONE);
    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_DATE) {
      return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notifications_date, parent, false));
    }
    return new NotificationHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_notifications, parent, false));
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }


  /**
   * A null list leaves the current rows untouched, while an empty list clears them and refreshes
   * the view.
   */
  public void update(List<NotificationTable> list) {
    if (list == null) {
      return;
    }
    notifications.clear();
    notifications.addAll(list);
    data.clear();
    if (list.isEmpty()) {
      notifyDataSetChanged();
      return;
    }
    NotificationTable notification = list.get(0);
    // The first entry always gets a header, and lastDate keeps the day of the most recent header.
    data.add(new Notification(notification.getTimeStamp()));
    Date lastDate = new Date(notification.getTimeStamp());
    for (NotificationTable notificationTable : list) {
      // A new header is added whenever the day differs from the last header's day. For days A, A,
      // B the rows become header A, A1, A2, header B, B1.
      if (!TimeUtility.isSameDay(new Date(notificationTable.getTimeStamp()), lastDate)) {
        data.add(new Notification(notificationTable.getTimeStamp()));
        lastDate = new Date(notificationTable.getTimeStamp());
      }
      data.add(new Notification(notificationTable));
    }
    notifyDataSetChanged();
  }

  /**
   * Binds one content row; only taps on the container_notification view are handled.
   */
  public class NotificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final View vImageContainer;
    private final ImageView vImage;
    private final TextView vTitle;
    private final TextView vMessage;
    private final TextView vDescription;
    private final TextView vStatus;
    private final View vDividerTimeElapsed;
    private final TextView vTimeElapsed;

    public NotificationHolder(View itemView) {
      super(itemView);
      vImageContainer = itemView.findViewById(R.id.vImageContainer);
      vImage = itemView.findViewById(R.id.image);
      vTitle = itemView.findViewById(R.id.title);
      vMessage = itemView.findViewById(R.id.message);
      vDescription = itemView.findViewById(R.id.description);
      vStatus = itemView.findViewById(R.id.status);
      vDividerTimeElapsed = itemView.findViewById(R.id.divider_time_elapsed);
      vTimeElapsed = itemView.findViewById(R.id.time_elapsed);
      itemView.findViewById(R.id.container_notification).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      if (v.getId() == R.id.container_notification) {
        try {
          // getBindingAdapterPosition can be NO_POSITION (-1) during layout changes, so such clicks
          // are ignored; only a null callback is caught.
          int position = getBindingAdapterPosition();
          if (position == RecyclerView.NO_POSITION) {
            return;
          }
          NotificationTable notification = data.get(position).getNotification();
          if (notification != null) {
            callback.onClickNotification(notification);
          }
        } catch (NullPointerException e) {
          Log.exception(e);
        }
      }
    }
  }

  /**
   * Each instance is built by one constructor only, so a null mTable marks a date header and a
   * non-null mTable marks a content row.
   */
  private class Notification {

    private long mTimestamp;
    private NotificationTable mTable;

    public Notification(long timestamp) {
      mTimestamp = timestamp;
    }

    public Notification(NotificationTable table) {
      mTable = table;
    }

    /**
     * Prefers the table's timestamp when a table is present and otherwise uses the stored header
     * timestamp.
     */
    public String getDate() {
      long timestamp = mTimestamp;
      if (mTable != null) {
        timestamp = mTable.getTimeStamp();
      }
      // A timestamp of zero or below gives an empty header text.
      if (timestamp <= 0) return "";
      SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy", Locale.getDefault());
      Date date = new Date(timestamp);
      String date_today = sdf.format(date);

      // A timestamp from today formats as "Today " plus the dd-MM-yy date in the default locale,
      // one from yesterday gets "Yesterday ", and any older one is the bare date.
      if (TimeUtility.isToday(timestamp)) {
        date_today = "Today " + sdf.format(new Date(timestamp));
      } else if (TimeUtility.isYesterday(timestamp)) {
        date_today = "Yesterday " + sdf.format((new Date(timestamp)));
      }
      return date_today;
    }

    public NotificationTable getNotification() {
      return mTable;
    }

    public int getViewType() {
      if (mTable == null) return TYPE_DATE;
      return TYPE_CONTENT;
    }
  }

  public class DateHolder extends RecyclerView.ViewHolder {

    private final AppCompatTextView vDate;

    public DateHolder(View itemView) {
      super(itemView);
      vDate = itemView.findViewById(R.id.vDate);
    }
  }

  public interface Callback {
    void onClickNotification(NotificationTable table);
  }
}
