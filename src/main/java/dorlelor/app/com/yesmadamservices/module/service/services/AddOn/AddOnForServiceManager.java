/*
 * Sorts the services supplied by the Callback into add-ons and upgrades that belong to one parent
 * service, then shows them in two lists inside a bottom sheet. The constructor does all the work
 * in a fixed order. setupServices fills both lists first, because initAddOn and initUpgrade hide
 * any section whose list is empty. initTabs runs last, since it reads both lists and the label
 * views those two methods looked up. Each adapter fetches its list through getServices(boolean)
 * and passes taps and cart actions on to the Callback. Tabs appear only when both lists have
 * entries, and choosing a tab scrolls the container to that section's label.
 */
package dorlelor.app.com.yesmadamservices.module.service.services.AddOn;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.module.service.Service;

public class AddOnForServiceManager {
    /**
     * Filled only by setupServices during construction and handed to the add-on adapter through
     * its callback, so entries must be added here rather than to a new list.
     */
    private final List<Service> addOnServices = new ArrayList<>();
    private final List<Service> upgradeServices = new ArrayList<>();
    /**
     * Content view holder; every view lookup goes through it, so the sheet must already have its
     * layout set when init is called.
     */
    private final BottomSheetDialog mSheet;
    private final Service mParentService;
    private final Callback mCallback;
    private final NestedScrollView vScrollContainer;
    private TabLayout vTabLayout;
    private AppCompatTextView vAddOnServicesLabel;
    private RecyclerView vAddOnServices;
    private UpgradeAndAddOnServicesAdapter mAddOnAdapter;
    private AppCompatTextView vUpgradeServicesLabel;
    private RecyclerView vUpgradeServices;
    private UpgradeAndAddOnServicesAdapter mUpgradesAdapter;

    /**
     * Order matters: the scroll container is looked up first because the tab listener captures it,
     * and the lists are filled before any section checks whether it is empty.
     */
    private AddOnForServiceManager(BottomSheetDialog sheet, Service mParentService, Callback callback) {
        mSheet = sheet;
        this.mParentService = mParentService;
        mCallback = callback;

        vScrollContainer = findViewById(R.id.vScrollContainer);

        setupServices();

        initAddOn();
        initUpgrade();

        initTabs();
    }

    /**
     * true selects the add-on list and false the upgrade list; the field itself is returned, so
     * adapters see the same list object the manager filled.
     */
    private List<Service> getServices(boolean isAddOnRequired) {
        if (isAddOnRequired) {
            return addOnServices;
        }
        return upgradeServices;
    }

    /**
     * Builds and wires everything in one call; AddOnSheet does not keep the returned instance, and
     * the adapters and tab listener refer back to it.
     */
    public static AddOnForServiceManager init(BottomSheetDialog sheet, Service service, Callback callback) {
        return new AddOnForServiceManager(sheet, service, callback);
    }

    private void initAddOn() {
        vAddOnServicesLabel = findViewById(R.id.vAddOnServicesLabel);
        vAddOnServices = findViewById(R.id.vAddOnServices);

        // An empty list hides both the label and the list and leaves mAddOnAdapter null.
        if (addOnServices.isEmpty()) {
            vAddOnServicesLabel.setVisibility(View.GONE);
            vAddOnServices.setVisibility(View.GONE);
            return;
        }

        vAddOnServices.setHasFixedSize(true);
        // The list sits inside vScrollContainer, so its own nested scrolling is turned off and the
        // outer view scrolls the whole sheet.
        vAddOnServices.setNestedScrollingEnabled(false);
        vAddOnServices.addItemDecoration(new SpacesItemDecoration(6));
        mAddOnAdapter = new UpgradeAndAddOnServicesAdapter(new UpgradeAndAddOnServicesAdapter.Callback() {
            @Override
            public List<Service> getServices() {
                return AddOnForServiceManager.this.getServices(true);
            }

            @Override
            public void onClickService(Service service) {
                // A row tap is forwarded only for services that have a description; other taps do
                // nothing. Cart actions below are forwarded unconditionally.
                if (service.getIs_description())
                    mCallback.onClickService(service);
            }

            @Override
            public void onClickAddToCart(Service service) {
                mCallback.addToCart(service);
            }

            @Override
            public void onClickIncreaseQuantity(Service service) {
                mCallback.increaseQuantity(service);
            }

            @Override
            public void onClickDecreaseQuantity(Service service) {
                mCallback.decreaseQuantity(service);
            }
        });
        vAddOnServices.setAdapter(mAddOnAdapter);
    }

    private void initTabs() {
        vTabLayout = findViewById(R.id.vTabLayout);

        // Tabs are useful only when both sections are visible; if either list is empty, the tab
        // bar is hidden and no listener is added.
        if (addOnServices.isEmpty() || upgradeServices.isEmpty()) {
            vTabLayout.setVisibility(View.GONE);
            return;
        }
        TabLayout.Tab tab = vTabLayout.newTab();
        vTabLayout.addTab(tab);
        tab.setText(R.string.AddOn);

        if (!upgradeServices.isEmpty()) {
            tab = vTabLayout.newTab();
            vTabLayout.addTab(tab);
            tab.setText(R.string.Upgrade);
        }

        vTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The chosen section is found by comparing the tab's text with the AddOn string,
                // so any other tab, such as Upgrade, falls to the else branch and scrolls to the
                // upgrade label's top.
                if (tab.getText().equals(mSheet.getContext().getResources().getString(R.string.AddOn))) {
                    vScrollContainer.smoothScrollTo(0, vAddOnServicesLabel.getTop());
                } else {
                    vScrollContainer.smoothScrollTo(0, vUpgradeServicesLabel.getTop());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initUpgrade() {
        vUpgradeServicesLabel = findViewById(R.id.vUpgradeServicesLabel);
        vUpgradeServices = findViewById(R.id.vUpgradeServices);

        // Same hiding rule as the add-on section; mUpgradesAdapter stays null when there are no
        // upgrades.
        if (upgradeServices.isEmpty()) {
            vUpgradeServicesLabel.setVisibility(View.GONE);
            vUpgradeServices.setVisibility(View.GONE);
            return;
        }

        vUpgradeServices.setHasFixedSize(true);
        vUpgradeServices.setNestedScrollingEnabled(false);
        vUpgradeServices.addItemDecoration(new SpacesItemDecoration(6));
        mUpgradesAdapter = new UpgradeAndAddOnServicesAdapter(new UpgradeAndAddOnServicesAdapter.Callback() {
            @Override
            public List<Service> getServices() {
                return AddOnForServiceManager.this.getServices(false);
            }

            @Override
            public void onClickService(Service service) {
                if (service.getIs_description())
                    mCallback.onClickService(service);
            }

            @Override
            public void onClickAddToCart(Service service) {
                mCallback.addToCart(service);
            }

            @Override
            public void onClickIncreaseQuantity(Service service) {
                mCallback.increaseQuantity(service);
            }

            @Override
            public void onClickDecreaseQuantity(Service service) {
                mCallback.decreaseQuantity(service);
            }
        });
        vUpgradeServices.setAdapter(mUpgradesAdapter);
    }

    private void setupServices() {
        // Null entries and headings are skipped. A service flagged as an add-on never reaches the
        // upgrade check because of the continue, so it lands at most in addOnServices. For
        // example, an item with isAddOn and isUpgrade both true whose parent ids lack the parent's
        // id ends up in neither list.
        for (Service Item : mCallback.getServices()) {
            if (Item == null) continue;
            if (Item.getIsHeading()) continue;
            if (Item.isAddOn()) {
                if (Item.getParentids().contains(mParentService.getId()))
                    addOnServices.add(Item);
                continue;
            }
            if (Item.isUpgrade() && Item.getParentids().contains(mParentService.getId()))
                upgradeServices.add(Item);
        }
    }

    /**
     * Looks up views in the sheet's content; the generic return type lets callers assign to any
     * View subtype without a cast.
     */
    public <T extends View> T findViewById(@IdRes int resId) {
        return mSheet.findViewById(resId);
    }

    /**
     * Implemented by AddOnSheet: getServices supplies the full list to filter, and the other
     * methods receive user actions.
     */
    public interface Callback {
        List<Service> getServices();

        void onClickService(Service service);

        void addToCart(Service service);

        void increaseQuantity(Service service);

        void decreaseQuantity(Service service);
    }
}
