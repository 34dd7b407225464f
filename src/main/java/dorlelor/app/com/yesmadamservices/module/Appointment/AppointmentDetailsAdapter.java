/*
 * Binds the rows of an appointment detail screen in a RecyclerView: one row per ordered service,
 * plus a trailing reschedule-note row when the callback gives no meeting URL. Every row reads the
 * order-wide data from the ViewOrder and Objectlist passed in. The first row also shows the
 * booking summary and the price totals, and every row shows its own service. The Callback supplies
 * the host activity, the meeting URL and whether the voice recorder shows, and it handles
 * certificate downloads. Row clicks open the meeting tab, the referral share, a certificate
 * download or an info dialog.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.AppsFlyer;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.misc.smiley.SmRating;
import dorlelor.app.com.yesmadamservices.utitlity.ChromeCustomTabs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Uses the untyped RecyclerView.Adapter so it can return two holder types. Binding runs only for
 * ViewHolder rows, so the note row is a static layout.
 */
public class AppointmentDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Services to show, one per row. This is the caller's own list, so the note placeholder that
     * the constructor appends is also visible to the caller.
     */
    private final List<OrderService> mValues;
    /**
     * Order-level data read by every row: customer, booking, totals, special discount, provider
     * and feedback.
     */
    private final ViewOrder viewOrder;
    /**
     * Second order-level source: display order id, fees, provider temperature, and extra details
     * such as the referral code and post-service pictures. The pictures adapter and click handling
     * also read it.
     */
    private final Objectlist objectList;
    /**
     * Host hooks. Its meeting URL decides the note row, the join-meeting button and the meeting
     * click.
     */
    private final Callback mCallback;

    public AppointmentDetailsAdapter(List<OrderService> mValues, ViewOrder pViewOrder,
                                     Objectlist pObjectlist, Callback pCallback) {
        this.mValues = mValues;
        viewOrder = pViewOrder;
        objectList = pObjectlist;
        // Without a meeting link, an extra trailing item hosts the reschedule note
        if (TextUtils.isEmpty(pCallback.getMeetingUrl())) {
            // The placeholder becomes the last item, and getItemViewType gives that position the
            // note type, so it is never bound as a service. With 3 services and no URL, the list
            // holds 4 items and position 3 is the note.
            mValues.add(new OrderService());
        }
        mCallback = pCallback;
    }

    /**
     * View types. getItemViewType returns one of these and onCreateViewHolder compares against
     * them.
     */
    private static final int VIEW_TYPE_DEFAULT = 1;
    private static final int VIEW_TYPE_NOTE = 2;

    @Override
    public int getItemViewType(int position) {
        // Must agree with the constructor: the last position is the note only when the meeting URL
        // is empty, which is when the placeholder was appended. With a URL, every position, the
        // last included, is a service row.
        if ((position == mValues.size() - 1) && TextUtils.isEmpty(mCallback.getMeetingUrl())) {
            return VIEW_TYPE_NOTE;
        } else
            return VIEW_TYPE_DEFAULT;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // NoteHolder rows carry no data, so only service rows get bound.
        if (holder instanceof ViewHolder) {
            manageViewHolder(((ViewHolder) holder), position);
        }
    }

    /**
     * Fills one service row in three independent try blocks: order and service fields, then
     * discount, provider and feedback, then extra details. Holders are recycled, so each branch
     * sets visibility both ways to clear the state a previous row left behind.
     */
    private void manageViewHolder(final ViewHolder holder, int position) {
        if (mValues != null) {
            holder.mItem = mValues.get(position);
        }

        // Currency prefix placed before every amount shown below.
        String rupeeSymbol = holder.itemView.getContext().getResources().getString(R.string.rs_symbol);

        // Temperature appears only when all three hold: objectList exists, the reading is
        // non-empty, and the provider is marked final.
        if ((objectList != null) && !TextUtils.isEmpty(objectList.getBeauticianTemperature()) && objectList.isSpFinal()) {
            holder.vServiceProviderTemperature.setText(objectList.getBeauticianTemperature());
            holder.vServiceProviderTemperatureContainer.setVisibility(View.VISIBLE);
        }else {
            holder.vServiceProviderTemperatureContainer.setVisibility(View.GONE);
        }
        // An exception anywhere in this block skips its remaining steps, and the later blocks
        // still run.
        try {
            // Only the first row shows the booking summary and order totals, while other rows show
            // just their service. The order fields below are still set on every row, hidden or
            // not.
            if (position == 0) {
                holder.vBookingAndPriceDetailsContainer.setVisibility(View.VISIBLE);
            }else {
                holder.vBookingAndPriceDetailsContainer.setVisibility(View.GONE);
            }
            holder.vServiceDetailsContainer.setVisibility(View.VISIBLE);
            holder.vOrderId.setText(String.valueOf(objectList.getDisplayOrderId()));
            holder.vCustomerName.setText(viewOrder.getName());
            // The landmark goes on its own line beneath the address.
            holder.vCustomerAddress.setText(viewOrder.getAddress()+"\n"+viewOrder.getLandmark());
            holder.vPaymentMedium.setText(viewOrder.getPaymentMode());
            holder.vBookingTime.setText(viewOrder.getBookingTime());
            // The booking date arrives as yyyy-MM-dd and is shown with its weekday. If it does not
            // parse, the text is set to null.
            holder.vBookingDate.setText(parseDateToddMMyyyy(viewOrder.getBookingDate()));
            holder.vBookingType.setText(viewOrder.getServiceType());
            holder.vServiceHeading.setText(holder.mItem.getViewServices().getSubCategory());
            holder.vServiceSubCategory.setText(holder.mItem.getViewServices().getHeading());
            String serviceCharge = viewOrder.getServiceCharge();
            // Each amount below shows only when it is non-empty and not exactly "0". The test is
            // on the text, so "250" shows as the prefix plus 250, "0" hides the line, and "0.00"
            // would still show.
            if (!TextUtils.isEmpty(serviceCharge)&& !"0".equals(serviceCharge)){
                holder.vTotalServiceChargeContainer.setVisibility(View.VISIBLE);
                holder.vTotalServiceCharge.setText(rupeeSymbol+serviceCharge);
            }else {
                holder.vTotalServiceChargeContainer.setVisibility(View.GONE);
            }

            String productCost = viewOrder.getProductCost();
            if (!TextUtils.isEmpty(productCost)&& !"0".equals(productCost)){
                holder.vTotalProductCostContainer.setVisibility(View.VISIBLE);
                holder.vTotalProductCharge.setText(rupeeSymbol+productCost);
            }else {
                holder.vTotalProductCostContainer.setVisibility(View.GONE);
            }

            String transportCharges = viewOrder.getTransportCharges();
            if (!TextUtils.isEmpty(transportCharges)&& !"0".equals(transportCharges)){
                holder.vTransportChargeContainer.setVisibility(View.VISIBLE);
                holder.vTransportCharge.setText(rupeeSymbol+transportCharges);
            }else {
                holder.vTransportChargeContainer.setVisibility(View.GONE);
            }

            String walletRedeemAmount = viewOrder.getWalletRedeemAmount();
            if (!TextUtils.isEmpty(walletRedeemAmount)&& !"0".equals(walletRedeemAmount)){
                holder.vWalletRedeemAmountContainer.setVisibility(View.VISIBLE);
                holder.vWalletRedeemAmount.setText(rupeeSymbol+walletRedeemAmount);
            }else {
                holder.vWalletRedeemAmountContainer.setVisibility(View.GONE);
            }

            String couponDiscount = viewOrder.getCouponDiscount();
            if (!TextUtils.isEmpty(couponDiscount)&& !"0".equals(couponDiscount)){
                holder.vCouponDiscountAmountContainer.setVisibility(View.VISIBLE);
                holder.vCouponDiscountAmount.setText(rupeeSymbol+couponDiscount);
            }else {
                holder.vCouponDiscountAmountContainer.setVisibility(View.GONE);
            }

            String convenienceFee = objectList.getConvenienceFee();
            // The convenience fee also treats "0.0" as zero, which the other amounts do not.
            if (!TextUtils.isEmpty(convenienceFee)&& !"0".equals(convenienceFee) && !"0.0".equals(convenienceFee)){
                holder.vSafetyAndHygieneFeeContainer.setVisibility(View.VISIBLE);
                holder.vConvenienceFee.setText(rupeeSymbol+convenienceFee);
            }else {
                holder.vSafetyAndHygieneFeeContainer.setVisibility(View.GONE);
            }

            // The order total always shows, with no empty or zero check.
            holder.vTotalAmount.setText(rupeeSymbol+viewOrder.getTotal());

            String disposable = objectList.getDisposable();
            if (!TextUtils.isEmpty(disposable)&& !"0".equals(disposable)){
                holder.vDisposableChargesContainer.setVisibility(View.VISIBLE);
                holder.vDisposableCharges.setText(rupeeSymbol+disposable);
            }else {
                holder.vDisposableChargesContainer.setVisibility(View.GONE);
            }

            // This amount is an int, so the check is by value: any amount above 0 shows the line.
            int covidSelfTestAmount = objectList.getCovidSelfTestAmount();
            if (covidSelfTestAmount > 0){
                holder.vCovidSelfTestAmount.setText(rupeeSymbol+covidSelfTestAmount);
                holder.vCovidSelfTestContainer.setVisibility(View.VISIBLE);
            }else {
                holder.vCovidSelfTestContainer.setVisibility(View.GONE);
            }
            // From here on, values come from this row's own service item, not from the order-level
            // totals above.
            holder.vServiceMinutes.setText(holder.mItem.getViewServices().getApproxTime()+" minutes" );
            holder.vServiceCategory.setText(holder.mItem.getViewServices().getCategoryName());
            holder.vServiceTotalCost.setText(rupeeSymbol + holder.mItem.getTotal());
            String serviceCharge1 = holder.mItem.getServiceCharge();
            if (!TextUtils.isEmpty(serviceCharge1) && !"0".equals(serviceCharge1)){
                holder.vServiceCostContainer.setVisibility(View.VISIBLE);
                holder.vServiceCost.setText(rupeeSymbol + serviceCharge1);
            }else {
                holder.vServiceCostContainer.setVisibility(View.GONE);
            }
            String productCost1 = holder.mItem.getProductCost();
            if (!TextUtils.isEmpty(productCost1) && !"0".equals(productCost1)){
                holder.vServiceProductCostContainer.setVisibility(View.VISIBLE);
                holder.vServiceProductCost.setText(rupeeSymbol + productCost1);
            }else {
                holder.vServiceProductCostContainer.setVisibility(View.GONE);
            }
            // An empty short description hides the view. A null one throws, which ends this block
            // before the service name is set.
            if (!holder.mItem.getViewServices().getShortDesc().equalsIgnoreCase("")) {
                holder.vServiceDescription.setVisibility(View.VISIBLE);
                String shortDesc = holder.mItem.getViewServices().getShortDesc();
                holder.vServiceDescription.setText(shortDesc);
            } else {
                holder.vServiceDescription.setVisibility(View.GONE);
            }
            String serviceName = holder.mItem.getViewServices().getServiceName();
            holder.vServiceName.setText(serviceName);
        } catch (Exception e) {
        }
        // Second block. A failure here only prints the stack trace, and the third block still
        // runs.
        try {
            // Shows whenever a value exists, a zero value included, because there is only a null
            // check.
            if (viewOrder.getSpecialDiscount() != null) {
                holder.vSpecialDiscount.setText(rupeeSymbol + viewOrder.getSpecialDiscount());
                holder.vSpecialDiscountContainer.setVisibility(View.VISIBLE);
            } else {
                holder.vSpecialDiscountContainer.setVisibility(View.GONE);
            }

            // Provider details need both a previous beautician name and a final provider. Inside,
            // vaccination needs a first-dose entry, and the second-dose line also needs a
            // second-dose entry.
            if (viewOrder.getPreviousBeautician() != null && viewOrder.isSpFinal()) {
                holder.vServiceProviderName.setText(viewOrder.getPreviousBeautician());
                holder.vServiceProviderDetailsContainer.setVisibility(View.VISIBLE);
                ViewOrder.ServiceProvider serviceProvider = viewOrder.getServiceProvider();
                if (TextUtils.isEmpty(serviceProvider.getCovid_dose_1())){
                    holder.vVaccinationContainer.setVisibility(View.GONE);
                }else {
                    holder.vVaccinationContainer.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(serviceProvider.getCovid_dose_2())){
                        holder.vDose2Container.setVisibility(View.GONE);
                    }else {
                        holder.vDose2Container.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.vServiceProviderDetailsContainer.setVisibility(View.GONE);
            }
            // Runs after the provider visibility is decided, so it can override it: status codes
            // 13 to 16 hide the provider details. A missing or non-numeric code throws inside
            // parseInt and is ignored, which keeps the earlier decision.
            try {
                int anInt = Integer.parseInt(viewOrder.getOrderStatusCode());
                switch (anInt){
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        holder.vServiceProviderDetailsContainer.setVisibility(View.GONE);
                        break;
                }
            }catch (Exception e){
            }

            // The feedback section needs Is_feedback to be non-null and true. A null flag hides it
            // just as false does.
            if (viewOrder.getIs_feedback() != null) {
                if (viewOrder.getIs_feedback()) {
                    holder.vFeedbackContainer.setVisibility(View.VISIBLE);
                    if (viewOrder.getRating() != null) {
                        // The rating is truncated to an int and shifted to a zero-based smile
                        // index: 4.0 selects index 3, and 4.7 also selects index 3.
                        float rating = (float) (double) viewOrder.getRating();
                        int ratingInt = (int) rating;
                        holder.vRating.setSelectedSmile(ratingInt - 1);
                        holder.vRatingLabel.setVisibility(View.VISIBLE);
                        holder.vRating.setVisibility(View.VISIBLE);
                    } else {
                        holder.vRatingLabel.setVisibility(View.GONE);
                        holder.vRating.setVisibility(View.GONE);
                    }

                    if (viewOrder.getHygieneRating() != null) {
                        // Same truncate-and-shift mapping as the overall rating, applied to the
                        // hygiene score.
                        float rating = (float) (double) viewOrder.getHygieneRating();
                        int ratingInt = (int) rating;
                        holder.vHygieneRating.setSelectedSmile(ratingInt - 1);
                        holder.vHygieneRatingLabel.setVisibility(View.VISIBLE);
                        holder.vHygieneRating.setVisibility(View.VISIBLE);
                    } else {
                        holder.vHygieneRatingLabel.setVisibility(View.GONE);
                        holder.vHygieneRating.setVisibility(View.GONE);
                    }

                    if (viewOrder.getFeedback() != null) {
                        // Uses toString on the feedback, so empty text hides the remarks exactly
                        // as a null value does.
                        if (viewOrder.getFeedback().toString().length() > 0) {
                            holder.vRemarksContainer.setVisibility(View.VISIBLE);
                            holder.vRemarks.setText(viewOrder.getFeedback().toString());
                        } else {
                            holder.vRemarksContainer.setVisibility(View.GONE);
                        }
                    } else {
                        holder.vRemarksContainer.setVisibility(View.GONE);
                    }
                } else {
                    holder.vFeedbackContainer.setVisibility(View.GONE);
                }
            } else {
                holder.vFeedbackContainer.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Third block. The share section shows only with a non-empty referral code, and the
        // pictures section only with a non-empty picture list. Both hide when extra details are
        // absent or any step throws.
        try {
            if (objectList.getExtraDetails() == null) {
                holder.vShareContainer.setVisibility(View.GONE);
                holder.vPostServicePicsContainer.setVisibility(View.GONE);
            } else {
                if (objectList.getExtraDetails().getSpReferCode() == null || objectList.getExtraDetails().getSpReferCode().isEmpty()) {
                    holder.vShareContainer.setVisibility(View.GONE);
                } else {
                    holder.vShareContainer.setVisibility(View.VISIBLE);
                }
                if (objectList.getExtraDetails().getPostPics() == null || objectList.getExtraDetails().getPostPics().isEmpty()) {
                    holder.vPostServicePicsContainer.setVisibility(View.GONE);
                } else {
                    holder.vPostServicePicsContainer.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            Log.exception(e);
            holder.vShareContainer.setVisibility(View.GONE);
            holder.vPostServicePicsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Includes the note placeholder when one was appended, so the count is the services plus
        // at most one.
        return mValues.size();
    }

    /**
     * Views of one service row, plus its click handling. Lookups happen once at creation.
     * Data-driven visibility is reset on each bind, but join-meeting and voice-recorder visibility
     * are fixed when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View mView;
        /**
         * Service of the current row, reassigned on every bind.
         */
        public OrderService mItem;

        public TextView vOrderId;

        public View vSpecialDiscountContainer;
        public View vTotalServiceChargeContainer;
        public View vTotalProductCostContainer;
        public View vTransportChargeContainer;
        public View vSafetyAndHygieneFeeContainer;
        public View vWalletRedeemAmountContainer;
        public View vCouponDiscountAmountContainer;
        public View vDisposableChargesContainer;
        public View vServiceCostContainer;
        public View vServiceProductCostContainer;
        public TextView vCustomerName,vCustomerAddress;
        public TextView vPaymentMedium;
        public TextView vTotalAmount;
        public TextView vBookingTime;
        public TextView vBookingDate;
        private final AppCompatTextView vBookingType;
        public TextView vTotalServiceCharge;
        public TextView vTotalProductCharge;
        public TextView vTransportCharge;
        private final TextView vConvenienceFee;
        public TextView vWalletRedeemAmount;
        public TextView vCouponDiscountAmount;
        public final TextView  vServiceName;
        public TextView vServiceDescription;
        public TextView vServiceMinutes;
        public TextView vServiceCategory;
        public TextView  vServiceSubCategory;
        public TextView  vServiceHeading;
        public TextView  vServiceCost;
        public TextView  vServiceProductCost;
        public TextView  vServiceTotalCost;
        public View vBookingAndPriceDetailsContainer;
        public View vServiceDetailsContainer;
        public final TextView vSpecialDiscount;
        LinearLayout vRemarksContainer;
        private final SmRating vRating;
        private final View vRatingLabel;
        private final SmRating vHygieneRating;
        private final View vHygieneRatingLabel;
        TextView vRemarks;
        View vFeedbackContainer;
        private final AppCompatTextView vKnowMore;
        private final View vShareContainer,vWhatsAppContainer;
        private final View vPostServicePicsContainer;
        private final RecyclerView vPics;
        /**
         * Pulls its list from the outer objectList each time it asks, rather than receiving a
         * snapshot at creation.
         */
        private final PostServicePicsAdapter postServicePicsAdapter;

        private final View vJoinMeeting;
        private final View vServiceProviderDetailsContainer;
        public final TextView vServiceProviderName;
        private final View vServiceProviderTemperatureContainer;
        private final TextView vServiceProviderTemperature;
        private final View vVaccinationContainer, vDose1Container, vDose2Container;
        private final AppCompatTextView vDose1Certificate,vDose2Certificate;
        private final VoiceInstructionPlayer mVoiceInstructionPlayer;
        public TextView vDisposableCharges;

        private final View vCovidSelfTestContainer;
        private final AppCompatTextView vCovidSelfTestAmount;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            vShareContainer = view.findViewById(R.id.vShareContainer);
            // Starts hidden, and a bind shows it only when a referral code exists.
            vShareContainer.setVisibility(View.GONE);

            vKnowMore = (AppCompatTextView)view.findViewById(R.id.vKnowMore);
            // OR-ing in the underline flag keeps the view's existing paint flags.
            vKnowMore.setPaintFlags(vKnowMore.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
            vKnowMore.setOnClickListener(this);

            vWhatsAppContainer = view.findViewById(R.id.vWhatsAppContainer);
            vWhatsAppContainer.setOnClickListener(this);

            vPostServicePicsContainer = view.findViewById(R.id.vPostServicePicsContainer);
            vPics = (RecyclerView)view.findViewById(R.id.vPics);
            // Puts a spacing of 16 between the pictures, set up for a horizontal strip.
            SpacesItemDecoration decoration = new SpacesItemDecoration(16);
            decoration.horizontal();
            vPics.addItemDecoration(decoration);
            postServicePicsAdapter = new PostServicePicsAdapter(new PostServicePicsAdapter.Callback() {
                @Override
                public List<Objectlist.ExtraDetails.PostPic> getPostServicePics() {
                    List<Objectlist.ExtraDetails.PostPic> arrayList = new ArrayList<>();
                    if (objectList.getExtraDetails() != null) {
                        if ((objectList.getExtraDetails().getPostPics() != null) && !objectList.getExtraDetails().getPostPics().isEmpty()) {
                            arrayList.addAll(objectList.getExtraDetails().getPostPics());
                        }
                    }
                    return arrayList;
                }
            });
            vPics.setAdapter(postServicePicsAdapter);
            vJoinMeeting = view.findViewById(R.id.vJoinMeeting);
            // Decided once per holder, so a recycled holder keeps this visibility across binds.
            if (TextUtils.isEmpty(mCallback.getMeetingUrl())){
                vJoinMeeting.setVisibility(View.GONE);
            }else {
                vJoinMeeting.setVisibility(View.VISIBLE);
            }
            vJoinMeeting.setOnClickListener(this);

            vServiceProviderDetailsContainer = view.findViewById(R.id.vServiceProviderDetailsContainer);
            vServiceProviderName = (TextView)view.findViewById(R.id.vServiceProviderName);

            vServiceProviderTemperatureContainer = view.findViewById(R.id.vServiceProviderTemperatureContainer);
            vServiceProviderTemperature         = (TextView)view.findViewById(R.id.vServiceProviderTemperature);

            vVaccinationContainer = view.findViewById(R.id.vVaccinationContainer);
            vDose1Container = view.findViewById(R.id.vDose1Container);
            vDose2Container = view.findViewById(R.id.vDose2Container);
            vDose1Certificate = (AppCompatTextView)view.findViewById(R.id.vDose1Certificate);
            vDose1Certificate.setPaintFlags(vDose1Certificate.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
            vDose1Certificate.setOnClickListener(this);
            vDose2Certificate = (AppCompatTextView)view.findViewById(R.id.vDose2Certificate);
            vDose2Certificate.setPaintFlags(vDose2Certificate.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
            vDose2Certificate.setOnClickListener(this);

            // A player is created for every holder and given this order's id for auto-upload. This
            // needs viewOrder and the callback's activity ready before any row is created.
            mVoiceInstructionPlayer = new VoiceInstructionPlayer(mCallback.getActivity(), view);
            mVoiceInstructionPlayer.autoUpload(viewOrder.getOrderId());

            // The callback decides once per holder whether the recorder section shows.
            view.findViewById(R.id.vVoiceRecorderContainer).setVisibility(mCallback.showVoiceRecorder()?View.VISIBLE:View.GONE);

            vDisposableCharges   = (TextView)view.findViewById(R.id.vDisposableCharges);
            vOrderId       = (TextView)view.findViewById(R.id.orderId);
            vSpecialDiscountContainer   = view.findViewById(R.id.vSpecialDiscountContainer);
            vTotalServiceChargeContainer   = view.findViewById(R.id.vTotalServiceChargeContainer);
            vTotalProductCostContainer  = view.findViewById(R.id.vTotalProductCostContainer);
            vTransportChargeContainer = view.findViewById(R.id.vTransportChargeContainer);
            vSafetyAndHygieneFeeContainer = view.findViewById(R.id.vSafetyAndHygieneFeeContainer);
            vWalletRedeemAmountContainer = view.findViewById(R.id.vWalletRedeemAmountContainer);
            vCouponDiscountAmountContainer = view.findViewById(R.id.vCouponDiscountAmountContainer);
            vDisposableChargesContainer = view.findViewById(R.id.vDisposableChargesContainer);
            vServiceCostContainer   = view.findViewById(R.id.vServiceCostContainer);
            vServiceProductCostContainer = view.findViewById(R.id.vServiceProductCostContainer);

            vCustomerName= (TextView)view.findViewById(R.id.vCustomerName);
            vCustomerAddress= (TextView)view.findViewById(R.id.vCustomerAddress);
            vPaymentMedium = (TextView)view.findViewById(R.id.vPaymentMedium);
            vTotalAmount= (TextView)view.findViewById(R.id.vTotalAmount);
            vBookingTime= (TextView)view.findViewById(R.id.vBookingTime);
            vBookingDate = (TextView)view.findViewById(R.id.vBookingDate);
            vBookingType = (AppCompatTextView)view.findViewById(R.id.vBookingType);
            vTotalServiceCharge  = (TextView)view.findViewById(R.id.vTotalServiceCharge);
            vTotalProductCharge = (TextView)view.findViewById(R.id.vTotalProductCharge);
            vTransportCharge    = (TextView)view.findViewById(R.id.vTransportCharge);
            vConvenienceFee = (TextView)view.findViewById(R.id.vConvenienceFee);
            vWalletRedeemAmount = (TextView)view.findViewById(R.id.vWalletRedeemAmount);
            vCouponDiscountAmount   = (TextView)view.findViewById(R.id.vCouponDiscountAmount);
            vServiceName    = (TextView)view.findViewById(R.id.vServiceName);
            vServiceDescription = (TextView)view.findViewById(R.id.vServiceDescription);
            vServiceMinutes      = (TextView)view.findViewById(R.id.vServiceMinutes);
            vServiceCategory     = (TextView)view.findViewById(R.id.vServiceCategory);
            vServiceSubCategory      = (TextView)view.findViewById(R.id.vServiceSubCategory);
            vServiceHeading         = (TextView)view.findViewById(R.id.vServiceHeading);
            vServiceCost            = (TextView)view.findViewById(R.id.vServiceCost);
            vServiceProductCost   = (TextView)view.findViewById(R.id.vServiceProductCost);
            vServiceTotalCost       = (TextView)view.findViewById(R.id.vServiceTotalCost);
            vBookingAndPriceDetailsContainer   = view.findViewById(R.id.vBookingAndPriceDetailsContainer);
            vServiceDetailsContainer   = view.findViewById(R.id.vServiceDetailsContainer);
            vSpecialDiscount       = (TextView)view.findViewById(R.id.vSpecialDiscount);
            vRemarksContainer = (LinearLayout)view.findViewById(R.id.vRemarksContainer);
            vRating = (SmRating)view.findViewById(R.id.vRating);
            vRatingLabel = view.findViewById(R.id.vRatingLabel);
            vHygieneRating = (SmRating)view.findViewById(R.id.vHygieneRating);
            vHygieneRatingLabel = view.findViewById(R.id.vHygieneRatingLabel);
            vRemarks = (TextView)view.findViewById(R.id.vRemarks);
            vFeedbackContainer = view.findViewById(R.id.vFeedbackContainer);
            vCovidSelfTestContainer = view.findViewById(R.id.vCovidSelfTestContainer);
            // Starts hidden, and a bind shows it for a positive self-test amount.
            vCovidSelfTestContainer.setVisibility(View.GONE);
            vCovidSelfTestAmount = (AppCompatTextView)view.findViewById(R.id.vCovidSelfTestAmount);


        }

        /**
         * Dispatches by the identity of the clicked view. disableDoubleClick runs first on every
         * click, before any branch.
         */
        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);

            if (v == vDose1Certificate){
                // Certificate paths come from the order's service provider: the dose-1 link passes
                // path 1 and the dose-2 link passes path 2 to the callback.
                ViewOrder.ServiceProvider serviceProvider = viewOrder.getServiceProvider();
                String httpPath1 = serviceProvider.getHttpPath1();
                mCallback.onClickDownloadCertificate(httpPath1);
            }else if (v == vDose2Certificate){
                ViewOrder.ServiceProvider serviceProvider = viewOrder.getServiceProvider();
                String httpPath2 = serviceProvider.getHttpPath2();
                mCallback.onClickDownloadCertificate(httpPath2);
            }else if (v == vJoinMeeting){
                // Any exception while opening the meeting tab is caught and ignored, so the click
                // then has no visible effect.
                try{
                    ChromeCustomTabs.openTab(v.getContext(),mCallback.getMeetingUrl());
                }catch (Exception e){

                }
            }
            else if (v == vWhatsAppContainer){
                // The stored WhatsApp referral URL, "0" if none was ever stored, is the default
                // share text.
                String referralUrl = PreferenceHandler.readString(v.getContext(), "REFERRAL_URL_WHATSAPP", "0");
                AppsFlyer instance = AppsFlyer.getInstance();
                String s = referralUrl;

                // Fall back to the stored referral link when no message is provided
                String whatsAppMsg = objectList.getExtraDetails().getWhatsAppMsg();
                if (whatsAppMsg == null || TextUtils.isEmpty(objectList.getExtraDetails().getWhatsAppMsg())){

                }else {
                    s = objectList.getExtraDetails().getWhatsAppMsg();
                }

                // Passes the provider's referral code to the AppsFlyer refer call, with either the
                // order's own message or the stored URL.
                instance.refer(v.getContext(),objectList.getExtraDetails().getSpReferCode(),s);
            }else if (v == vKnowMore){
                // The info dialog is created new on each click and needs no order data.
                new KnowMoreShareDialog(v.getContext()).show();
            }
        }
    }

    /**
     * Holds the inflated reschedule-note layout. It has no fields and is never bound.
     */
    public class NoteHolder extends RecyclerView.ViewHolder {
        public NoteHolder(View view) {
            super(view);
        }
    }

    /**
     * Formats an amount string as currency with a fixed locale and a new formatter on each call.
     * Null or empty input formats as 0.0, and text that does not parse returns "0".
     */
    public String getRupee(String amt) {
        String amount="";
           try{
               if(amt != null && !amt.isEmpty()){
                   double amount1 = Double.parseDouble(amt);
                   NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
                   amount = format.format(amount1);
               }else{
                   NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
                   amount = format.format(0.0);
               }
           } catch (Exception e) {
               e.printStackTrace();
               amount="0";
           }
        return amount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Despite its name, the second argument is the view type from getItemViewType. Any value
        // other than VIEW_TYPE_DEFAULT gets the note layout.
        if (position == VIEW_TYPE_DEFAULT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_appointment_detail, parent, false);
            return new AppointmentDetailsAdapter.ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.reschedule_note, parent, false);
            return new AppointmentDetailsAdapter.NoteHolder(view);
        }
    }

    /**
     * Converts yyyy-MM-dd into day, abbreviated month and year. It returns null when the input is
     * null or does not parse. With no locale given, month names follow the device default.
     */
    public String parseDate(String inputDate) {
        SimpleDateFormat dsdate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatDate = new SimpleDateFormat("dd-MMM-yyyy");

        String finalDate = null;
        try {
            Date fetchDate = dsdate.parse(inputDate);
             finalDate = formatDate.format(fetchDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalDate;
    }
    /**
     * Same conversion as parseDate, prefixed with the abbreviated weekday. The booking date on the
     * first row uses it.
     */
    public String parseDateToddMMyyyy(String inputDate) {
        SimpleDateFormat dsdate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatDate = new SimpleDateFormat("EEE, dd-MMM-yyyy");

        String finalDate = null;
        try {
            Date fetchDate = dsdate.parse(inputDate);
             finalDate = formatDate.format(fetchDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    /**
     * Hooks the host must supply. getMeetingUrl is queried in the constructor, for each view type
     * and for each holder, so its emptiness has to stay the same for the adapter's life.
     */
    public interface Callback{
        /**
         * Context given to each row's voice instruction player.
         */
        Activity getActivity();

        /**
         * Read once per holder to show or hide the voice recorder section.
         */
        boolean showVoiceRecorder();

        String getMeetingUrl();

        /**
         * Receives the certificate path from whichever dose link was clicked.
         */
        void onClickDownloadCertificate(String path);
    }
}
