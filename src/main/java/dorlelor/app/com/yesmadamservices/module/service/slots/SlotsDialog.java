/*
 * Presents a bottom-sheet picker for an appointment date and time slot, used either to book a new
 * appointment or to reschedule an existing order. show() posts a calendar request. The date reply
 * fills the shared dates list and auto-selects the first date, which posts a slot request. The
 * slot reply flattens the slot groups into one list and auto-selects the first time. The chosen
 * slot's sid and hour are kept in preferences and read back when rescheduling. Every network reply
 * comes back through onApiResult, routed by endpoint string; reschedule mode needs reschedule()
 * called before show(), because fetchDates checks the order id when it runs.
 */
package dorlelor.app.com.yesmadamservices.module.service.slots;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.Appointment.AppointmentDate;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Acts as its own API callback, its own listener for both adapters and its own click listener, so
 * all state changes for one dialog instance pass through these overrides.
 */
public class SlotsDialog extends BottomSheetDialog implements Api.Callback, DatesAdapter.Callback,
        SlotsAdapter.Callback, View.OnClickListener {

    /**
     * Null when the dialog is built with the reschedule constructor, so every use below is guarded
     * except in booking-only paths.
     */
    private SlotsDialog.Callback callback;

    private TextView vTimeStatus;
    private TextView vMonthYear;
    private RecyclerView vDates;
    private RecyclerView vSlots;
    private View vDone;
    private View vNoSlot;
    private View vClose;
    private View vCancelAppointment;
    /**
     * Lazily created and handed to DatesAdapter through getDates; later refills reuse the same
     * instance, so the adapter's reference stays valid.
     */
    private List<AppointmentDate> dates;
    /**
     * Flat list of every slot time across all slot groups, shared with SlotsAdapter through
     * getSlots and refilled in place by setSlots.
     */
    private List<SlotTimingApi.Slot.SlotTime> timings;
    private DatesAdapter datesAdapter;
    private SlotsAdapter slotsAdapter;
    private AppointmentDate selectedDate;
    private SlotTimingApi.Slot.SlotTime selectedTime;
    private Dialog loader;
    /**
     * A non-null value switches every request, the Done button and the reply handling to
     * reschedule mode.
     */
    private String mOrderId;
    private RescheduleCallback rescheduleCallback;
    private int mRescheduleCode;
    /**
     * Kept so onApiResult can match the calendar reply, whose endpoint string includes this query
     * part.
     */
    private String mUrlParamsForReschedule;

    public SlotsDialog(Context context, SlotsDialog.Callback callback) {
        super(context, R.style.dialog);
        init(callback);
    }

    /**
     * Leaves callback null, so the show and dismiss hooks and the booking path of fetchDates do
     * nothing for this dialog; it must be followed by reschedule() before show().
     */
    public SlotsDialog(Context context, RescheduleCallback rescheduleCallback) {
        super(context, R.style.dialog);
        this.rescheduleCallback = rescheduleCallback;
        init(null);
    }

    /**
     * Returns this for chaining, for example new SlotsDialog(ctx,
     * rescheduleCallback).reschedule(orderId, code, true).show(). The code is sent with the
     * calendar request.
     */
    public SlotsDialog reschedule(String orderId, int rescheduleCode, boolean showCancelAppointment) {
        mOrderId = orderId;
        mRescheduleCode = rescheduleCode;

        if (showCancelAppointment) {
            vCancelAppointment.setVisibility(View.VISIBLE);
        } else {
            vCancelAppointment.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Sets the content view before any findViewById, then hides every result view so nothing shows
     * until the first reply arrives.
     */
    private void init(Callback callback) {
        getWindow().setGravity(Gravity.CENTER);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailog_slots);
        setCanceledOnTouchOutside(false);
        this.callback = callback;
        vDone = findViewById(R.id.vDone);
        vDone.setVisibility(View.GONE);
        vDone.setOnClickListener(this);
        vClose = findViewById(R.id.vClose);
        vClose.setOnClickListener(this);
        vNoSlot = findViewById(R.id.no_slot);
        vNoSlot.setVisibility(View.GONE);
        vMonthYear = findViewById(R.id.vMonthYear);
        vMonthYear.setVisibility(View.GONE);
        vTimeStatus = findViewById(R.id.vTimeSlots);
        vTimeStatus.setVisibility(View.GONE);
        vCancelAppointment = findViewById(R.id.vCancelAppointment);
        vCancelAppointment.setVisibility(View.GONE);
        vCancelAppointment.setOnClickListener(this);
        vDates = findViewById(R.id.vDates);
        vDates.setVisibility(View.GONE);
        datesAdapter = new DatesAdapter(this);
        vSlots = findViewById(R.id.vSlots);
        slotsAdapter = new SlotsAdapter(this);
        vDates.setAdapter(datesAdapter);
        vSlots.setAdapter(slotsAdapter);
        try {
            // design_bottom_sheet is the container that BottomSheetDialog supplies; expanding it
            // with a peek height of zero opens the sheet fully rather than half-way. If the view
            // or behaviour is missing, the exception is swallowed and the sheet keeps its default
            // state.
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setPeekHeight(0);
        } catch (Exception e) {

        }
    }

    /**
     * The host is told after the sheet closes, including when Done closes it in booking mode just
     * before onSelectSlot.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (callback != null)
            callback.onDismissSlots();
    }

    /**
     * Starts each opening with the loader up and slots hidden. The loader is taken down by
     * slotsFound once a date or slot reply has been handled.
     */
    @Override
    public void show() {
        super.show();
        if (callback != null)
            callback.onShowSlots();
        vTimeStatus.setVisibility(View.VISIBLE);
        vTimeStatus.setText("");
        showLoader(true);
        vSlots.setVisibility(View.GONE);
        fetchDates();
    }

    /**
     * Ends a loading cycle: true shows the slot list and Done, false shows the no-slot view and
     * hides Done. In both cases it hides the call-or-WhatsApp container and the loader.
     */
    private void slotsFound(boolean value) {
        findViewById(R.id.container_call_or_whatsapp).setVisibility(View.GONE);
        if (value) {
            vTimeStatus.setVisibility(View.VISIBLE);
            vSlots.setVisibility(View.VISIBLE);
            vNoSlot.setVisibility(View.GONE);
            vDone.setVisibility(View.VISIBLE);
        } else {
            vTimeStatus.setVisibility(View.GONE);
            vSlots.setVisibility(View.GONE);
            vNoSlot.setVisibility(View.VISIBLE);
            vDone.setVisibility(View.GONE);
        }
        showLoader(false);
    }

    /**
     * Reuses a single loader dialog for the life of this sheet. Exceptions, for example from
     * showing on a window that is gone, are logged rather than thrown.
     */
    public void showLoader(boolean value) {
        if (getContext() == null) return;
        try {
            if (value) {
                if (loader == null)
                    loader = Dialogs.getLoader(getContext());
                if (!loader.isShowing())
                    loader.show();
            } else {
                if (loader != null && loader.isShowing())
                    loader.dismiss();
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * In reschedule mode only the order id and code travel, in the query string; for order "A1"
     * and code 2 the path becomes v1/calendar/for-reschedule-order?oid=A1&code=2. In booking mode
     * a callback is required to supply the hub and category.
     */
    private void fetchDates() {
        if (mOrderId != null) {
            mUrlParamsForReschedule = "?oid=" + mOrderId + "&code=" + mRescheduleCode;
            callApiByPost("v1/calendar/for-reschedule-order" + mUrlParamsForReschedule, ApiHelper.getBasicParams(getContext()), null);
            return;
        }

        if (this.callback == null) {
            Dialogs.showToast(getContext(), "Callback required");
            return;
        }

        // Turned off at the start of onApiResult, whichever reply comes back.
        callback.onLoader(true);

        // Service id and type come from preferences; in reschedule mode the calendar reply
        // overwrites them before any slot request reads them.
        final String serviceId = PreferenceHandler.readString(getContext(), "serviceid", "");
        final boolean isService = PreferenceHandler.readBoolean(getContext(), "isservice", false);

        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        // The hub id is sent under both key spellings.
        params.put("hubId", callback.getHubId());
        params.put("hubid", callback.getHubId());
        params.put("categoryId", callback.getCategoryId());
        params.put("userid", User.getInstance().getId());
        params.put("isServiceType", isService);
        params.put("id", serviceId);

        callApiByPost("v1/calendar", params, null);

    }

    /**
     * Takes the date string from AppointmentDate.getDate. Reschedule mode sends the date and order
     * id each under two keys. Booking mode adds one entry per cart service, with its quantity as a
     * string, under serviceWithCountRequests. Exceptions, such as JSONException from building the
     * array, are only logged.
     */
    public void fetchSlots(String date) {

        try {
            final String hubId = this.callback == null ? null : this.callback.getHubId();
            final String addressId = this.callback == null ? null : this.callback.getAddressId();
            final String categoryId = this.callback == null ? null : this.callback.getCategoryId();
            final String serviceId = PreferenceHandler.readString(getContext(), "serviceid", "");
            final boolean isService = PreferenceHandler.readBoolean(getContext(), "isservice", false);

            // Hub, address and category keys are sent as empty strings here; the user id goes
            // under both "userId" and "userid".
            HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
            params.put("categoryId", "");
            params.put("hubIdOnAddressChange", "");
            params.put("hubId", "");
            params.put("hubid", "");
            params.put("userId", User.getInstance().getId());
            params.put("addressId", "");
            params.put("isServiceType", isService);
            params.put("id", serviceId);
            params.put("categoryId", "");
            params.put("userid", User.getInstance().getId());

            if (mOrderId != null) {
                params.put("booking_date", date);
                params.put("order_id", mOrderId);
                params.put("date", date);
                params.put("oid", mOrderId);
                callApiByPost("/v1/slots/for-reschedule-order", params, null);
            } else {
                params.put("date", date);

                JSONArray serviceWithCountRequests = new JSONArray();
                for (Service service : Cart.getServices("").values()) {
                    JSONObject request = new JSONObject();
                    request.put("count", String.valueOf(service.getQuantity()));
                    request.put("serviceid", service.getId());
                    serviceWithCountRequests.put(request);
                }
                params.put("serviceWithCountRequests", serviceWithCountRequests);
                callApiByPost("/v1/slots", params, null);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Never returns null, so DatesAdapter can read it before any reply has arrived.
     */
    @Override
    public List<AppointmentDate> getDates() {
        if (dates == null)
            dates = new ArrayList<>();
        return dates;
    }

    /**
     * Never returns null; setSlots clears and refills this same list so SlotsAdapter keeps seeing
     * current data.
     */
    @Override
    public List<SlotTimingApi.Slot.SlotTime> getSlots() {
        if (timings == null)
            timings = new ArrayList<>();
        return timings;
    }

    /**
     * Called by DatesAdapter on a tap and by the calendar reply for the first date. A non-null
     * date hides Done and the old slots and starts the loader until the new slot reply arrives.
     */
    @Override
    public void onClickDate(AppointmentDate selectedDate) {
        this.selectedDate = selectedDate;
        if (selectedDate == null) {
            vTimeStatus.setVisibility(View.INVISIBLE);
            vNoSlot.setVisibility(View.VISIBLE);
        } else {
            vDates.setVisibility(View.VISIBLE);
            vTimeStatus.setVisibility(View.VISIBLE);
            vTimeStatus.setText("");
            showLoader(true);
            vDone.setVisibility(View.GONE);
            vNoSlot.setVisibility(View.INVISIBLE);
            vSlots.setVisibility(View.GONE);
            fetchSlots(this.selectedDate.getDate());
        }
    }

    /**
     * Called by SlotsAdapter and by the slot reply for the first time. The sid and hour written
     * here are what rescheduleOrder later reads back.
     */
    @Override
    public void onClickSlot(SlotTimingApi.Slot.SlotTime selectedTime) {
        this.selectedTime = selectedTime;
        if (selectedTime == null) {
            vTimeStatus.setVisibility(View.INVISIBLE);
            vNoSlot.setVisibility(View.VISIBLE);
        } else {
            vTimeStatus.setVisibility(View.VISIBLE);
            vTimeStatus.setText("Slots");
            vSlots.setVisibility(View.VISIBLE);
            vNoSlot.setVisibility(View.GONE);
            PreferenceHandler.writeInteger(getContext(), "SLOT_SID", selectedTime.getSid());
            PreferenceHandler.writeInteger(getContext(), "SLOT_HOUR", selectedTime.getHour());
        }
    }

    /**
     * In booking mode Done dismisses first and then reports the date and time. In reschedule mode
     * it adds a 2000 ms double-click guard, because it starts a network check rather than closing.
     * Cancel notifies the reschedule callback, if any, and then closes.
     */
    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vDone) {
            if (mOrderId != null) {
                Utility.disableDoubleClick(vDone, 2000);
                getPrimeTimeForReschedule();
            } else {
                dismiss();
                callback.onSelectSlot(selectedDate, selectedTime);
            }
        } else if (view == vClose) {
            dismiss();
        } else if (view == vCancelAppointment) {
            if (rescheduleCallback != null)
                rescheduleCallback.onCancelAppointment();
            dismiss();
        }
    }

    /**
     * Relies on both selections being set; Done only becomes visible through slotsFound(true),
     * which runs after the first slot has been auto-selected.
     */
    private void getPrimeTimeForReschedule() {
        HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
        params.put("isRescheduleRequest", true);
        params.put("oid", mOrderId);
        params.put("slot", selectedTime.getSlot());
        params.put("date", selectedDate.getDate());
        callApiByPost("prime-time/check-prime-time", params, null);
    }

    /**
     * Falls back to -1 for sid and hour if no slot was ever stored. The booking time and date come
     * from the in-memory selections, not from preferences.
     */
    public void rescheduleOrder(String orderId) {
        try {
            final int sid = PreferenceHandler.readInteger(getContext(), "SLOT_SID", -1);
            final int hour = PreferenceHandler.readInteger(getContext(), "SLOT_HOUR", -1);

            HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
            params.put("order_id", orderId);
            params.put("sid", sid);
            params.put("hour", hour);
            params.put("booking_time", selectedTime.getSlot());
            params.put("booking_date", selectedDate.getDate());
            params.put("utf1", "");
            params.put("user_id", User.getInstance().getId());

            callApiByPost("/userapi/order/reschedule", params, null);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Routes on exact, case-insensitive endpoint strings matching the urls posted above. An empty
     * reply shows a toast and stops before any branch runs.
     */
    @Override
    public void onApiResult(String api, String response, String error, Object extras) {
        if (callback != null) {
            callback.onLoader(false);
        }
        if (TextUtils.isEmpty(response)) {
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }

        // The reschedule calendar url is compared with its query appended, because that full
        // string is what was posted.
        if (api.equalsIgnoreCase("v1/calendar") || api.equalsIgnoreCase("v1/calendar/for-reschedule-order" + mUrlParamsForReschedule)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.optString("message");
                String status = jsonObject.optString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray dayMonths = jsonObject.optJSONArray("object");
                    if (dayMonths != null && dayMonths.length() > 0) {
                        ArrayList<AppointmentDate> dates = new ArrayList<>();
                        for (int i = 0; i < dayMonths.length(); i++) {
                            JSONObject obj = dayMonths.optJSONObject(i);
                            final String day = obj.optString("day");
                            final String shortDay = obj.optString("shortDay");
                            final String shortMonth = obj.optString("shortMonth");
                            final String date = obj.optString("date");
                            final Boolean isServicType = obj.optBoolean("isServiceType");
                            final Integer stSid = obj.optInt("st_sid");

                            // In reschedule mode each date overwrites the stored service id and
                            // type, so the last entry wins: dates with st_sid 5, 5 and 7 leave "7"
                            // stored for fetchSlots to read.
                            if (mOrderId != null) {
                                PreferenceHandler.writeString(getContext(), "serviceid", String.valueOf(stSid));
                                PreferenceHandler.writeBoolean(getContext(), "isservice", isServicType);
                            }

                            AppointmentDate appointmentDate = new AppointmentDate();
                            appointmentDate.setShortDay(shortDay);
                            appointmentDate.setDay(day);
                            appointmentDate.setMonth(shortMonth);
                            appointmentDate.setDate(date);
                            dates.add(appointmentDate);
                        }
                        // The first date is marked selected and its month is shown. onClickDate
                        // then starts the slot request before the adapter is told the dates list
                        // changed.
                        AppointmentDate appointmentDate = dates.get(0);
                        appointmentDate.setSelected(true);
                        vMonthYear.setText(appointmentDate.getMonth());
                        vMonthYear.setVisibility(View.VISIBLE);
                        // The shared list is cleared and refilled rather than replaced, keeping
                        // the adapter's reference valid.
                        this.getDates().clear();
                        this.getDates().addAll(dates);
                        onClickDate(appointmentDate);
                        datesAdapter.notifyDataSetChanged();
                    } else {
                        slotsFound(false);
                    }
                } else {
                    slotsFound(false);
                }
            } catch (Exception e) {
                slotsFound(false);
                Log.exception(e);
            }

        } else if (api.equalsIgnoreCase("/v1/slots") || api.equalsIgnoreCase("/v1/slots/for-reschedule-order")) {
            try {
                SlotTimingApi slotTimingApiRes = new Gson().fromJson(response, SlotTimingApi.class);
                if (slotTimingApiRes.getStatus().equals("success")) {
                    List<SlotTimingApi.Slot> slots = slotTimingApiRes.getSlots();
                    if (slots != null && !slots.isEmpty()) {
                        SlotTimingApi.Slot.SlotTime slotTimes = slots.get(0).getSlotTimings().get(0);
                        slotTimes.setSelected(true);
                        PreferenceHandler.writeInteger(getContext(), "SLOT_SID", slotTimes.getSid());
                        PreferenceHandler.writeInteger(getContext(), "SLOT_HOUR", slotTimes.getHour());
                        // The list is flattened before the slot is clicked and before the adapter
                        // is notified, so the redraw sees the full list with the selection set.
                        setSlots(slots);
                        onClickSlot(slotTimes);
                        slotsAdapter.notifyDataSetChanged();
                        slotsFound(true);
                    } else {
                        slotsFound(false);
                    }
                } else {
                    slotsFound(false);
                }
            } catch (Exception e) {
                slotsFound(false);
                Log.exception(e);
            }
        } else if (api.equalsIgnoreCase("/userapi/order/reschedule")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.optString("status");
                String message = jsonObject.optString("message");

                if (status.equalsIgnoreCase("success")) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("Order Id", mOrderId);
                    Analytics.getInstance().trackEvent("APPOINTMENT_RESCHEDULED", map);
                    final AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                    appDialog.setCallback(new AppDialog.Callback() {
                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                            if (rescheduleCallback != null)
                                rescheduleCallback.onRescheduled();
                            SlotsDialog.this.dismiss();
                        }
                    });
                    appDialog.show();
                } else {
                    final AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                    appDialog.show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        } else if (api.equalsIgnoreCase("prime-time/check-prime-time")) {
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    String message = jsonObject.optString("message");

                    if (status.equalsIgnoreCase("success")) {
                        JSONObject obj = jsonObject.getJSONObject("object");
                        boolean flag = obj.getBoolean("flag");
                        if (flag) {
                            AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                            appDialog.setNoOfBtn(2);
                            appDialog.setTextBtnPositive("Yes");
                            appDialog.setTextBtnNegative("Dismiss");
                            appDialog.setCallback(new AppDialog.Callback() {
                                @Override
                                public void onClickPositive() {
                                    super.onClickPositive();
                                    SlotsDialog.this.rescheduleOrder(mOrderId);
                                }
                            }).show();
                        } else {
                            rescheduleOrder(mOrderId);
                        }
                    } else {
                        AppDialog dialog = Utility.getAppDialog(getContext(), message);
                        dialog.show();
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        } else if (api.equalsIgnoreCase("call-us")) {
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    String message = jsonObject.optString("message");

                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }
    }

    /**
     * Copies each group's heading onto each of its times while flattening: groups Morning [9, 10]
     * and Evening [18] become three entries with those headings.
     */
    private void setSlots(List<SlotTimingApi.Slot> timings) {

        if (this.timings == null) {
            this.timings = new ArrayList<>();
        }
        if (!this.timings.isEmpty()) {
            this.timings.clear();
        }
        for (int i = 0; i < timings.size(); i++) {
            SlotTimingApi.Slot slot = timings.get(i);
            for (SlotTimingApi.Slot.SlotTime timing : slot.getSlotTimings()) {
                timing.setHeading(slot.getHeading());
                this.timings.add(timing);
            }
        }
    }

    /**
     * Creates a new Api for each request, with an optional tag. The reply comes back to
     * onApiResult, which matches its api argument against these same url strings.
     */
    private void callApiByPost(String url, HashMap<String, Object> params, String tag) {
        if (TextUtils.isEmpty(tag)) {
            new Api().post(url, params, this);
        } else {
            new Api().setTag(tag).post(url, params, this);
        }
    }

    /**
     * Implemented by the booking host: it supplies hub and category ids, drives its own loader and
     * receives the final date and time.
     */
    public interface Callback {

        String getHubId();

        String getAddressId();

        String getCategoryId();

        void onLoader(boolean show);

        void onSelectSlot(AppointmentDate date, SlotTimingApi.Slot.SlotTime time);

        void onShowSlots();

        void onDismissSlots();
    }

    /**
     * Implemented by the reschedule host: told when the server confirms the reschedule or when the
     * user chooses to cancel instead.
     */
    public interface RescheduleCallback {
        void onRescheduled();

        void onCancelAppointment();
    }
}
