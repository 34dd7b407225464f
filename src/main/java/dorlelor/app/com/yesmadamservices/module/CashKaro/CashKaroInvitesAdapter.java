/*
 * Shows the invite list as two kinds of row: a gift card to scratch for orders with no cashback
 * yet, and a cashback row with a countdown, refer code and payment mobile number. All data comes
 * through Callback.getShareCodes, which is read on each count, type, bind and click, and clicks
 * are sent back through the same Callback. Each cashback row owns a Timer that ticks every second
 * while the row is scheduled. Each tick starts a worker thread that computes the remaining time
 * and posts the view update through the row's Handler. Positions of rows showing the number input
 * are tracked so removeFocus can rebind them.
 */
package dorlelor.app.com.yesmadamservices.module.CashKaro;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.misc.CircleProgressBar;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class CashKaroInvitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType. Any other value, including the fallback type 0,
     * inflates the gift layout.
     */
    private static final int VIEW_TYPE_GIFT = 1;
    private static final int VIEW_TYPE_TIMER = 2;
    private final Callback mCallback;
    /**
     * Adapter positions of rows switched to number-input mode, added by enableMobileInput and
     * emptied by removeFocus. They are positions at the time of the switch, not item ids.
     */
    private final ArrayList<Integer> mobileInputs;

    public CashKaroInvitesAdapter(Callback callback) {
        this.mCallback = callback;
        this.mobileInputs = new ArrayList<>();
    }

    public int getItemCount() {
        return mCallback.getShareCodes().size();
    }

    /**
     * A null item, or a cashback amount that is empty or the text "null", gives a gift row. For
     * example, "" gives a gift row and "50" gives a timer row. Any exception, such as a position
     * past the list end, falls back to the default type.
     */
    public int getItemViewType(int pos) {
        try {
            CashKaroReferCodesApi.ObjectBean item = mCallback.getShareCodes().get(pos);
            if (item == null) {
                return VIEW_TYPE_GIFT;
            }
            String cashbackAmount = item.getCashback_amount();
            if (TextUtils.isEmpty(cashbackAmount) || "null".equalsIgnoreCase(cashbackAmount)) {
                return VIEW_TYPE_GIFT;
            }
            return VIEW_TYPE_TIMER;
        } catch (Exception ignore) {
            return super.getItemViewType(pos);
        }
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        // The type is worked out again from the item here, which matches the holder class that
        // onCreateViewHolder made for the same type.
        final CashKaroReferCodesApi.ObjectBean item = mCallback.getShareCodes().get(pos);
        Resources res = holder.itemView.getContext().getResources();
        switch (getItemViewType(pos)) {
            case VIEW_TYPE_GIFT:
                HolderGift gift = (HolderGift) holder;
                gift.vOrderId.setText("OrderId is " + item.getOid());
                break;
            case VIEW_TYPE_TIMER:
                TimerHolder timer = (TimerHolder) holder;
                timer.vOrderId.setText("OrderId is " + item.getOid());
                timer.vPaytmAmount.setText(res.getString(R.string.rs_symbol) + item.getCashback_amount());
                timer.vReferCode.setText(String.valueOf(item.getCode()));
                String paytmNumber = item.getPaytm_number();
                // An empty stored number shows the editable input; otherwise the saved number is
                // shown as read-only text.
                boolean enableMobileInput = TextUtils.isEmpty(paytmNumber);
                timer.enableMobileInput(enableMobileInput, paytmNumber);
                // The timer task runs on another thread and reads this field on every tick, so
                // updating it here retargets a countdown that is already running.
                timer.boundItem = item;
                // Each holder schedules its timer once while its row is on screen (its detach
                // cancels it). Rebinding the holder to another item does not reschedule; the task
                // reads the item currently bound to the holder.
                if (!timer.isTimerScheduled) {
                    timer.isTimerScheduled = true;
                    // The first tick comes after one second, then one every second. The task is
                    // kept so a detach can cancel it while the holder's Timer is reused.
                    timer.timer.scheduleAtFixedRate(timer.task = new TimerTask() {
                        public void run() {
                            timer.startTimer(timer.boundItem);
                        }
                    }, 1000, 1000);
                }
                break;
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_TIMER:
                return new TimerHolder(inflater.inflate(R.layout.row_cash_karo_invite_timer, parent, false));
            default:
                return new HolderGift(inflater.inflate(R.layout.row_cash_karo_invite_gift, parent, false));
        }
    }

    /**
     * Rebinds every tracked input row and then forgets them. A rebound row that is still in input
     * mode returns early in enableMobileInput, so it is not tracked again.
     */
    public void removeFocus() {
        for (Integer position : mobileInputs) {
            notifyItemChanged(position);
        }
        if (this.mobileInputs != null && !this.mobileInputs.isEmpty()) {
            mobileInputs.clear();
        }
    }

    /**
     * Implemented by the hosting fragment. getShareCodes must return the live list that the
     * adapter indexes by position.
     */
    public interface Callback {
        List<CashKaroReferCodesApi.ObjectBean> getShareCodes();

        void onClickGiftCard(String orderId);

        void onClickShareViaWhatsApp(String referCode);

        void onSavePaytmNumber(String paytmNumber, String orderId);
    }

    public class HolderGift extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final View vGift;
        private final TextView vOrderId;

        public HolderGift(View itemView) {
            super(itemView);
            vGift = itemView.findViewById(R.id.cash_karo_scratch_gift);
            vOrderId = itemView.findViewById(R.id.orderId);
            vGift.setOnClickListener(this);
        }

        /**
         * Sends the order id of the item at this holder's current adapter position, so the value
         * follows any reordering since the bind.
         */
        public void onClick(View view) {
            Utility.disableDoubleClick(view);
            if (view == vGift) {
                mCallback.onClickGiftCard(String.valueOf(mCallback.getShareCodes().get(this.getBindingAdapterPosition()).getOid()));
            }
        }
    }

    public class TimerHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final CircleProgressBar vProgressDays;
        private final CircleProgressBar vProgressHours;
        private final CircleProgressBar vProgressMinutes;
        private final CircleProgressBar vProgressSeconds;
        private final EditText vMobileInput;

        private final TextView vOrderId;

        private final TextView vPaytmAmount;

        private final TextView vReferCode;

        private final TextView vDays;

        private final TextView vHours;

        private final TextView vMinutes;

        private final TextView vSeconds;

        private final View vShareViaWhatsApp;
        private final TextView vMobileInstructions;
        private final TextView vMobile;
        private final View vSavePaytmNumber;

        /**
         * True from the bind that schedules the task until the row detaches. It keeps a second
         * task from being scheduled on the same Timer.
         */
        public boolean isTimerScheduled;
        /**
         * Written on the UI thread during bind and read by the timer thread; volatile makes each
         * tick see the latest item.
         */
        private volatile CashKaroReferCodesApi.ObjectBean boundItem;
        /**
         * One background Timer per holder, reused across schedules; only its tasks are ever
         * cancelled.
         */
        private final Timer timer;
        private TimerTask task;
        /**
         * Created with the looper of the thread that builds the holder, which is the UI thread
         * during onCreateViewHolder, so posts from worker threads update views there.
         */
        private final Handler handler;

        public TimerHolder(View itemView) {
            super(itemView);
            vOrderId = itemView.findViewById(R.id.orderId);
            vPaytmAmount = itemView.findViewById(R.id.paytmAmount);
            vReferCode = itemView.findViewById(R.id.referCode);
            vDays = itemView.findViewById(R.id.days);
            vHours = itemView.findViewById(R.id.hours);
            vMinutes = itemView.findViewById(R.id.minutes);
            vSeconds = itemView.findViewById(R.id.seconds);
            vProgressDays = itemView.findViewById(R.id.progress_days);
            vProgressHours = itemView.findViewById(R.id.progress_hours);
            vProgressMinutes = itemView.findViewById(R.id.progress_minutes);
            vProgressSeconds = itemView.findViewById(R.id.progress_seconds);
            vShareViaWhatsApp = itemView.findViewById(R.id.shareViaWhatsApp);
            vMobileInstructions = itemView.findViewById(R.id.paytm_number_instruction);
            vMobile = itemView.findViewById(R.id.paytm_number);
            vMobileInput = itemView.findViewById(R.id.paytm_number_input);
            vSavePaytmNumber = itemView.findViewById(R.id.save_paytm_number);
            vShareViaWhatsApp.setOnClickListener(this);
            vSavePaytmNumber.setOnClickListener(this);
            vMobile.setOnClickListener(this);
            vMobileInput.setVisibility(View.GONE);
            vMobile.setVisibility(View.GONE);
            timer = new Timer();
            handler = new Handler();
            // The countdown stops when the row leaves the window (recycled, or the screen
            // closed) and starts again when the row comes back without a new bind.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // Rebinding itself is what schedules the timer again. This is skipped while
                    // the holder has no adapter position.
                    if (!isTimerScheduled && getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                        onBindViewHolder(TimerHolder.this, getBindingAdapterPosition());
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    // Only the task is cancelled. Clearing the flag lets the next attach or bind
                    // schedule a new task.
                    if (task != null) task.cancel();
                    isTimerScheduled = false;
                }
            });
        }

        /**
         * Switches the row between the editable number field with its save button and the
         * read-only saved number. Each branch returns early if the row is already in that mode, so
         * repeated binds don't add the position twice. The read-only branch still refreshes the
         * shown number before that check.
         */
        private void enableMobileInput(boolean enableInputDisableMobile, String paytmNumberText) {
            if (enableInputDisableMobile) {
                if (vMobileInput.getVisibility() == View.VISIBLE) {
                    return;
                }
                vMobile.setVisibility(View.GONE);
                vMobileInput.setVisibility(View.VISIBLE);
                vSavePaytmNumber.setVisibility(View.VISIBLE);
                vMobileInstructions.setText("Please Enter Your Registered Paytm No.");
                // Recorded so removeFocus can rebind this row later.
                mobileInputs.add(this.getBindingAdapterPosition());
            } else {
                vMobile.setText(paytmNumberText);
                if (vMobile.getVisibility() == View.VISIBLE) {
                    return;
                }
                vMobile.setVisibility(View.VISIBLE);
                vMobileInput.setVisibility(View.GONE);
                vSavePaytmNumber.setVisibility(View.GONE);
                vMobileInstructions.setText("Your Registered Paytm No.");
                vMobile.setText(paytmNumberText);
                try {
                    // Boxed so that List.remove matches by value; remove(int) would treat the
                    // position as an index.
                    mobileInputs.remove(Integer.valueOf(this.getBindingAdapterPosition()));
                } catch (IndexOutOfBoundsException ignore) {
                }
            }
        }

        /**
         * Computes the time left on a new thread each tick and posts the result to the handler.
         * Expiry is timestamp plus maxvalidity minutes, and a timestamp of 0 leaves the views
         * untouched. Example: with 93,784,000 ms left, diffSeconds is 93784, diffMinutes 1563,
         * diffHours 26 and diffDays 1, which gives 1 day, 2 h, 3 min and 4 s.
         */
        private void startTimer(CashKaroReferCodesApi.ObjectBean paytmDetails) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int duration = paytmDetails.getMaxvalidity();
                    long timestampMillis = paytmDetails.getTimestamp();
                    long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                    if (timestampMillis != 0) {
                        try {
                            long longDuration = TimeUnit.MINUTES.toMillis(duration);
                            Date curDate = new Date(currentTimeMillis);
                            Date oldDate = new Date(timestampMillis + longDuration);
                            // Once expiry has passed, every counter and the day bar's maximum are
                            // set to 0.
                            if (curDate.after(oldDate)) {
                                handler.post(new Runnable() {
                                    public void run() {
                                        vProgressDays.setMax(0);
                                        vProgressDays.setProgress(0);

                                        vProgressHours.setProgress(0);
                                        vProgressMinutes.setProgress(0);
                                        vProgressSeconds.setProgress(0);

                                        vDays.setText("0");
                                        vHours.setText("0");
                                        vMinutes.setText("0");
                                        vSeconds.setText("0");
                                    }
                                });
                                return;
                            }
                            long diff = oldDate.getTime() - curDate.getTime();
                            long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                            // equivalent minutes
                            long diffMinutes = TimeUnit.SECONDS.toMinutes(diffSeconds);
                            // equivalent hours
                            long diffHours = TimeUnit.MINUTES.toHours(diffMinutes);
                            // equivalent days
                            long diffDays = TimeUnit.HOURS.toDays(diffHours);

                            // remainders left after the next larger unit
                            long seconds = diffSeconds - TimeUnit.MINUTES.toSeconds(diffMinutes);
                            long minutes = diffMinutes - TimeUnit.HOURS.toMinutes(diffHours);
                            long hours = diffHours - TimeUnit.DAYS.toHours(diffDays);

                            handler.post(() -> updateTimerViews(TimerHolder.this,
                                    longDuration, diffDays, hours, minutes, seconds));
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                    }
                }
            }).start();
        }

        private long getDemoTimeStamp() {
            return 1583163809000L;
        }

        /**
         * Looks up the item by the current adapter position. Tapping the saved number opens the
         * input again so it can be changed. Save passes the typed text, which isn't validated
         * here, to the callback together with the order id.
         */
        public void onClick(View view) {
            Utility.disableDoubleClick(view);
            CashKaroReferCodesApi.ObjectBean paytmDetails = mCallback.getShareCodes().get(this.getBindingAdapterPosition());
            if (view == vSavePaytmNumber) {
                if (mCallback != null) {
                    mCallback.onSavePaytmNumber(vMobileInput.getText().toString(), paytmDetails.getOid());
                }
            } else if (view == vMobile) {
                enableMobileInput(true, paytmDetails.getPaytm_number());
            } else if (view == vShareViaWhatsApp) {
                if (mCallback != null) {
                    mCallback.onClickShareViaWhatsApp(mCallback.getShareCodes().get(this.getBindingAdapterPosition()).getCode());
                }
            }
        }

        /**
         * Must run on the UI thread, which is why startTimer posts it through the handler. The day
         * bar's maximum is the total validity in whole days, truncated: 2880 minutes gives 2, and
         * 720 gives 0.
         */
        public static void updateTimerViews(TimerHolder holder, long mills, long days, long hours, long minutes, long seconds) {
            holder.vProgressDays.setMax((int) TimeUnit.MILLISECONDS.toDays(mills));
            holder.vProgressDays.setProgress(days);

            holder.vProgressHours.setProgress(hours);
            holder.vProgressMinutes.setProgress(minutes);
            holder.vProgressSeconds.setProgress(seconds);

            holder.vDays.setText(String.valueOf(days));
            holder.vHours.setText(String.valueOf(hours));
            holder.vMinutes.setText(String.valueOf(minutes));
            holder.vSeconds.setText(String.valueOf(seconds));
        }
    }
}
