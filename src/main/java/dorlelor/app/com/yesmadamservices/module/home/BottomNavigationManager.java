/*
 * Drives the home screen's bottom navigation bar. Each menu item is backed by one fragment that is
 * created on first selection and then kept. Switching items adds the chosen fragment if needed and
 * hides all others in the host container, rather than replacing them. A "main category" item stays
 * hidden until setMainCategory gives it a positive id and a name, and it is shown with that name
 * as its title. The refer and appointments items send guests to login instead. Fragment state, the
 * main-category choice and the last fetched category id live here for the activity's lifetime.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.module.Refer.ReferAndRewardsFragment;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.module.product.categories.ProductMainCategoriesFragment;
import dorlelor.app.com.yesmadamservices.module.service.appointment.AppointmentsFragment;
import dorlelor.app.com.yesmadamservices.module.service.categories.ServiceCategoriesFragment;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class BottomNavigationManager implements BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener {

    private final BottomNavigationView vBottomNavigation;
    private final Activity activity;

    private int mainCategoryId;
    private String mainCategoryName;

    private HomeFragment homeFragment;
    private ServiceCategoriesFragment serviceCategoriesFragment;
    private AppointmentsFragment appointmentsFragment;
    private ReferAndRewardsFragment referFragment;
    private ProductMainCategoriesFragment productsFragment;

    /**
     * -2 differs from every id that can pass the guard in the mainCategory case (an id of -1 is
     * rejected there), so the first valid selection always fetches categories.
     */
    private int previousMainCategoryId = -2;
    private Callback callback;

    private BottomNavigationManager(Activity activity, Callback callback) {
        super();

        this.activity = activity;
        this.callback = callback;

        vBottomNavigation = findViewById(R.id.vBottomNavigation);
        vBottomNavigation.setOnNavigationItemSelectedListener(this);

        // Set after the selected listener so selecting home runs the handler and creates the home
        // fragment at once (home is already checked, so a reselected listener would take it).
        vBottomNavigation.setSelectedItemId(R.id.home);
        vBottomNavigation.setOnNavigationItemReselectedListener(this);

        // Hidden until setMainCategory provides a positive id.
        vBottomNavigation.getMenu().findItem(R.id.mainCategory).setVisible(false);

        //Products
        vBottomNavigation.getMenu().findItem(R.id.product).setVisible(false);
    }

    private Context getContext() {
        return getActivity();
    }

    /**
     * Creating the manager also selects home, so the home fragment is added as soon as init
     * returns.
     */
    public static BottomNavigationManager init(Activity activity, Callback callback) {
        return new BottomNavigationManager(activity, callback);
    }

    private void login() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        getContext().startActivity(intent);
    }

    private void manageMainCategoryVisibility() {
        if (mainCategoryId > 0) {
            MenuItem item = vBottomNavigation.getMenu().findItem(R.id.mainCategory);
            item.setTitle(getMainCategoryName());
            item.setVisible(true);
        } else {
            vBottomNavigation.getMenu().findItem(R.id.mainCategory).setVisible(false);
        }
    }

    /**
     * Adds the fragment under the tag if it is not yet attached, shows it and hides every other
     * fragment, all in one transaction. A fragment added in this transaction is not yet in
     * getFragments, so the loop only touches fragments that were already attached. An
     * IllegalStateException from add is swallowed, and the show and hide steps are still
     * committed.
     */
    private void setVisible(String tag, Fragment fragmentSelected) {
        // Leaving home pauses HomeActivity's video dialog. A failed cast or call is ignored, so
        // navigation goes on.
        if (!(fragmentSelected instanceof HomeFragment) && homeFragment != null) {
            try {
                ((HomeActivity) getActivity()).pauseVideoDialog();
            } catch (Exception ignore) {
            }
        }

        FragmentManager fm = callback.getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fm.beginTransaction();

        if (!fragmentSelected.isAdded()) {
            try {
                fragmentTransaction.add(R.id.vFragmentContainer, fragmentSelected, tag);
            } catch (IllegalStateException e) {
            }
        }

        final List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            if (tag.equals(fragment.getTag())) {
                if (!fragment.isVisible()) {
                    fragmentTransaction.show(fragment);
                }
            } else {
                fragmentTransaction.hide(fragment);
            }
        }

        fragmentTransaction.commit();
    }

    public void enableProducts(boolean showItem) {
        vBottomNavigation.getMenu().findItem(R.id.product).setVisible(showItem);
    }

    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public Activity getActivity() {
        return activity;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    /**
     * Null is replaced once with "", so callers and the empty check in the mainCategory case never
     * see null.
     */
    public String getMainCategoryName() {
        if (mainCategoryName == null) {
            mainCategoryName = "";
        }
        return mainCategoryName;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Both stored selections are cleared on every tap. Only the mainCategory case writes one
        // back, and only when the category id changed.
        PreferenceHandler.writeString(getContext(), "SELECTED_MAIN_CATEGORY", "");
        PreferenceHandler.writeString(getContext(), "SELECTED_SERVICE_CATEGORY", "");

        // The tag comes from the visible title, so "Main Category" becomes "MAIN_CATEGORY".
        final String title = item.getTitle().toString().toUpperCase().replace(" ", "_").trim();
        switch (item.getItemId()) {
            case R.id.home:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                } else {
                    // Returning to an existing home fragment reloads its booking status card.
                    homeFragment.refreshBookingStatus();
                }
                setVisible(title, homeFragment);
                return true;

            case R.id.product:
                if (productsFragment == null) {
                    productsFragment = ProductMainCategoriesFragment.newInstance();
                }
                setVisible(title, productsFragment);
                return true;

            case R.id.mainCategory:
                // Returning false leaves the previously selected item highlighted.
                if (TextUtils.isEmpty(getMainCategoryName()) || getMainCategoryId() == -1) {
                    Dialogs.showToast(getContext(), "This category is not available at this location");
                    return false;
                }

                if (serviceCategoriesFragment == null) {
                    serviceCategoriesFragment = ServiceCategoriesFragment.newInstance();
                }
                // Once added, the fragment keeps its first tag. The title changes with the
                // category name, so a fresh title would not match and the fragment would be
                // hidden.
                setVisible(serviceCategoriesFragment.isAdded() ? serviceCategoriesFragment.getTag() : title, serviceCategoriesFragment);
                // Categories are fetched only when the id differs from the one last fetched, so
                // switching tabs back to it does not refetch.
                if (previousMainCategoryId != getMainCategoryId()) {
                    previousMainCategoryId = getMainCategoryId();
                    PreferenceHandler.writeString(getContext(), "SELECTED_MAIN_CATEGORY", getMainCategoryName());
                    serviceCategoriesFragment.fetchCategories();
                }
                return true;

            case R.id.refer:
                if (!User.getInstance().isLoggedIn()) {
                    // Login is opened and the tab is not selected; the user must tap it again
                    // after logging in.
                    login();
                    return false;
                }
                if (referFragment == null) {
                    referFragment = ReferAndRewardsFragment.newInstance();
                }
                setVisible(title, referFragment);
                return true;

            case R.id.appointments:
                if (!User.getInstance().isLoggedIn()) {
                    login();
                    return false;
                }
                if (appointmentsFragment == null) {
                    appointmentsFragment = AppointmentsFragment.newInstance("");
                }
                setVisible(title, appointmentsFragment);
                return true;
        }
        return false;
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {

    }

    /**
     * The name is camel-cased before storing. An id change, or a current id of 0, marks
     * ServiceCategoriesFragment for refresh, and the menu item's visibility and title are then
     * updated.
     */
    public void setMainCategory(int id, String name) {
        if (!TextUtils.isEmpty(name)) {
            name = Utility.toCamelCase(name);
        }

        if (getMainCategoryId() != id || getMainCategoryId() == 0) {
            ServiceCategoriesFragment.setRefresh(true);
        }

        this.mainCategoryId = id;
        this.mainCategoryName = name;
        manageMainCategoryVisibility();
    }

    public interface Callback {
        FragmentManager getSupportFragmentManager();
    }
}
