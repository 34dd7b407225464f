/*
 * Builds and runs the home screen's side drawer: a RecyclerView of top-level rows, some of which
 * expand to show a nested list of sub-rows, plus a header that reflects login state and shows the
 * app version. getMenuItems builds the row list lazily and caches it in mMenuItems, which both
 * adapters and onResume read. Tapping a group row toggles its expansion; tapping a leaf row or a
 * sub-row closes the drawer and, after a short delay, passes the row id to process, which opens an
 * activity, a dialog, a browser tab or a share sheet for that id. Every view is looked up through
 * HomeActivity, so the manager must be created after the activity's layout is set. onResume
 * refreshes the header, requests the profile picture through Api (answered in onApiResult) and
 * swaps the final Login/Logout row.
 */
package dorlelor.app.com.yesmadamservices.module.home.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.BeautyCoins.BeautyCoinsActivity;
import dorlelor.app.com.yesmadamservices.module.CashKaro.CashKaroActivity;
import dorlelor.app.com.yesmadamservices.module.Faq.FaqOrAboutUsActivity;
import dorlelor.app.com.yesmadamservices.module.Faq.PdfActivity;
import dorlelor.app.com.yesmadamservices.module.Franchise.FranchiseActivity;
import dorlelor.app.com.yesmadamservices.module.Refer.ReferActivity;
import dorlelor.app.com.yesmadamservices.module.Wallet.WalletOldActivity;
import dorlelor.app.com.yesmadamservices.module.Wellness.WellnessLanguageActivity;
import dorlelor.app.com.yesmadamservices.module.cart.CartsActivity;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.home.Remedies.RemediesActivity;
import dorlelor.app.com.yesmadamservices.module.home.TieUpFormActivity;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.module.product.categories.ProductCategoriesActivity;
import dorlelor.app.com.yesmadamservices.module.product.history.ProductsHistoryActivity;
import dorlelor.app.com.yesmadamservices.module.profile.ProfileActivity;
import dorlelor.app.com.yesmadamservices.module.service.appointment.AppointmentsActivity;
import dorlelor.app.com.yesmadamservices.module.voucher.VouchersActivity;
import dorlelor.app.com.yesmadamservices.utitlity.AnimationHelper;
import dorlelor.app.com.yesmadamservices.utitlity.ChromeCustomTabs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Listens for clicks on the header view only, and is the Api callback for the profile fetch
 * started in getProfilePic.
 */
public class MenuManager implements MenuItems, View.OnClickListener, Api.Callback {

    // region class declaration
    private final HomeActivity mActivity;
    private final DrawerLayout drawer;
    private final RecyclerView vMenu;
    private final MenuAdapter mMenuAdapter;
    /**
     * Cached row list; null means "not built yet", and the next getMenuItems call rebuilds it from
     * the current flags and login state.
     */
    private List<MenuItem> mMenuItems;
    /**
     * The cart and Cash Karo flags are read only while the list is being built, so changing them
     * later has no effect until mMenuItems is cleared.
     */
    private boolean mEnableProduct, mEnableCarts, mEnableCashKaro;
    private final View vHeader;
    private final AppCompatImageView vHeaderProfilePic;
    private final AppCompatTextView vUserName;
    /**
     * Not final, unlike the other views, because setAppVersion assigns it outside the
     * constructor's own lookups.
     */
    private AppCompatTextView vAppVersion;
    private final View vHeaderTitle;
    private final View vHeaderLogin;
    // endregion

    public MenuManager(HomeActivity activity) {
        // Must be assigned first, because setAppVersion and findViewById both reach the views
        // through mActivity.
        mActivity = activity;

        setAppVersion();

        // Drawer
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getContext(), drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The default drawer icon is turned off so that the custom menu_icon set on the next line
        // is shown instead; taps on it go through handleDrawer.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.menu_icon);
        drawer.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        drawerToggle.setToolbarNavigationClickListener(v -> handleDrawer());

        // Reads the feature flags before any list exists; enableCashKaro's adapter refresh is
        // skipped here because mMenuAdapter is still null at this point.
        enableCashKaro(App.getInstance().isCashKaroEnabled());
        enableProduct(App.getInstance().isProductsEnabled());
        enableCarts(true);

        // Header
        vHeader = findViewById(R.id.vHeader);
        vHeader.setOnClickListener(this);
        vHeaderProfilePic = findViewById(R.id.vLogo);
        vHeaderTitle = findViewById(R.id.vTitleDorleLor);
        vUserName = findViewById(R.id.vUserName);
        // Name and login prompt start hidden; onResume shows whichever one matches the login
        // state.
        vUserName.setVisibility(View.GONE);
        vHeaderLogin = findViewById(R.id.vLogin);
        vHeaderLogin.setVisibility(View.GONE);

        // Menu
        vMenu = findViewById(R.id.vMenu);
        mMenuAdapter = new MenuAdapter();
        // The adapter's first getItemCount or bind call is what builds the list through
        // getMenuItems.
        vMenu.setAdapter(mMenuAdapter);
    }

    private void enableCarts(boolean bool) {
        mEnableCarts = bool;
    }

    private HomeActivity getContext() {
        return mActivity;
    }

    /**
     * Built once and cached. Later changes to the enable flags or to the login state are not seen
     * here, except for the Cash Karo flag, which builds it again, and the last item, which
     * onResume() swaps. Order of the adds is display order, and the Login/Logout entry must stay
     * last.
     */
    private List<MenuItem> getMenuItems() {
        // Returns the cached list, so rows added or removed by later flag changes appear only
        // after mMenuItems is set back to null.
        if (mMenuItems != null) {
            return mMenuItems;
        }
        // Group rows carry sub-rows and have no case in process, so tapping them only expands or
        // collapses the group.
        mMenuItems = new ArrayList<>();
        // Home
        mMenuItems.add(new MenuItem(1, R.drawable.ic_menu_home, "Home", false));
        // My Account
        setAccountMenu();
        // Cart
        if (mEnableCarts) {
            mMenuItems.add(new MenuItem(4, R.drawable.ic_menu_cart, "Cart", false));
        }
        // Beauty Zone
        setBeautyZoneMenu();
        // Cash Karo
        if (mEnableCashKaro) {
            mMenuItems.add(new MenuItem(5, R.drawable.ic_cash_karo_menu, "Cash Karo", false));
        }
        // Refer a Friend
        mMenuItems.add(new MenuItem(12, R.drawable.ic_menu_refer, "Refer a Friend", false));
        // Gift Vouchers
        mMenuItems.add(new MenuItem(11, R.drawable.ic_menu_gift_vouchers, "Gift Vouchers", false));
        // Communication
        setCommunicationMenu();
        // Contact Us
        mMenuItems.add(new MenuItem(27, R.drawable.ic_menu_contact_us, "Contact Us", false));

        // Settings Menu
        mMenuItems.add(new MenuItem(29, R.drawable.ic_menu_settings, "Settings", false));

        // Login
        if (User.getInstance().isLoggedIn()) {
            // Ids 20 and 21 select the logout dialog and the login screen in process; onResume
            // replaces this same last slot.
            mMenuItems.add(new MenuItem(20, R.drawable.ic_menu_login_logout, "Logout", false));
        } else {
            mMenuItems.add(new MenuItem(21, R.drawable.ic_menu_login_logout, "Login", false));
        }
        return mMenuItems;
    }

    /**
     * The response arrives in onApiResult, which matches it by the same "/profile/fetch" endpoint
     * string.
     */
    private void getProfilePic() {
        new Api().setRequestTag(MenuManager.class.getSimpleName()).setContext(getContext())
                .get("/profile/fetch", "", this);
    }

    /**
     * Use it to perform your menu item click events
     */
    private void onClickMenuItem(final MenuItem menuItem) {
        // Toggles the drawer, which is open when a row is tapped, so it starts closing; process
        // then runs 170 ms later on the menu view's handler.
        handleDrawer();
        vMenu.postDelayed(() -> process(menuItem.getId()), 170);
    }

    /**
     * Same close-then-delay sequence as onClickMenuItem, applied to a row from a nested sub-menu.
     */
    private void onClickSubMenuItem(SubMenuItem subMenuItem) {
        handleDrawer();
        vMenu.postDelayed(() -> process(subMenuItem.getId()), 170);
    }

    /**
     * Top-level ids and sub-menu ids go through this one switch, so every id must be unique across
     * both levels. Ids without a case, such as 1 (Home) and the group ids 22, 23 and 26, do
     * nothing.
     */
    private void process(int menuOrSubMenuId) {
        switch (menuOrSubMenuId) {
            // Sign In
            case 2:
                // Gated entries (2, 3, 8, 9, 12) open their screen when logged in and otherwise
                // open LoginActivity directly, with no prompt; Cart (4) shows a dialog first.
                if (User.getInstance().isLoggedIn()) {
                    Intent profile = new Intent(getContext(), ProfileActivity.class);
                    getContext().startActivity(profile);
                } else {
                    Intent login = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(login);
                }
                break;

            // Appointments
            case 3:
                if (User.getInstance().isLoggedIn()) {
                    Intent appointments = new Intent(getContext(), AppointmentsActivity.class);
                    getContext().startActivity(appointments);
                } else {
                    Intent login = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(login);
                }
                break;

            // Carts
            case 4:

                //Here You must Login to Book Our Services
                if (User.getInstance().isLoggedIn()) {
                    Intent carts = new Intent(getContext(), CartsActivity.class);
                    getContext().startActivity(carts);
                } else {
                    // The login screen opens only if the user presses OK; dismissing the dialog
                    // leaves the user on the home screen.
                    Utility.getAppDialog(getContext(), "You must log in to continue")
                            .setCallback(new AppDialog.Callback() {
                                @Override
                                public void onClickOk() {
                                    super.onClickOk();
                                    Intent login = new Intent(MenuManager.this.getContext(), LoginActivity.class);
                                    MenuManager.this.getContext().startActivity(login);
                                }
                            }).show();
                }
                break;

            // Cash Karo
            case 5:
                Intent cashKaro = new Intent(getContext(), CashKaroActivity.class);
                getContext().startActivity(cashKaro);
                break;

            // Beauty Coins
            case 6:
                Intent beautyCoins = new Intent(getContext(), BeautyCoinsActivity.class);
                getContext().startActivity(beautyCoins);
                break;

            // Products
            case 7:
                Intent products = new Intent(getContext(), ProductCategoriesActivity.class);
                getContext().startActivity(products);
                break;

            // Product History
            case 8:
                if (User.getInstance().isLoggedIn()) {
                    Intent history = new Intent(getContext(), ProductsHistoryActivity.class);
                    getContext().startActivity(history);
                } else {
                    Intent login = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(login);
                }
                break;

            // Ym Wallet
            case 9:
                if (User.getInstance().isLoggedIn()) {
                    Intent ymWallet = new Intent(getContext(), WalletOldActivity.class);
                    getContext().startActivity(ymWallet);
                } else {
                    Intent login = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(login);
                }
                break;

            // wellness
            case 10:
                Intent wellness = new Intent(getContext(), WellnessLanguageActivity.class);
                getContext().startActivity(wellness);
                break;

            // Gift Vouchers
            case 11:
                Intent giftVoucher = new Intent(getContext(), VouchersActivity.class);
                getContext().startActivity(giftVoucher);
                break;

            // Refer a Friend
            case 12:
                if (User.getInstance().isLoggedIn()) {
                    Intent referAndEarn = new Intent(getContext(), ReferActivity.class);
                    getContext().startActivity(referAndEarn);
                } else {
                    Intent login = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(login);
                }
                break;

            // Tie Up
            case 13:
                Intent tieUpForm = new Intent(getContext(), TieUpFormActivity.class);
                getContext().startActivity(tieUpForm);
                break;

            // Franchise
            case 14:
                Intent franchise = new Intent(getContext(), FranchiseActivity.class);
                getContext().startActivity(franchise);
                break;

            // Contact Us
            case 27:
                Intent contactUs = new Intent(getContext(), ContactUsActivity.class);
                getContext().startActivity(contactUs);
                break;

            // Privacy and Policy
            case 16:
                // The policy is fetched as a PDF from the API base URL, and PdfActivity receives
                // both the URL and the title to show.
                String privacyAndPolicyUrl = WebAPIConstants.getBaseUrl() + "/userapi/download/privacy-and-policy";
                Intent privacyAndPolicy = new Intent(getContext(), PdfActivity.class);
                privacyAndPolicy.putExtra("URL_PDF", privacyAndPolicyUrl);
                privacyAndPolicy.putExtra("TITLE", "Privacy Policy");
                getContext().startActivity(privacyAndPolicy);
                break;

            // FAQ
            case 18:
                Intent faq = new Intent(getContext(), FaqOrAboutUsActivity.class);
                // FAQ and About Us share one activity; the TYPE extra chooses the content (1 for
                // FAQ, 0 for About Us).
                faq.putExtra("TYPE", 1);
                getContext().startActivity(faq);
                break;

            // About Us
            case 17:
                Intent aboutUsOrFaq = new Intent(getContext(), FaqOrAboutUsActivity.class);
                aboutUsOrFaq.putExtra("TYPE", 0);
                getContext().startActivity(aboutUsOrFaq);
                break;

            // Log Out
            case 20:
                // "Logout_" is the dialog's title: getAppDialog shows "Title_Message" as a title
                // above its message.
                String message = "Logout_" + getContext().getString(R.string.logout_msg);
                AppDialog dialog = Utility.getAppDialog(getContext(), message);
                // Two buttons; only the positive one (YES) has an override, so NO just closes the
                // dialog without logging out.
                dialog.setNoOfBtn(2)
                        .setTextBtnPositive("YES")
                        .setTextBtnNegative("NO");
                dialog.setCallback(new AppDialog.Callback() {
                    @Override
                    public void onClickPositive() {
                        super.onClickPositive();
                        MenuManager.this.getContext().logOut(false);
                    }
                });
                dialog.show();
                break;

            // Log In
            case 21:
                // Opens the login screen tagged with screen=home and finishes HomeActivity, so
                // going back from login does not return to this instance.
                Intent login = new Intent(getContext(), LoginActivity.class);
                login.putExtra("screen", "home");
                getContext().startActivity(login);
                getContext().finish();
                break;

            // Settings Menu
            case 29:
                Intent setngs = new Intent(getContext(), SettingsActivity.class);
                getContext().startActivity(setngs);
                break;

            // Home Remedies
            case 24:
                Intent remedies = new Intent(getContext(), RemediesActivity.class);
                getContext().startActivity(remedies);
                break;

            // Blog
            case 25:
                ChromeCustomTabs.openTab(getContext(), "https://www.salon.example/blog/");
                break;

            // Share
            case 28:
                // Any failure here, such as no app being able to handle ACTION_SEND, is swallowed,
                // and nothing is shown to the user.
                try {

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en_IN&gl=US");
                    getContext().startActivity(sharingIntent);
                }
                catch (Exception ex){
                }
                break;
        }


    }

    private void setAccountMenu() {
        // Group 22 holds the account entries; the sub-row order set below is the order in which
        // they are displayed.
        MenuItem myAccount = new MenuItem(22, R.drawable.ic_menu_my_account, "My Account", true);
        List<SubMenuItem> subMenuItems = new ArrayList<>();
        subMenuItems.add(new SubMenuItem(2, R.drawable.ic_profile, " My Profile"));
        subMenuItems.add(new SubMenuItem(3, R.drawable.ic_my_appointments, "My Appointments"));
        // Shown as "Glow Wallet" but mapped to id 9, which opens WalletOldActivity once the user
        // is logged in.
        subMenuItems.add(new SubMenuItem(9, R.drawable.ic_ym_wallet, "Glow Wallet"));
        subMenuItems.add(new SubMenuItem(8, R.drawable.ic_history, "Product History"));
        myAccount.setSubMenuItems(subMenuItems);
        mMenuItems.add(myAccount);
    }

    private void setBeautyZoneMenu() {
        MenuItem beautyZone = new MenuItem(23, R.drawable.ic_menu_beauty_zone, "Beauty Zone", true);
        List<SubMenuItem> subMenuItems = new ArrayList<>();
        subMenuItems.add(new SubMenuItem(24, R.drawable.ic_menu_remedies, "Home Remedies"));
        subMenuItems.add(new SubMenuItem(25, R.drawable.ic_menu_blog, "Blog"));
        beautyZone.setSubMenuItems(subMenuItems);
        mMenuItems.add(beautyZone);
    }

    private void setCommunicationMenu() {
        // Sub-rows here mix in-app forms (13, 14), the policy PDF (16), the FAQ/About screen (17,
        // 18) and the share sheet (28).
        MenuItem communication = new MenuItem(26, R.drawable.ic_menu_communication, "Communication", true);
        List<SubMenuItem> subMenuItems = new ArrayList<>();
        subMenuItems.add(new SubMenuItem(13, R.drawable.ic_menu_tie_up, "Tie Up"));
        subMenuItems.add(new SubMenuItem(14, R.drawable.ic_menu_franchise, "Franchise"));
        subMenuItems.add(new SubMenuItem(16, R.drawable.ic_menu_privacy_policy, "Privacy Policy"));
        subMenuItems.add(new SubMenuItem(17, R.drawable.ic_menu_about_us, "About Us"));
        subMenuItems.add(new SubMenuItem(18, R.drawable.ic_menu_faq, "FAQ"));
        subMenuItems.add(new SubMenuItem(28,R.drawable.share_xm,"Share"));
        communication.setSubMenuItems(subMenuItems);
        mMenuItems.add(communication);
    }

    /**
     * May be called when the server answers. Clearing the cache makes the next adapter query
     * rebuild the list with or without the Cash Karo row, but the rebuilt rows start collapsed and
     * reflect the current login state.
     */
    public void enableCashKaro(boolean bool) {
        mEnableCashKaro = bool;
        // a list built before the server's answer is built again with (or without) the row
        mMenuItems = null;
        // The null check covers the constructor's call, which runs before the adapter exists.
        if (mMenuAdapter != null) mMenuAdapter.notifyDataSetChanged();
    }

    public void enableProduct(boolean bool) {
        this.mEnableProduct=bool;
    }

    /**
     * Generic lookup that lets field assignments take any View subtype without a cast; it returns
     * null if the id is missing from the activity's layout.
     */
    public <T extends View> T findViewById(int id) {
        return mActivity.findViewById(id);
    }

    public void handleDrawer() {
        // Only the start-edge drawer is handled; each call flips it between open and closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onApiResult(String endPoint, String response, String eText, Object currentInstance) {
        // TextUtils.isEmpty covers both null and "", so a failed or empty call just logs and
        // leaves the header picture as it is.
        if (TextUtils.isEmpty(response)) {
            Log.info(response);
            return;
        }
        if (endPoint.equals("/profile/fetch")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.optString("status");
                // Only a "success" status, in any letter case, updates the media source and the
                // picture.
                if (status.equalsIgnoreCase("success")) {
                    JSONObject object = jsonObject.optJSONObject("object");
                    // If "object" is absent, optJSONObject returns null, the lines below throw,
                    // and the empty catch leaves everything unchanged.
                    String source = object.optString("source");
                    App.getInstance().setMediaSource(source);
                    String httpPath = object.optString("httpPath");

                    // org.json's optString turns a JSON null into the text "null", so that text is
                    // rejected as well as an empty string.
                    if(!TextUtils.isEmpty(httpPath) && !"null".equalsIgnoreCase(httpPath)) {
                        Utility.setImage(httpPath, vHeaderProfilePic, true, false);
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Behaves like the My Profile sub-row (id 2), but launches at once without closing the
        // drawer or waiting.
        if (v == vHeader) {
            if (User.getInstance().isLoggedIn()) {
                Intent profile = new Intent(getContext(), ProfileActivity.class);
                getContext().startActivity(profile);
            } else {
                Intent login = new Intent(getContext(), LoginActivity.class);
                getContext().startActivity(login);
            }
        }
    }

    /**
     * Should be called from the activity's onResume, so that the header and the last row follow
     * logins and logouts made on other screens.
     */
    public void onResume() {
        if (User.getInstance().isLoggedIn()) {
            // The placeholder icon is set first; the fetch started by getProfilePic may replace it
            // later, when onApiResult loads httpPath.
            vHeaderProfilePic.setImageResource(R.drawable.ic_menu_profile);
            vHeaderTitle.setVisibility(View.GONE);
            vHeaderLogin.setVisibility(View.GONE);
            vUserName.setText("Hi, " + User.getInstance().getName());
            vUserName.setVisibility(View.VISIBLE);
            // Logged-in resumes send a new profile request every time; logged-out resumes keep
            // whatever picture the header already shows.
            getProfilePic();
        } else {
            vUserName.setVisibility(View.GONE);
            vHeaderTitle.setVisibility(View.VISIBLE);
            vHeaderLogin.setVisibility(View.VISIBLE);
        }

        // Swap the last entry between Login and Logout
        try {
            // Relies on the Login/Logout row always being last. If the list is not built yet, the
            // exception is logged, and the next build picks the correct row by itself.
            mMenuItems.remove(mMenuItems.size() - 1);
            if (User.getInstance().isLoggedIn()) {
                mMenuItems.add(new MenuItem(20, R.drawable.ic_menu_login_logout, "Logout", false));
            } else {
                mMenuItems.add(new MenuItem(21, R.drawable.ic_menu_login_logout, "Login", false));
            }
            // Only the last position is refreshed, because the swap changes only that slot.
            mMenuAdapter.notifyItemChanged(mMenuItems.size() - 1);
        } catch (Exception ex) {
            Log.exception(ex);
        }
    }

    /**
     * One drawer row. Its id drives process or group toggling, and expanded is the only state that
     * changes after creation.
     */
    public class MenuItem {
        private final int mId;
        private final int mIcon;
        private final String mTitle;
        /**
         * Changed only by the adapter holder's click handler, which keeps at most one group
         * expanded at a time.
         */
        private boolean expanded;
        private final boolean mHasChildren;
        private List<SubMenuItem> subMenuItems;

        public MenuItem(int id, int icon, String title, boolean hasChildren) {
            mId = id;
            mIcon = icon;
            mTitle = title;
            mHasChildren = hasChildren;
        }

        public int getIcon() {
            return mIcon;
        }

        public int getId() {
            return mId;
        }

        /**
         * Creates an empty list on first use, so leaf rows give the sub-adapter an empty list
         * instead of null.
         */
        public List<SubMenuItem> getSubMenuItems() {
            if (subMenuItems == null) {
                subMenuItems = new ArrayList<>();
            }
            return subMenuItems;
        }

        public String getTitle() {
            return mTitle;
        }

        public boolean hasChildren() {
            return mHasChildren;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public void setSubMenuItems(List<SubMenuItem> subMenuItems) {
            this.subMenuItems = subMenuItems;
        }
    }

    /**
     * Draws every top-level row from getMenuItems. Each row holds its own nested sub-menu
     * RecyclerView, whose contents follow the row's current position.
     */
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {

        @Override
        public void onBindViewHolder(@NonNull MenuAdapter.Holder holder, int position) {
            // Icon is read straight from the field; title comes through the getter.
            MenuItem menuItem = getMenuItems().get(position);
            holder.vIcon.setImageResource(menuItem.mIcon);
            holder.vTitle.setText(menuItem.getTitle());

            if (menuItem.hasChildren()) {
                holder.vArrow.setVisibility(View.VISIBLE);
                // Holders are recycled between positions, so the sub-adapter is refreshed on each
                // bind to load the sub-rows of the row now at this position.
                holder.vSubMenu.getAdapter().notifyDataSetChanged();
                // Both branches run changeBounds on the row container before changing visibility,
                // so the sub-menu both opens and collapses with a bounds animation.
                if (menuItem.isExpanded()) {
                    holder.vArrow.setImageResource(R.drawable.arrow_up);
                    AnimationHelper animationHelper = new AnimationHelper();
                    animationHelper.changeBounds(holder.vMenuItemContainer);
                    holder.vSubMenu.setVisibility(View.VISIBLE);
                } else {
                    holder.vArrow.setImageResource(R.drawable.arrow_down);
                    AnimationHelper animationHelper = new AnimationHelper();
                    animationHelper.changeBounds(holder.vMenuItemContainer);
                    holder.vSubMenu.setVisibility(View.GONE);
                }
            } else {
                // Leaf rows hide the arrow, so only group rows can receive arrow clicks.
                holder.vArrow.setVisibility(View.GONE);
                holder.vSubMenu.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public MenuAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_menu, parent, false));
        }

        @Override
        public int getItemCount() {
            // Calling getMenuItems here builds the list the first time the RecyclerView asks for a
            // size.
            return getMenuItems().size();
        }

        /**
         * Click handler for a top-level row, shared by the row container and the arrow.
         */
        public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final LinearLayoutCompat vMenuItemContainer;
            private final AppCompatImageView vIcon;
            private final AppCompatTextView vTitle;
            private final AppCompatImageView vArrow;
            private final RecyclerView vSubMenu;

            public Holder(@NonNull View itemView) {
                super(itemView);
                vMenuItemContainer = itemView.findViewById(R.id.vMenuItemContainer);
                vMenuItemContainer.setOnClickListener(this);
                vIcon = itemView.findViewById(R.id.vIcon);
                vTitle = itemView.findViewById(R.id.vTitle);
                vArrow = itemView.findViewById(R.id.vArrow);
                vArrow.setOnClickListener(this);

                vSubMenu = itemView.findViewById(R.id.vSubMenu);
                // Starts hidden; onBindViewHolder shows it only for an expanded group.
                vSubMenu.setVisibility(View.GONE);
                vSubMenu.setAdapter(new SubMenuAdapter(new SubMenuCallback() {
                    @Override
                    public List<SubMenuItem> getSubMenuItems() {
                        try {
                            return getMenuItems().get(getBindingAdapterPosition()).getSubMenuItems();
                        } catch (ArrayIndexOutOfBoundsException exp) {
                            // A position lookup that throws this exception yields an empty
                            // sub-menu instead of a crash.
                            return new ArrayList<>();
                        }
                    }
                }));
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // Guards against a fast second tap on the same view.
                Utility.disableDoubleClick(v);
                try {
                    // Clicks on a holder that is being removed or rebound have no position and are
                    // ignored.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    MenuItem menuItem = getMenuItems().get(getBindingAdapterPosition());
                    // Any tap on a group row, on the arrow or on the container, toggles expansion;
                    // it never reaches process.
                    if (v == vArrow || menuItem.hasChildren()) {

                        // Toggle the tapped group and collapse all others
                        for (MenuItem item : getMenuItems()) {
                            if (item.getId() == menuItem.getId()) {
                                item.setExpanded(!item.isExpanded());
                            } else {
                                item.setExpanded(false);
                            }
                        }
                        // The whole list is rebound, because the group that collapses may be at
                        // any position.
                        notifyDataSetChanged();
                    } else if (v == vMenuItemContainer) {
                        // Only leaf rows reach this point, because group rows were handled above.
                        onClickMenuItem(menuItem);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    Log.exception(e);
                }
            }
        }
    }

    /**
     * Lists the sub-rows of one group. The callback supplies the list on each call, so one adapter
     * instance stays correct as its parent holder is recycled.
     */
    public class SubMenuAdapter extends RecyclerView.Adapter<SubMenuAdapter.Holder> {
        private final SubMenuCallback mCallback;

        public SubMenuAdapter(SubMenuCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onBindViewHolder(@NonNull SubMenuAdapter.Holder holder, int position) {
            // Looked up again on each bind instead of being cached, in keeping with the callback's
            // position-based lookup.
            SubMenuItem subMenuItem = mCallback.getSubMenuItems().get(position);
            holder.vIcon.setImageResource(subMenuItem.mIcon);
            holder.vTitle.setText(subMenuItem.getTitle());
        }

        @NonNull
        @Override
        public SubMenuAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_menu, parent, false));
        }

        @Override
        public int getItemCount() {
            try {
                // The size comes from the same callback; if the lookup throws, the sub-menu is
                // empty.
                return mCallback.getSubMenuItems().size();
            } catch (final ArrayIndexOutOfBoundsException e) {
                return 0;
            }
        }

        public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final LinearLayoutCompat vSubMenuItemContainer;
            private final AppCompatImageView vIcon;
            private final AppCompatTextView vTitle;

            public Holder(@NonNull View itemView) {
                super(itemView);
                vSubMenuItemContainer = itemView.findViewById(R.id.vSubMenuItemContainer);
                vSubMenuItemContainer.setOnClickListener(this);
                vIcon = itemView.findViewById(R.id.vIcon);
                vTitle = itemView.findViewById(R.id.vTitle);
            }

            @Override
            public void onClick(View v) {
                // Guards against double taps, then finds the tapped sub-row by this holder's
                // position in the sub-list.
                Utility.disableDoubleClick(v);
                if (v == vSubMenuItemContainer) {
                    try {
                        // A stale or missing position throws and is ignored, so nothing is opened.
                        SubMenuItem subMenuItem = mCallback.getSubMenuItems().get(getBindingAdapterPosition());
                        onClickSubMenuItem(subMenuItem);
                    } catch (IndexOutOfBoundsException e) {

                    }
                }
            }
        }
    }

    /**
     * Leaf entry inside a group; its id goes through the same process switch as the top-level ids.
     */
    public class SubMenuItem {
        private final int mId;
        private final int mIcon;
        private final String mTitle;

        public SubMenuItem(int id, int icon, String title) {
            mId = id;
            mIcon = icon;
            mTitle = title;
        }

        public int getIcon() {
            return mIcon;
        }

        public int getId() {
            return mId;
        }

        public String getTitle() {
            return mTitle;
        }
    }

    /**
     * Lets SubMenuAdapter fetch its sub-rows lazily from whichever row currently owns it.
     */
    public interface SubMenuCallback {
        List<SubMenuItem> getSubMenuItems();
    }

    /**
     * Reads this app's own package info to label the version view; any failure, such as the view
     * being absent, is only logged.
     */
    public void setAppVersion() {
        try {
            vAppVersion = findViewById(R.id.vVersion);
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String version = pInfo.versionName;
            // Shows "Ver " followed by the package's versionName.
            vAppVersion.setText("Ver "+ version);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

}
