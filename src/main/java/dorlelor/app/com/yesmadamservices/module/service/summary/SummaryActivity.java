package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.Appointment.AppointmentDate;
import dorlelor.app.com.yesmadamservices.module.address.MyAddress;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.payment.PaymentActivity;
import dorlelor.app.com.yesmadamservices.module.service.slots.AddressManager;
import dorlelor.app.com.yesmadamservices.module.service.slots.CheckoutManager;
import dorlelor.app.com.yesmadamservices.module.service.slots.Objectslot;
import dorlelor.app.com.yesmadamservices.module.service.slots.SlotTimingApi;
import dorlelor.app.com.yesmadamservices.module.service.slots.SlotsDialog;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * The booking summary of one category's cart: the services, the service provider
 * (BeauticianManager, with recommended services), the address (AddressManager), the date and time
 * (SlotsDialog) and the checkout button (CheckoutManager), which leads to the payment screen.
 * Extra: CATID; the extras of a consultation are passed on to the payment screen.
 */
public class SummaryActivity extends BaseActivity implements BeauticianManager.Callback, AddressManager.Callback,
        SlotsDialog.Callback, CheckoutManager.Callback, View.OnClickListener {

    private String mCategoryId;
    private String mHubId = "";
    private String mAddressId = "";
    /**
     * The per-minute charge of the chosen service provider.
     */
    private int mPerMinCharge;

    private AddressManager addressManager;
    private BeauticianManager beauticianManager;
    private CheckoutManager checkoutManager;
    private SlotsDialog slotsDialog;

    private LinearLayout vServices;
    private TextView vTotalMinutes;
    private TextView vEstimate;
    private View vSelectSlot;
    private TextView vSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        setUpActionBar(R.drawable.toolbar_back, "Summary");

        mCategoryId = getIntent().getStringExtra("CATID");
        if (Cart.getServices(mCategoryId).isEmpty()) {
            Dialogs.showToast(this, "Cart is empty. Add services in cart to proceed");
            finish();
            return;
        }

        vServices = findViewById(R.id.vServices);
        vTotalMinutes = findViewById(R.id.vTotalMinutes);
        vEstimate = findViewById(R.id.vEstimate);
        vSelectSlot = findViewById(R.id.vSelectSlot);
        vSelectSlot.setOnClickListener(this);
        vSlot = findViewById(R.id.vSlot);
        vSlot.setVisibility(View.GONE);

        refresh();

        // The address manager reports the hub first, which the provider list is fetched for.
        addressManager = AddressManager.init(this, this);
        beauticianManager = BeauticianManager.init(this, getIntent().getStringExtra("KEY_SP_ID"), this);
        checkoutManager = CheckoutManager.init(this, this);
    }

    /**
     * Lists the cart services and the estimate: their prices plus the provider's per-minute charge
     * over the service minutes. The estimate is also kept as the starting total of the payment
     * screen.
     */
    private void renderServices() {
        LinkedHashMap<String, Service> services = Cart.getServices(mCategoryId);
        String rupee = getString(R.string.rs_symbol);
        vServices.removeAllViews();
        int servicesTotal = 0;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (Service service : services.values()) {
            View row = inflater.inflate(R.layout.row_summary_service, vServices, false);
            int price = 0;
            try {
                price = Integer.parseInt(service.getPrice()) * service.getQuantity();
            } catch (Exception ignored) {
            }
            servicesTotal += price;
            ((TextView) row.findViewById(R.id.vName)).setText(service.getName());
            ((TextView) row.findViewById(R.id.vQuantity)).setText("x " + service.getQuantity());
            ((TextView) row.findViewById(R.id.vPrice)).setText(rupee + price);
            vServices.addView(row);
        }
        int minutes = Cart.getInstance().getServiceMinutes(mCategoryId);
        int estimate = servicesTotal + minutes * mPerMinCharge;
        vTotalMinutes.setText(minutes + " min");
        vEstimate.setText(rupee + estimate);
        PreferenceHandler.writeString(this, "standardprice", String.valueOf(estimate));
    }

    private static int parseCharge(String charge) {
        try {
            return Integer.parseInt(charge);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vSelectSlot) {
            if (TextUtils.isEmpty(mAddressId)) {
                Dialogs.showToast(this, "Please add your address first");
                return;
            }
            if (slotsDialog == null) slotsDialog = new SlotsDialog(this, this);
            slotsDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vServices != null) refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (addressManager != null) addressManager.onActivityResult(requestCode, resultCode, data);
    }

    // BeauticianManager.Callback, AddressManager.Callback, SlotsDialog.Callback

    @Override
    public String getHubId() {
        return mHubId;
    }

    @Override
    public String getCategoryId() {
        return mCategoryId;
    }

    @Override
    public String getAddressId() {
        return mAddressId;
    }

    @Override
    public void onLoader(boolean showLoader) {
        showLoader(showLoader);
    }

    @Override
    public void onBeauticianFound(Objectslot o) {
        mPerMinCharge = parseCharge(o.getPerMinCharge());
        Cart.setPerMinCharge(mPerMinCharge, mCategoryId);
        renderServices();
    }

    /**
     * Switches the per-minute charge to the new provider's and returns what that changes in the
     * price of the cart: the service minutes times the change per minute.
     */
    @Override
    public int onChangeBeautician(Objectslot beautician) {
        int charge = parseCharge(beautician.getPerMinCharge());
        int diff = Cart.getInstance().getServiceMinutes(mCategoryId) * (charge - mPerMinCharge);
        mPerMinCharge = charge;
        Cart.setPerMinCharge(mPerMinCharge, mCategoryId);
        renderServices();
        return diff;
    }

    @Override
    public void refresh() {
        if (Cart.getServices(mCategoryId).isEmpty()) {
            finish();
            return;
        }
        renderServices();
        if (beauticianManager != null) beauticianManager.refreshRecommendedServices();
    }

    @Override
    public void onStartActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onSetAddress(MyAddress address) {
        mAddressId = address == null ? "" : address.getSellerAddrId();
    }

    @Override
    public void goToHome() {
        goHome();
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onSetHubId(String hubid) {
        mHubId = hubid == null ? "" : hubid;
    }

    @Override
    public void onShowSlots() {
        vSelectSlot.setEnabled(false);
    }

    @Override
    public void onDismissSlots() {
        vSelectSlot.setEnabled(true);
    }

    @Override
    public void onSelectSlot(AppointmentDate date, SlotTimingApi.Slot.SlotTime time) {
        checkoutManager.setSlot(date, time);
        if (date != null && time != null) {
            vSlot.setText(checkoutManager.getBookingDateAndTime());
            vSlot.setVisibility(View.VISIBLE);
        } else {
            vSlot.setVisibility(View.GONE);
        }
    }

    // CheckoutManager.Callback

    @Override
    public void onClickCheckout() {
        checkoutManager.processCheckout();
    }

    /**
     * The order checks passed: on to the payment screen with the category, the booking time and
     * the extras this screen was opened with.
     */
    @Override
    public void onCheckout() {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("catId", mCategoryId);
        intent.putExtra("BOOKING_DATE_AND_TIME", checkoutManager.getBookingDateAndTime());
        startActivity(intent);
    }
}
