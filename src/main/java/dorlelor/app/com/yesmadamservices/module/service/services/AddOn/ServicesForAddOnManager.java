/*
 * Drives the add-on section of an already-inflated BottomSheetDialog, looking up each view through
 * that sheet. The constructor hides the tab strip and the upgrade section. It then filters the
 * Callback's services down to the parents named by the add-on and shows them with an
 * UpgradeAndAddOnServicesAdapter. Cart taps in that list go straight to the Callback, and detail
 * taps go only when the service has a description. setupServices must run before initAddOn,
 * because initAddOn chooses between the list and a not-found message from the size of the filtered
 * list.
 */
package dorlelor.app.com.yesmadamservices.module.service.services.AddOn;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.module.service.Service;

public class ServicesForAddOnManager {

    private final BottomSheetDialog mSheet;
    private final Service mAddOnService;
    private final Callback mCallback;
    private final TabLayout vTabLayout;
    private AppCompatTextView vAddOnServicesLabel;
    private RecyclerView vAddOnServices;
    private final AppCompatTextView vUpgradeServicesLabel;
    private final RecyclerView vUpgradeServices;
    private UpgradeAndAddOnServicesAdapter mAddOnAdapter;
    /**
     * Parents of the add-on, in the order they appear in the Callback's list. The adapter reads
     * this field on every count, bind and click.
     */
    private List<Service> mParentServices = new ArrayList<>();

    public static ServicesForAddOnManager init(BottomSheetDialog sheet, Service addOn, Callback callback) {
        return new ServicesForAddOnManager(sheet, addOn, callback);
    }

    /**
     * The sheet must already hold views with these ids, since each lookup goes through mSheet.
     */
    private ServicesForAddOnManager(BottomSheetDialog sheet, Service addOn, Callback callback) {
        this.mSheet = sheet;
        this.mAddOnService = addOn;
        this.mCallback = callback;
        this.vTabLayout = (TabLayout) findViewById(R.id.vTabLayout);
        this.vTabLayout.setVisibility(View.GONE);
        this.vAddOnServicesLabel = (AppCompatTextView) findViewById(R.id.vAddOnServicesLabel);
        this.vAddOnServicesLabel.setText("You must add one of the below service in your cart to proceed");
        this.vAddOnServices = (RecyclerView) findViewById(R.id.vAddOnServices);

        this.vUpgradeServicesLabel = (AppCompatTextView) findViewById(R.id.vUpgradeServicesLabel);
        this.vUpgradeServicesLabel.setVisibility(View.GONE);
        this.vUpgradeServices = (RecyclerView) findViewById(R.id.vUpgradeServices);
        this.vUpgradeServices.setVisibility(View.GONE);

        setupServices();
        initAddOn();

        // This runs after initAddOn so the singular wording replaces the plural default. With zero
        // parents, initAddOn has already set the not-found message and this check leaves it alone.
        if (mParentServices.size() == 1) {
            this.vAddOnServicesLabel.setText("You must add the below service in your cart to proceed");
        }

    }

    private void initAddOn() {
        vAddOnServicesLabel = (AppCompatTextView) findViewById(R.id.vAddOnServicesLabel);
        vAddOnServices = (RecyclerView) findViewById(R.id.vAddOnServices);
        // With no matching parents the list is hidden and the label names the kind of add-on. For
        // example, an upgrade gives "Respective service not found for this Upgrade. Please try
        // again later."
        if (mParentServices.isEmpty()) {
            String add = mAddOnService.isUpgrade() ? "Upgrade" : "Add-On";
            vAddOnServicesLabel.setText("Respective service not found for this " + add + ". Please try again later.");
            vAddOnServices.setVisibility(View.GONE);
        } else {
            vAddOnServices.setHasFixedSize(true);
            vAddOnServices.setNestedScrollingEnabled(false);
            vAddOnServices.addItemDecoration(new SpacesItemDecoration(6));
            mAddOnAdapter = new UpgradeAndAddOnServicesAdapter(new UpgradeAndAddOnServicesAdapter.Callback() {
                @Override
                public List<Service> getServices() {
                    return mParentServices;
                }

                @Override
                public void onClickDecreaseQuantity(Service service) {
                    mCallback.decreaseQuantity(service);
                }

                @Override
                public void onClickIncreaseQuantity(Service service) {
                    mCallback.increaseQuantity(service);
                }

                @Override
                public void onClickAddToCart(Service service) {
                    mCallback.addToCart(service);
                }

                @Override
                public void onClickService(Service service) {
                    // Detail taps reach the Callback only for services flagged with a description,
                    // which are the rows where the adapter shows the details link.
                    if (service.getIs_description()) {
                        mCallback.onClickService(service);
                    }
                }
            });
            vAddOnServices.setAdapter(mAddOnAdapter);
        }
    }

    /**
     * Rebuilds mParentServices from scratch, keeping a service when its id is in the add-on's
     * parent ids by exact string equality. For example, parent ids ["12", "40"] over services 40,
     * 7, 12 keep 40 and then 12, in service-list order.
     */
    private void setupServices() {
        this.mParentServices = new ArrayList<>();
        List<String> selectedParents = mAddOnService.getParentids();
        for (Service s : mCallback.getServices()) {
            // Null entries and heading rows are skipped, so a heading is never offered as a
            // parent.
            if (s == null || s.getIsHeading())
                continue;
            if (selectedParents.contains(s.getId())) {
                this.mParentServices.add(s);
            }
        }
    }

    // Base ///////////////////////////////////////////////////////////////////

    public <T extends View> T findViewById(int id) {
        return mSheet.findViewById(id);
    }

    // Callback ///////////////////////////////////////////////////////////////

    public interface Callback {
        /**
         * This is the full service list that setupServices filters.
         */
        List<Service> getServices();

        void onClickService(Service service);

        void increaseQuantity(Service service);

        void addToCart(Service service);

        void decreaseQuantity(Service service);
    }

}
