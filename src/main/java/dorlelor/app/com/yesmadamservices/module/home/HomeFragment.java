/*
 * Runs the home screen. It finds a location, checks with the server whether that location is
 * served, and then loads the screen's sections one after another. Signed-in users start from their
 * default address; everyone else starts from a GPS fix that is reverse-geocoded. A served location
 * gives a hub id, which is stored in App and passed down a chain: banners, then main categories
 * and the bottom-menu category, then horizontal footer banners, then footer banners, then reviews.
 * Each step starts the next from both its success and its error callback. Visibility of the
 * categories container acts as the "location is served" flag that gates search, notifications and
 * banner deep links. Location fields are shared with other screens through PreferenceHandler keys
 * such as "lat", "lng", "location" and "isMobileDone". The static isRefresh flag makes the next
 * onStart rerun the whole address flow.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLink;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.misc.AutoScroll;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.misc.CirclePagerIndicatorDecoration;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.module.BeautyCoins.BeautyCoinsActivity;
import dorlelor.app.com.yesmadamservices.module.Blog.BlogActivity;
import dorlelor.app.com.yesmadamservices.module.Blog.BlogApiModel;
import dorlelor.app.com.yesmadamservices.module.Blog.HomeBlogPostsAdapter;
import dorlelor.app.com.yesmadamservices.module.Refer.ReferDialog;
import dorlelor.app.com.yesmadamservices.module.address.AddAddressActivity;
import dorlelor.app.com.yesmadamservices.module.address.Address;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.module.address.GeoCodedAddress;
import dorlelor.app.com.yesmadamservices.module.address.myaddress.AddressesActivity;
import dorlelor.app.com.yesmadamservices.module.home.Search.SearchServiceActivity;
import dorlelor.app.com.yesmadamservices.module.home.banners.Banner;
import dorlelor.app.com.yesmadamservices.module.home.banners.BannersAdapter;
import dorlelor.app.com.yesmadamservices.module.home.categories.CategoriesAdapter;
import dorlelor.app.com.yesmadamservices.module.home.footerbanners.FooterBannersAdapter;
import dorlelor.app.com.yesmadamservices.module.home.footerbanners.FooterBannersApi;
import dorlelor.app.com.yesmadamservices.module.home.review.Review;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationRepository;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationTable;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationsActivity;
import dorlelor.app.com.yesmadamservices.module.product.categories.ProductCategoriesActivity;
import dorlelor.app.com.yesmadamservices.module.profile.GenderDialog;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.HomeCareProductsCart;
import dorlelor.app.com.yesmadamservices.module.service.categories.ServiceCategoriesActivity;
import dorlelor.app.com.yesmadamservices.utitlity.CheckNetworkConnection;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.GeoCodeUtils;
import dorlelor.app.com.yesmadamservices.utitlity.LocationHelper;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.ShareUtility;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Implements Api.Callback for the location-tracker post and the tracking-token reply,
 * View.OnClickListener for the header and section tiles, and NotificationRepository.Callback for
 * the unread badge. It also implements the blog-post and footer-banner adapter callbacks. The
 * hosting activity must implement the nested Callback interface, because getCallback casts
 * getActivity() to it.
 */
public class HomeFragment extends BaseFragment implements
        Api.Callback, View.OnClickListener, NotificationRepository.Callback,
        HomeBlogPostsAdapter.Callback, FooterBannersAdapter.Callback {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. That method first
     * forwards every result to the cart, booking-status and location helpers as well, so those
     * helpers see these codes too.
     */
    private static final int REQUEST_SELECT_ADDRESS = 3;
    private static final int REQUEST_SELECT_ADDRESS_FROM_MAP = 4;
    private static final int REQUEST_UPDATE_ADDRESS = 11;
    private static final int REQUEST_LOGIN_FOR_REFER = 20;
    /**
     * Static, so a setRefresh call made from anywhere schedules a full address reload on the next
     * onStart of a HomeFragment. onStart clears the flag before it reloads.
     */
    private static boolean isRefresh;
    /**
     * Public static switch read in updateLocation. When it is false, a GPS fix is still geocoded,
     * but nothing is written to preferences and no reverse geocoding or eligibility check follows.
     * onViewCreated resets it to true.
     */
    public static boolean continueSavingLocation = true;
    /**
     * When a result comes back with this code, RESULT_OK restarts location updates and
     * RESULT_CANCELED shows a toast and sends the user to choose a locality by hand.
     */
    public final static int REQUEST_RESOLUTION_REQUIRED = 5;
    /**
     * Request code passed to requestPermissions by checkLocationPermission and matched in
     * onRequestPermissionsResult.
     */
    public final static int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private BannersAdapter bannersAdapter;
    private FooterBannersAdapter footerBannersAdapter;
    /**
     * Created lazily by getHorizontalFooterBanners. The horizontal adapter reads this same list
     * through its getBanners callback, so new data is copied into it in place and followed by
     * notifyDataSetChanged rather than swapping in a new list.
     */
    private ArrayList<HorizontalFooterBannersApi.Banner> mHorizontalFooterBanners;
    private CategoriesAdapter categoriesAdapter;
    private HomeBlogPostsAdapter mRecentBlogPostsAdapter;
    private HomeBlogPostsAdapter mMostViewedBlogPostsAdapter;
    private ReviewsAdapter reviewsAdapter;

    private RecyclerView vRecentBlogPosts;
    private RecyclerView vMostViewedBlogPosts;
    private RecyclerView vFooterBanners;
    private RecyclerView vBanners;
    private RecyclerView vRecyclerCategories;
    private RecyclerView vRecyclerSpecialCategories;
    private RecyclerView locationList;
    private RecyclerView vHorizontalBottomBanners;
    private HorizontalFooterBannersAdapter mHorizontalFooterBannersAdapter;
    private SpecialCategories mSpecialCategoriesAdapter;

    private View vContainerBlog;
    public View vContainerCategories;
    private View vContainerReviews;
    private View provideLocationOnlyAtTextView;
    private View vViewAllRecentBlogPost;
    private View vViewAllMostViewedBlogPost;
    private View vDrawerIcon;
    private View currentLocationLayout;
    private View mView;
    private View vBuyProductsContainer;
    private View vFooterBannersContainer;
    private View vBeautyCoinsContainer;
    private View vHorizontalFooterBannersContainer;

    private TextView vServiceUnavailableText1;
    private TextView vServiceUnavailableText2;
    private TextView vNotificationCount;
    private TextView vChangeLocation;
    private TextView vAddressLine2;
    private TextView vSearch;

    private ImageView vNotification;
    private NestedScrollView vServiceUnavailable;
    private AppCompatImageView vBuyProducts;
    /**
     * Holds the last fetched main categories; each successful response clears it and refills it
     * before the adapter is updated.
     */
    private List<MainCategoryApi.MainCategory> mainCategories;
    /**
     * Id of the last tapped main category; it starts at 0. A tap on a different id clears
     * HomeCareProductsCart before the new id is stored.
     */
    private int mainCategoryId;
    private AutoScroll bannerAutoScroll;
    private String categoryName;
    private LocationHelper locationHelper;
    /**
     * Set in onStop when the helper was still updating, so onStart can restart exactly the updates
     * that onStop interrupted.
     */
    private boolean resumeLocationUpdates;
    /**
     * Created in onViewCreated, which runs on the main thread, so posts through it bring geocoder
     * results and notification reloads back to that thread.
     */
    private Handler handler;
    private Location mLastLocation;
    /**
     * Built once and reused by showCartClearAlert, so repeated hub changes reuse one dialog
     * instead of stacking several.
     */
    private AppDialog addressChangeDialog;
    private CartManager mCartManager;
    private ReferDialog referDialog;
    private BookingStatusManager mBookingStatusManager;
    /**
     * Rebuilt for each GPS fix from the device geocoder's sub-locality and locality. It is then
     * replaced by the formatted address from the reverse-geocoding callback.
     */
    private String addressFromCurrentLocation = "";
    /**
     * Read once in onViewCreated from "isMobileDone". When coordinates are missing, it chooses
     * between a toast and the update-address dialog. Other branches read the preference fresh each
     * time instead.
     */
    private boolean isLoggedIn;
    /**
     * Empty when nobody is signed in. It is re-read from "sellerId" in onStart and onResume.
     * processAddress uses it to choose default-address versus GPS, and refreshBookingStatus uses
     * it to skip the booking check.
     */
    public String mUserId;
    /**
     * Holds the hubId argument from the last successful eligibility callback. It is empty at first
     * and after an unserved location. A change away from a non-empty value clears the home-care
     * cart and may raise the cart-clear alert.
     */
    private String mHubId = "";

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Binds views and wires every section, each starting hidden until its data arrives.
     * setRefresh(true) makes the following onStart call processAddress, which starts the location
     * and content chain. The init calls depend on mView already being set, because this class's
     * findViewById searches it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        setRefresh(true);
        handler = new Handler();
        mUserId = PreferenceHandler.readString(getContext(), "sellerId", "");
        isLoggedIn = PreferenceHandler.readBoolean(getContext(), "isMobileDone", false);
        // A failure to push the stored id into the User singleton is only logged, so view setup
        // still finishes.
        try {
            User.getInstance().setId(mUserId);
        } catch (Exception e) {
            Log.exception(e);
        }
        // Re-enabled for each new view, so a GPS fix found on this screen is saved to preferences
        // again.
        continueSavingLocation = true;
        vNotificationCount = (TextView) findViewById(R.id.notification_count);
        vChangeLocation = (TextView) findViewById(R.id.changeLocation);
        vAddressLine2 = (TextView) findViewById(R.id.currentLocation1);
        vSearch = (TextView) findViewById(R.id.search);
        provideLocationOnlyAtTextView = findViewById(R.id.textView5);
        locationList = (RecyclerView) findViewById(R.id.locationList);
        currentLocationLayout = findViewById(R.id.currentLocationLayout);
        vNotification = (ImageView) findViewById(R.id.notifications);
        initDrawerMenu();
        initBanners();
        initServiceNotAvailable();
        initBeautyCoins();
        initBuyProducts();
        initCategories();
        initSpecialCategories();
        initReviews();
        initBlog();
        initHorizontalFooterBanners();
        initFooterBanners();
        // BookingStatusManager receives the root view, so it must be created after mView is set.
        mBookingStatusManager = new BookingStatusManager(mView, getBaseActivity());
        vNotificationCount.setVisibility(View.GONE);
        vNotification.setOnClickListener(this);
        vSearch.setOnClickListener(this);
        vRecyclerCategories.setHasFixedSize(true);
        vChangeLocation.setOnClickListener(this);

        // Signed-in users (isMobileDone) pick from their saved addresses, which returns
        // REQUEST_SELECT_ADDRESS. Others open the map-based add-address screen. Its
        // REQUEST_SELECT_ADDRESS_FROM_MAP result is handled by reading the location back from
        // preferences.
        currentLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceHandler.readBoolean(getContext(), "isMobileDone", false)) {
                    goToAddresses();
                } else {
                    Intent intent = new Intent(getContext(), AddAddressActivity.class);
                    intent.putExtra("IS_SEARCH_SERVICE_ON_ADDRESS", true);
                    startActivityForResult(intent, REQUEST_SELECT_ADDRESS_FROM_MAP);
                }
            }
        });
        mainCategories = new ArrayList<>();
    }

    /**
     * Routes hamburger taps to the host activity. disableDoubleClick absorbs repeated taps, and a
     * tap while detached from a Callback host does nothing.
     */
    private void initDrawerMenu() {
        vDrawerIcon = findViewById(R.id.home_menu_hamburger);
        vDrawerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.disableDoubleClick(v);
                if (getCallback() != null) {
                    getCallback().onClickDrawerMenu();
                }

            }
        });
    }

    /**
     * Sets up the panel that showNoServiceArea toggles; that method also rewrites both text views
     * depending on whether products are enabled. The call button opens the dialer, and the chat
     * button opens a prefilled message to the same number.
     */
    private void initServiceNotAvailable() {
        vServiceUnavailable = findViewById(R.id.serviceUnavailable);
        vServiceUnavailableText1 = (TextView) vServiceUnavailable.findViewById(R.id.textView);
        vServiceUnavailableText2 = (TextView) vServiceUnavailable.findViewById(R.id.textView11);

        LinearLayout vCallUs = findViewById(R.id.container_call_us);
        LinearLayout vWhatsApp = findViewById(R.id.container_whats_app);

        vCallUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is involved.
                Intent dialerIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+910000000000", null));
                startActivity(dialerIntent);
            }
        });

        vWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtility.shareTextToMobile(getContext(), "Hi", "+910000000000");
            }
        });

    }

    /**
     * Starts hidden; setBeautyCoinsVisibility shows it after the main-categories request, and taps
     * go to onClick.
     */
    private void initBeautyCoins() {
        vBeautyCoinsContainer = findViewById(R.id.beautyCoinsContainer);
        vBeautyCoinsContainer.setVisibility(View.GONE);
        vBeautyCoinsContainer.setOnClickListener(this);
    }

    /**
     * Hides the blog container and prepares both post carousels. Both use this fragment as their
     * adapter callback, so a tap on any post opens BlogActivity.
     */
    private void initBlog() {
        vContainerBlog = findViewById(R.id.blogContainer);
        vContainerBlog.setVisibility(View.GONE);
        initRecentBlogPost();
        initBlogMostViewedBlogPost();
    }

    /**
     * The cast assumes the layout XML declares a LinearLayoutManager for this list.
     * PagerSnapHelper makes each fling settle on a single post.
     */
    private void initRecentBlogPost() {
        vRecentBlogPosts = findViewById(R.id.home_blog_recent_posts);
        SnapHelper snapHelper = new PagerSnapHelper();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) vRecentBlogPosts.getLayoutManager();
        snapHelper.findSnapView(linearLayoutManager);
        snapHelper.attachToRecyclerView(vRecentBlogPosts);
        mRecentBlogPostsAdapter = new HomeBlogPostsAdapter(this);
        vRecentBlogPosts.setAdapter(mRecentBlogPostsAdapter);

        vViewAllRecentBlogPost = findViewById(R.id.vViewAllRecentBlogPost);
        vViewAllRecentBlogPost.setOnClickListener(this);
    }

    private void initBlogMostViewedBlogPost() {
        vMostViewedBlogPosts = findViewById(R.id.home_blog_most_viewed_posts);
        SnapHelper snapHelper = new PagerSnapHelper();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) vMostViewedBlogPosts.getLayoutManager();
        snapHelper.findSnapView(linearLayoutManager);
        snapHelper.attachToRecyclerView(vMostViewedBlogPosts);
        mMostViewedBlogPostsAdapter = new HomeBlogPostsAdapter(this);
        vMostViewedBlogPosts.setAdapter(mMostViewedBlogPostsAdapter);

        vViewAllMostViewedBlogPost = findViewById(R.id.viewAllMostViewedBlogPost);
        vViewAllMostViewedBlogPost.setOnClickListener(this);
    }

    /**
     * Hidden until setProductVisibility runs. vBuyProducts is kept so that method can load the
     * products banner image into it.
     */
    private void initBuyProducts() {
        vBuyProductsContainer = findViewById(R.id.buyProductsContainer);
        vBuyProductsContainer.setVisibility(View.GONE);
        vBuyProductsContainer.setOnClickListener(this);
        vBuyProducts = (AppCompatImageView) findViewById(R.id.vBuyProducts);
    }

    /**
     * Hidden until a non-empty main-category list arrives. Grid spacing is 4 per item, and taps go
     * to manageOnClickCategory.
     */
    private void initCategories() {
        vContainerCategories = findViewById(R.id.container_categories);
        vContainerCategories.setVisibility(View.GONE);
        vRecyclerCategories = (RecyclerView) findViewById(R.id.recyclerView);
        vRecyclerCategories.addItemDecoration(new SpacesItemDecoration(4).applyAsGrid());

        categoriesAdapter = new CategoriesAdapter(new CategoriesAdapter.Callback() {
            @Override
            public void onClickCategory(MainCategoryApi.MainCategory mainCategory) {
                manageOnClickCategory(mainCategory);
            }
        });

        vRecyclerCategories.setAdapter(categoriesAdapter);
        setupCategoriesLayoutManager(mainCategories);
    }

    private void initSpecialCategories() {
        vRecyclerSpecialCategories = findViewById(R.id.recyclerSpecialCategories);
        vRecyclerSpecialCategories.setVisibility(View.GONE);
        mSpecialCategoriesAdapter = new SpecialCategories();
        vRecyclerSpecialCategories.setAdapter(mSpecialCategoriesAdapter);
    }

    /**
     * Only the adapter is kept as a field; getReviews fills it, and the RecyclerView itself stays
     * local.
     */
    private void initReviews() {
        vContainerReviews = findViewById(R.id.container_reviews_home);
        vContainerReviews.setVisibility(View.GONE);

        RecyclerView vRecyclerReview = findViewById(R.id.recycler_view_reviews);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(vRecyclerReview);
        reviewsAdapter = new ReviewsAdapter();
        vRecyclerReview.setAdapter(reviewsAdapter);
    }

    /**
     * The adapter keeps no data of its own and asks the fragment for the shared list through
     * getBanners. Taps are processed as deep links only while an activity is attached. Items get 8
     * of horizontal spacing, including before the first item.
     */
    private void initHorizontalFooterBanners() {
        vHorizontalFooterBannersContainer = findViewById(R.id.vHorizontalBottomBannersContainer);
        vHorizontalFooterBannersContainer.setVisibility(View.GONE);
        vHorizontalBottomBanners = (RecyclerView) findViewById(R.id.vHorizontalBottomBanners);
        vHorizontalBottomBanners.addItemDecoration(new SpacesItemDecoration(8).horizontal().applySpaceOnStart());
        mHorizontalFooterBannersAdapter = new HorizontalFooterBannersAdapter(new HorizontalFooterBannersAdapter.Callback() {
            @Override
            public List<HorizontalFooterBannersApi.Banner> getBanners() {
                return getHorizontalFooterBanners();
            }

            @Override
            public void onClickBanner(HorizontalFooterBannersApi.Banner banner) {
                if (getActivity() != null) {
                    DeepLink deepLink = new DeepLink(getActivity());
                    deepLink.process(banner);
                }
            }
        });
        vHorizontalBottomBanners.setAdapter(mHorizontalFooterBannersAdapter);
    }

    /**
     * setHasFixedSize tells the RecyclerView its size does not depend on adapter contents, so
     * updates skip a relayout. The container stays hidden until getFooterBanners gets a non-empty
     * list.
     */
    private void initFooterBanners() {
        vFooterBannersContainer = findViewById(R.id.bottom_banners_container);
        vFooterBanners = (RecyclerView) findViewById(R.id.bottom_banners);
        footerBannersAdapter = new FooterBannersAdapter(this);
        vFooterBanners.setAdapter(footerBannersAdapter);
        vFooterBanners.setHasFixedSize(true);
        vFooterBannersContainer.setVisibility(View.GONE);
    }

    /**
     * Sets up the top banner carousel. When the categories container is visible (a served
     * location), a tapped banner is processed normally. Otherwise code 45 is ignored and only
     * codes 7, 6 and 2 are processed, the same rule as onClickFooterBanner.
     */
    public void initBanners() {
        vBanners = (RecyclerView) findViewById(R.id.banners);
        vBanners.setVisibility(View.GONE);
        bannersAdapter = new BannersAdapter(new BannersAdapter.Callback() {
            @Override
            public void onClickBanner(Banner banner) {
                if (getActivity() == null) {
                    return;
                }
                if (vContainerCategories.getVisibility() != View.VISIBLE) {
                    if (banner.getDeeplinkCode() == 45) {
                        return;
                    }
                    if (banner.getDeeplinkCode() == 7 || banner.getDeeplinkCode() == 6 || banner.getDeeplinkCode() == 2) {
                        DeepLink deepLink = new DeepLink(getActivity());
                        deepLink.process(banner);
                    }
                } else {
                    DeepLink deepLink = new DeepLink(getActivity());
                    deepLink.process(banner);
                }

            }
        });
        vBanners.setAdapter(bannersAdapter);
        CirclePagerIndicatorDecoration decoration = new CirclePagerIndicatorDecoration();
        // The indicator reads the real banner count through a supplier each time, so it keeps
        // matching later bannersAdapter.update calls while the adapter scrolls endlessly.
        decoration.setInfinite(true, () -> bannersAdapter.getBanners().size());
        decoration.setOffsetFromRecycyler(16);
        decoration.setFullWidthItem(false);
        decoration.setInactiveColor(getResources().getColor(R.color.grey_extra_light));
        vBanners.addItemDecoration(decoration);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(vBanners);
        // AutoScroll advances the carousel endlessly. Its timer is started in onStart and
        // cancelled in onStop.
        bannerAutoScroll = new AutoScroll();
        bannerAutoScroll.setRecycler(vBanners);
        bannerAutoScroll.setEndless(true);
    }


    /**
     * Every result is first passed to the cart, booking-status and location helpers when they
     * exist; only then are this fragment's own request codes handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCartManager != null) {
            mCartManager.onActivityResult(requestCode, resultCode, data);
        }
        if (mBookingStatusManager != null) {
            mBookingStatusManager.onActivityResult(requestCode, resultCode, data);
        }
        if (locationHelper != null) {
            locationHelper.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            // A returned address is checked with its own geocode and closeApp false. With no
            // address in the data, the saved "address" and "addressId" are blanked, and the last
            // location in preferences is checked with closeApp true, which sends the flag "false".
            case REQUEST_SELECT_ADDRESS:
                if (resultCode == Activity.RESULT_OK) {
                    Address clickedAddress = null;
                    if (data != null) {
                        clickedAddress = data.getParcelableExtra("CLICKED_ADDRESS");
                    }
                    if (clickedAddress != null) {
                        String lat = "", lng = "", placeId = "";
                        if (clickedAddress.getGeoCode() != null) {
                            lat = clickedAddress.getGeoCode().getLat();
                            lng = clickedAddress.getGeoCode().getLng();
                            placeId = clickedAddress.getGeoCode().getPlaceId();
                        }
                        setCurrentLocationAndCallEligibility(clickedAddress.getAddressToDisplay(), clickedAddress.getAddress(), clickedAddress.getAddress1(), String.valueOf(clickedAddress.getId()), clickedAddress.getLandmark(), User.getInstance().getId(), false, lat, lng, placeId);
                    } else {
                        PreferenceHandler.writeString(getContext(), "address", "");
                        PreferenceHandler.writeString(getContext(), "addressId", "");
                        String lat = "", lng = "", placeId = "";
                        lat = PreferenceHandler.readString(getContext(), "lat", "");
                        lng = PreferenceHandler.readString(getContext(), "lng", "");
                        placeId = PreferenceHandler.readString(getContext(), "PLACE_ID", "");
                        setCurrentLocationAndCallEligibility(PreferenceHandler.readString(getContext(), "location", ""), "", "", "", PreferenceHandler.readString(getContext(), "landmark", ""), User.getInstance().getId(), true, lat, lng, placeId);
                    }
                }
                break;
            // Both OK and cancel re-read the location fields from preferences, so a cancel
            // rechecks whatever location was saved last.
            case REQUEST_SELECT_ADDRESS_FROM_MAP:
                if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                    setCurrentLocationAndCallEligibility(PreferenceHandler.readString(getContext(), "location", ""), "", "", "", "", "", true, PreferenceHandler.readString(getContext(), "lat", ""), PreferenceHandler.readString(getContext(), "lng", ""), PreferenceHandler.readString(getContext(), "PLACE_ID", ""));
                }
                break;
            case REQUEST_RESOLUTION_REQUIRED:
                if (resultCode == Activity.RESULT_OK) {
                    startLocationUpdates();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Dialogs.showToast(getContext(), "We could not find the locality where you are located currently. Please enter the locality manually.");
                    changeLocation();
                }
                break;
            // Any result, even a cancel, marks the screen for refresh, so the next onStart reruns
            // processAddress with the possibly updated address.
            case REQUEST_UPDATE_ADDRESS:
                setRefresh(true);
                break;
        }

    }


    /**
     * Third link of the chain. Both outcomes update the beauty-coins and products tiles, continue
     * to the footer banners with the same id and try the gender dialog. Only success fills the
     * categories, shows the container when the list is non-empty and checks for an app update. An
     * empty list therefore leaves search and notifications blocked even at a served hub.
     */
    public void getMainCategories(String id) {
        Repository repository = new Repository(new Repository.Callback() {
            @Override
            public void onError(String message) {
                super.onError(message);
                showLoader(false);
                setBeautyCoinsVisibility();
                setProductVisibility();
                getFooterBannersWithHorizontalScroll(id);
                showGenderDialog();
            }

            @Override
            public void onFetchMainCategories(List<MainCategoryApi.MainCategory> mainCategories1) {
                super.onFetchMainCategories(mainCategories1);
                setBeautyCoinsVisibility();
                setProductVisibility();
                getFooterBannersWithHorizontalScroll(id);
                // A failure while updating the category views is logged, so the loader still
                // closes and the gender dialog still runs.
                try {
                    mainCategories.clear();
                    mainCategories.addAll(mainCategories1);
                    setupCategoriesLayoutManager(mainCategories1);
                    categoriesAdapter.update(mainCategories1);
                    if (mainCategories1.isEmpty()) {
                        vContainerCategories.setVisibility(View.GONE);
                    } else {
                        vContainerCategories.setVisibility(View.VISIBLE);
                    }
                    validateAppUpdate(id);
                } catch (Exception e) {
                    Log.exception(e);
                }

                showLoader(false);
                showGenderDialog();
            }
        });
        repository.getMainCategories(id);
    }


    /**
     * Driven by App's products switch; when it is on, the products banner URL is loaded into
     * vBuyProducts before the tile is shown.
     */
    private void setProductVisibility() {
        if (App.getInstance().isProductsEnabled()) {
            Utility.setHomeProductBanner(App.getInstance().getProductsBannerUrl(), vBuyProducts);
            vBuyProductsContainer.setVisibility(View.VISIBLE);
        } else {
            vBuyProductsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK. That clears the service cart and
     * lets the cart manager refresh. The message and callback are reset on each call, and
     * isShowing stops a second show while it is open.
     */
    private void showCartClearAlert() {
        if (addressChangeDialog == null) {
            addressChangeDialog = Utility.getAppDialog(getContext(), "It may clear your cart depending on the services available at your location");
        }
        addressChangeDialog.setMessage("It may clear your cart depending on the services available at your location");
        addressChangeDialog.setCancelable(false);
        addressChangeDialog.setCallback(new AppDialog.Callback() {
            @Override
            public void onClickOk() {
                super.onClickOk();
                Cart.clearAll();
                if (mCartManager != null) {
                    mCartManager.onResume();
                }
            }
        });
        if (!addressChangeDialog.isShowing()) {
            addressChangeDialog.show();
        }
    }

    /**
     * Shows the tile when App's coin feature is on. Guests still see the tile, but the amount row
     * inside it is hidden.
     */
    private void setBeautyCoinsVisibility() {
        if (App.getInstance().isCashKaroEnabled()) {
            vBeautyCoinsContainer.setVisibility(View.VISIBLE);
            if (!User.getInstance().isLoggedIn()) {
                findViewById(R.id.vBeautyAmountContainer).setVisibility(View.GONE);
            }
        } else {
            vBeautyCoinsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Last link of the chain; it starts no further request. An error hides the reviews section.
     */
    private void getReviews() {
        Repository repository = new Repository(new Repository.Callback() {
            @Override
            public void onError(String message) {
                super.onError(message);
                vContainerReviews.setVisibility(View.GONE);
            }

            @Override
            public void onFetchReviews(List<Review.ObjectBean> reviews) {
                super.onFetchReviews(reviews);
                // callEligibilityController hides the section; a non-empty list shows it again.
                if (reviews.isEmpty()) {
                    vContainerReviews.setVisibility(View.GONE);
                } else {
                    reviewsAdapter.update(reviews);
                    vContainerReviews.setVisibility(View.VISIBLE);
                }
            }
        });
        repository.getReviews();
    }

    /**
     * Fifth link. getReviews is called before the result is examined, so reviews load whether or
     * not the footer banners succeeded. The adapter is recreated only if it is somehow null, and
     * otherwise updated in place.
     */
    private void getFooterBanners(String hubId) {
        Repository repository = new Repository(new Repository.Callback() {
            @Override
            public void onError(String message) {
                super.onError(message);
                getReviews();
                vFooterBanners.setVisibility(View.GONE);
            }

            @Override
            public void onFetchFooterBanners(List<FooterBannersApi.ObjectBean> banners) {
                super.onFetchFooterBanners(banners);
                getReviews();
                if (banners == null || banners.isEmpty()) {
                    vFooterBannersContainer.setVisibility(View.GONE);
                } else {
                    if (footerBannersAdapter == null) {
                        footerBannersAdapter = new FooterBannersAdapter(HomeFragment.this);
                        vFooterBanners.setAdapter(footerBannersAdapter);
                    }
                    footerBannersAdapter.update(banners);
                    vFooterBannersContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        repository.getFooterBanners(hubId);
    }

    /**
     * Fourth link. Both outcomes continue to getFooterBanners with the same hub id. A non-empty
     * result replaces the contents of the shared list and notifies the adapter, and an empty or
     * null one hides the section.
     */
    private void getFooterBannersWithHorizontalScroll(String hubId) {
        Repository repository = new Repository(new Repository.Callback() {
            @Override
            public void onError(String message) {
                super.onError(message);
                getFooterBanners(hubId);
            }

            @Override
            public void onFetchHorizontalFooterBanners(List<HorizontalFooterBannersApi.Banner> banners) {
                super.onFetchHorizontalFooterBanners(banners);
                getFooterBanners(hubId);
                if (banners == null || banners.isEmpty()) {
                    vHorizontalFooterBannersContainer.setVisibility(View.GONE);
                } else {
                    // The getter can hide the container while the old list is still empty; the
                    // VISIBLE call after the refill overrides that.
                    getHorizontalFooterBanners().clear();
                    getHorizontalFooterBanners().addAll(banners);
                    vHorizontalFooterBannersContainer.setVisibility(View.VISIBLE);
                    mHorizontalFooterBannersAdapter.notifyDataSetChanged();
                }
            }
        });
        repository.getHorizontalFooterBanner(hubId);
    }

    /**
     * Creates the list on first use and hides the section whenever the list is empty. Because the
     * adapter also calls this, each adapter read re-hides an empty section.
     */
    private ArrayList<HorizontalFooterBannersApi.Banner> getHorizontalFooterBanners() {
        if (mHorizontalFooterBanners == null) {
            mHorizontalFooterBanners = new ArrayList<>();
        }
        if (mHorizontalFooterBanners.isEmpty()) {
            vHorizontalFooterBannersContainer.setVisibility(View.GONE);
        }
        return mHorizontalFooterBanners;
    }

    /**
     * Posts the location fields currently in preferences, plus the App tracking token, to
     * /location-tracker; the reply arrives in onApiResult. Guests send user_id "0" and the country
     * is fixed. "address1" and "landmark" both carry the saved landmark, and any exception while
     * building the request is logged.
     */
    public void getLocationTrackerAPI() {
        try {
            HashMap<String, Object> params = ApiHelper.getBasicParams(getContext());
            params.put("address", PreferenceHandler.readString(getContext(), "location", ""));
            params.put("address1", PreferenceHandler.readString(getContext(), "landmark", ""));
            params.put("city", PreferenceHandler.readString(getContext(), "loc_city", ""));
            params.put("state", PreferenceHandler.readString(getContext(), "loc_state", ""));
            params.put("country", "India");
            params.put("landmark", PreferenceHandler.readString(getContext(), "landmark", ""));
            params.put("latitude", PreferenceHandler.readString(getContext(), "lat", ""));
            params.put("longitude", PreferenceHandler.readString(getContext(), "lng", ""));
            params.put("pincode", PreferenceHandler.readString(getContext(), "postalcode", ""));
            params.put("user_id", PreferenceHandler.readString(getContext(), "sellerId", "0"));
            params.put("trackingToken", App.getInstance().getTrackingToken());
            callApiByPost("/location-tracker", params);

        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * An empty or null response closes the loader and shows a server-down toast, whatever the tag.
     * For the "track-event/token" tag, the token under object.token is saved to App, but only when
     * status is "success" in any letter case.
     */
    @Override
    public void onApiResult(String tag, String response, String msg, Object extras) {
        super.onApiResult(tag, response, msg, extras);
        if (TextUtils.isEmpty(response)) {
            showLoader(false);
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }
        if (tag.equals("")) {
            BlogApiModel blogApiModel = new Gson().fromJson(response, BlogApiModel.class);
        } else if (tag.equalsIgnoreCase("track-event/token") && response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if ("success".equalsIgnoreCase(jsonObject.optString("status"))) {
                    String token = jsonObject.getJSONObject("object").optString("token");
                    App.getInstance().saveTrackingToken(token);
                }

            } catch (Exception e) {
                Log.exception(e);
            }
        }

    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts the system
     * request and returns false, and the answer arrives through the
     * MY_PERMISSIONS_REQUEST_LOCATION request code. Any exception shows a generic toast and counts
     * as not granted.
     */
    public boolean checkLocationPermission() {
        try {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                }

                return false;
            } else {
                return true;
            }

        } catch (Exception e) {
            Log.exception(e);
            Dialogs.showToast(getContext(), getString(R.string.something_went_wrong1));
            return false;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClickBlogPost() {
        startActivity(new Intent(getContext(), BlogActivity.class));
    }

    /**
     * Search and notifications are refused with a toast while the categories container is hidden,
     * that is, while the location is unserved, the eligibility check is running, or no categories
     * came back.
     */
    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vViewAllMostViewedBlogPost) {
            onClickBlogPost();
        } else if (view == vBeautyCoinsContainer) {
            startActivity(new Intent(getContext(), BeautyCoinsActivity.class));
        } else if (view == vBuyProductsContainer) {
            startActivity(new Intent(getContext(), ProductCategoriesActivity.class));
        } else if (view == vViewAllRecentBlogPost) {
            onClickBlogPost();
        } else if (view == vChangeLocation) {
            changeLocation();
        } else if (view == vNotification) {
            if (vContainerCategories.getVisibility() != View.VISIBLE) {
                Dialogs.showToast(getContext(), "Please change your location to one of the service cities to access notifications");
                return;
            }
            startActivity(new Intent(getContext(), NotificationsActivity.class));
        } else if (view == vSearch) {
            if (vContainerCategories.getVisibility() != View.VISIBLE) {
                Dialogs.showToast(getContext(), "Please change your location to one of the service cities to search for services");
                return;
            }
            startActivity(new Intent(getContext(), SearchServiceActivity.class));
        }
    }

    /**
     * Same gating as top-banner taps. At an unserved location, code 45 is dropped and only codes
     * 7, 6 and 2 are processed; at a served one, every banner is handed to DeepLink.
     */
    @Override
    public void onClickFooterBanner(FooterBannersApi.ObjectBean banner) {
        if (getActivity() == null) {
            return;
        }
        if (vContainerCategories.getVisibility() != View.VISIBLE) {
            if (banner.getDeeplinkCode() == 45) {
                return;
            }
            if (banner.getDeeplinkCode() == 7 || banner.getDeeplinkCode() == 6 || banner.getDeeplinkCode() == 2) {
                DeepLink deepLink = new DeepLink(getActivity());
                deepLink.process(banner);
            }
        } else {
            DeepLink deepLink = new DeepLink(getActivity());
            deepLink.process(banner);
        }
    }

    private void getBlog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The badge is hidden first and shown only when at least one entry is marked new. For example,
     * five notifications with two marked new show "2", while five with none new leave it hidden. A
     * null or empty list keeps it hidden.
     */
    @Override
    public void onFetchNotifications(List<NotificationTable> notificationTables) {
        vNotificationCount.setVisibility(View.GONE);
        if (notificationTables != null && !notificationTables.isEmpty() && notificationTables.size() > 0) {
            int counter = 0;
            for (NotificationTable notificationTable : notificationTables) {
                if (notificationTable.isNewNotification()) {
                    counter++;
                }
            }
            if (counter > 0) {
                vNotificationCount.setText(String.valueOf(counter));
                vNotificationCount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts the reload through handler, which belongs to the main thread, instead of running it on
     * whatever thread delivered the event.
     */
    @Override
    public void onNewNotification() {
        handler.post(() -> NotificationRepository.getInstance(HomeFragment.this).getAllNotifications());
    }

    /**
     * Skipped for guests (empty mUserId) and before onViewCreated has created the manager.
     */
    public void refreshBookingStatus() {
        if (!TextUtils.isEmpty(mUserId) && mBookingStatusManager != null) {
            mBookingStatusManager.processServiceOtpAndLastBooking();
        }
    }

    /**
     * When granted, permission is checked again and the location helper begins; if the helper was
     * never created, nothing starts here. When denied, signed-in users fall back to their default
     * address. Guests get a dialog that cannot be cancelled: OK asks again on API 23 and up, and
     * Cancel closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        if (locationHelper != null) {
                            locationHelper.begin();
                        }


                    }


                } else {
                    if (PreferenceHandler.readBoolean(getContext(), "isMobileDone", false)) {
                        processDefaultAddress();
                    } else {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                        dialogBuilder.setMessage("To continue, please turn on location permission.");
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    checkLocationPermission();
                                }
                                dialog.dismiss();
                            }
                        }).setIcon(R.mipmap.ic_launcher);
                        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }).setIcon(R.mipmap.ic_launcher);
                        // show can throw if the activity window is no longer valid; the exception
                        // is logged instead of crashing.
                        try {
                            dialogBuilder.show();
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                    }


                }
                return;
            }

        }
    }

    /**
     * Runs on every resume: re-reads the user id, refreshes booking status and reloads the
     * notification badge. CartManager is created once. Its refresh callback sets the refresh flag
     * and calls onStart directly, which reruns the address flow and also re-sends the open event
     * and restarts the banner timer.
     */
    @Override
    public void onResume() {
        super.onResume();
        mUserId = PreferenceHandler.readString(getContext(), "sellerId", "");
        refreshBookingStatus();
        NotificationRepository.getInstance(this).getAllNotifications();
        if (mCartManager == null) {
            mCartManager = new CartManager(getActivity(), new CartManager.Callback() {
                @Override
                public void refresh() {
                    setRefresh(true);
                    onStart();
                }
            });
        }
        mCartManager.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The open event is tracked only while the fragment is visible. The address flow runs only
     * when isRefresh is set, and the banner timer and any interrupted location updates resume
     * here.
     */
    @Override
    public void onStart() {
        super.onStart();
        mUserId = PreferenceHandler.readString(getContext(), "sellerId", "");

        if (isVisible()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("Action", "Open");
            Analytics.getInstance().trackEvent("HOME_SCREEN", params);
        }
        if (isRefresh) {
            // The flag is cleared before processAddress runs, so a setRefresh(true) made during
            // the flow, for example from the update dialog, still schedules another run.
            isRefresh = false;
            processAddress();
        }

        if (bannerAutoScroll != null) {
            bannerAutoScroll.startTimer();
        }
        if (resumeLocationUpdates) {
            resumeLocationUpdates = false;
            startLocationUpdates();
        }

    }

    /**
     * Records whether updates were running before stopping them, so onStart restarts only what was
     * interrupted. The banner timer is cancelled so it does not run while the screen is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        resumeLocationUpdates = locationHelper != null && locationHelper.isUpdating();
        stopLocationUpdates();
        if (bannerAutoScroll != null) {
            bannerAutoScroll.cancel();
        }
    }

    public static void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * Casts the layout manager declared in XML to GridLayoutManager and forces vertical
     * orientation; a different manager type in the layout would fail this cast.
     */
    private void setupCategoriesLayoutManager(List<MainCategoryApi.MainCategory> items) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) vRecyclerCategories.getLayoutManager();
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        vRecyclerCategories.setLayoutManager(gridLayoutManager);
    }

    /**
     * For example, with 3 stored, tapping category 5 clears the home-care cart and stores 5;
     * tapping 5 again keeps the cart. Product categories open the product screen. Others store
     * their name in App and pass the id as MAIN_CATEGORY_ID. Exceptions are logged and the tap is
     * dropped.
     */
    private void manageOnClickCategory(MainCategoryApi.MainCategory mainCategory) {
        try {
            if (mainCategoryId != mainCategory.getId()) {
                HomeCareProductsCart.getInstance().clear();
            }
            mainCategoryId = mainCategory.getId();
            categoryName = mainCategory.getCategory();
            if (mainCategory.isProduct()) {
                startActivity(new Intent(getContext(), ProductCategoriesActivity.class));
            } else {
                App.getInstance().setSelectedMainCategoryName(categoryName);
                Intent intent = new Intent(getContext(), ServiceCategoriesActivity.class);
                intent.putExtra("MAIN_CATEGORY_ID", mainCategoryId);
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Assumes initLocationHelper has already run; locationHelper is dereferenced without a check.
     */
    protected void startLocationUpdates() {
        locationHelper.startLocationUpdate();
    }

    /**
     * Timeouts and client errors send the user to choose a locality by hand. A successful GPS
     * dialog or settings check starts updates. A failed GPS dialog retries if GPS is on, and
     * otherwise shows a dialog whose OK closes the activity. The first non-empty location result
     * stops updates and hands the first location to onLocationFound.
     */
    private void initLocationHelper() {
        locationHelper = new LocationHelper(getActivity(), new LocationHelper.Callback() {
            @Override
            public void onGoogleApiClientError() {
                Dialogs.showToast(getContext(), "We could not find the locality where you are located currently. Please enter the locality manually.");
                changeLocation();
            }

            @Override
            public void onException(Exception e) {

            }

            @Override
            public void onGpsDialogSuccess() {
                locationHelper.startLocationUpdate();
            }

            @Override
            public void onGpsDialogFailure() {
                if (locationHelper.isGpsEnabled()) {
                    locationHelper.startLocationUpdate();
                } else {
                    Utility.getAppDialog(getContext(), "Unable to locate you. Please make sure that GPS is enabled and then restart the app").setCallback(new AppDialog.Callback() {
                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }).show();
                }
            }

            // Starts an update in every case. When fireEvent is true it immediately stops it,
            // closes the loader, opens the map picker and returns false; otherwise it returns
            // true.
            @Override
            public boolean resolveGpsDialog(boolean fireEvent) {
                locationHelper.startLocationUpdate();
                if (fireEvent) {
                    showLoader(false);
                    locationHelper.stopLocationUpdate();
                    Dialogs.showToast(getContext(), "We could not find the locality where you are located currently. Please enter the locality manually.");
                    Intent intent = new Intent(getContext(), AddAddressActivity.class);
                    intent.putExtra("IS_SEARCH_SERVICE_ON_ADDRESS", true);
                    intent.setAction("ACTION_SELECT_ADDRESS_FROM_MAP");
                    startActivityForResult(intent, REQUEST_SELECT_ADDRESS_FROM_MAP);
                    locationProgress(false);
                    return false;
                }
                return true;
            }

            @Override
            public void onGpsSettingsSuccess(LocationSettingsResponse locationSettingsResponse) {
                locationHelper.startLocationUpdate();
            }

            @Override
            public void onLocationUpdate(LocationResult locationResult) {
                if (locationResult != null) {
                    if (!locationResult.getLocations().isEmpty()) {
                        locationHelper.stopLocationUpdate();
                        onLocationFound(locationResult.getLocations().get(0));
                    }
                }
            }

            @Override
            public void onLocationTimeOut() {
                Dialogs.showToast(getContext(), "We could not find the locality where you are located currently. Please enter the locality manually.");
                changeLocation();
            }
        });
    }

    private void stopLocationUpdates() {
        if (locationHelper != null) {
            locationHelper.stopLocationUpdate();
        }
    }

    /**
     * Signed-in path. A default address goes to manageDefaultAddress, no saved address falls back
     * to GPS, and an error closes the loader and shows the server's message in a dialog.
     */
    private void processDefaultAddress() {
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onDefaultAddress(Address address) {
                super.onDefaultAddress(address);
                manageDefaultAddress(address);
            }

            @Override
            public void onAddressNotFound() {
                super.onAddressNotFound();
                locationProgress(false);
                updateLocationFromGps();
            }

            @Override
            public void onError(String message) {
                locationProgress(false);
                AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                if (appDialog != null) {
                    appDialog.show();
                }
            }
        }).getDefaultAddress();

    }

    /**
     * Only an address flagged as default is saved and checked; anything else just closes the
     * loader. The check uses the address's own user id, with closeApp false.
     */
    private void manageDefaultAddress(Address address) {
        locationProgress(false);
        if (address != null && address.isIsDefault()) {
            saveDefaultAddressInPref(address);
            String lat = "", lng = "", placeId = "";
            if (address.getGeoCode() != null) {
                lat = address.getGeoCode().getLat();
                lng = address.getGeoCode().getLng();
                placeId = address.getGeoCode().getPlaceId();
            }
            setCurrentLocationAndCallEligibility(address.getAddressToDisplay(), address.getAddress(), address.getAddress1(), String.valueOf(address.getId()), address.getLandmark(), String.valueOf(address.getUser_id()), false, lat, lng, placeId);
        }

    }

    /**
     * Writes the keys that onActivityResult, getLocationTrackerAPI and the eligibility retries
     * read back later. Missing geocode data is stored as empty strings, and "isSavedAddress" is
     * set to true.
     */
    private void saveDefaultAddressInPref(Address address) {
        Address.GeoCodeBean geoCode = address.getGeoCode();
        String lat = "", lng = "", placeId = "";
        if (geoCode != null) {
            lat = address.getGeoCode().getLat();
            lng = address.getGeoCode().getLng();
            placeId = address.getGeoCode().getPlaceId();
        }
        PreferenceHandler.writeString(getContext(), "lat", lat);
        PreferenceHandler.writeString(getContext(), "lng", lng);
        PreferenceHandler.writeString(getContext(), "PLACE_ID", placeId);
        PreferenceHandler.writeString(getContext(), "location", address.getAddressToDisplay());
        PreferenceHandler.writeBoolean(getContext(), "isSavedAddress", true);
        PreferenceHandler.writeString(getContext(), "landmark", address.getLandmark());
        PreferenceHandler.writeString(getContext(), "address", address.getAddressToDisplay());
        PreferenceHandler.writeString(getContext(), "addressId", String.valueOf(address.getId()));

    }

    /**
     * While offline, it shows a dialog whose OK calls processAddress again, so it repeats until a
     * connection exists. Once online, guests take the GPS path and signed-in users take the
     * default-address path, both under the loader.
     */
    public void processAddress() {
        if (!CheckNetworkConnection.isConnectionAvailable(getContext())) {
            Utility.getAppDialog(getContext(), getResources().getString(R.string.please_check_connection)).setCallback(new AppDialog.Callback() {
                @Override
                public void onClickOk() {
                    super.onClickOk();
                    processAddress();
                }
            }).show();
            return;
        }
        locationProgress(true);
        if (TextUtils.isEmpty(mUserId)) {
            updateLocationFromGps();
        } else {
            processDefaultAddress();
        }

    }

    /**
     * Creates the helper on first use, then begins. The permission, settings and update callbacks
     * set in initLocationHelper take over from there.
     */
    private void updateLocationFromGps() {
        if (locationHelper == null) {
            initLocationHelper();
        }
        locationHelper.begin();
    }

    private void locationProgress(boolean display) {
        showLoader(display);
    }

    /**
     * Shows the address, then checks the coordinates. Empty lat or lng, or the text "null" in any
     * letter case, ends here: guests get a toast and signed-in users get an update-address dialog
     * that cannot be cancelled. The flag sent to the server is "true" only when closeApp is false
     * and isMobileDone is set. For example, a saved default address gives "true", and the
     * map-picker result gives "false". With valid coordinates but an empty address, the loader is
     * shown and no request is made.
     */
    public void setCurrentLocationAndCallEligibility(String completeAddress, String buildingAddress, String streetColony, String serviceAddressId, String landmark, String userId, boolean closeApp, String lat, String lng, String placeId) {
        vAddressLine2.setText(completeAddress);
        currentLocationLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || "null".equalsIgnoreCase(lat) || "null".equalsIgnoreCase(lng)) {
            showLoader(false);
            if (!isLoggedIn) {
                Dialogs.showToast(getContext(), "Unable to resolve address !");
            } else {
                AppDialog appDialog = Utility.getAppDialog(getContext(), "Please update your address to proceed.").setCallback(new AppDialog.Callback() {
                    @Override
                    public void onClickOk() {
                        super.onClickOk();
                        Intent intent = new Intent(getContext(), AddAddressActivity.class);
                        intent.setAction("ACTION_UPDATE_ADDRESS");
                        intent.putExtra("addressId", serviceAddressId);
                        intent.putExtra("BUILDING_NAME", buildingAddress);
                        intent.putExtra("STREET_COLONY", streetColony);
                        startActivityForResult(intent, REQUEST_UPDATE_ADDRESS);
                    }
                });
                appDialog.setCancelable(false);
                if (!appDialog.isShowing()) {
                    appDialog.show();
                }
            }
            return;
        }
        showLoader(true);
        if (!TextUtils.isEmpty(completeAddress)) {
            callEligibilityController(completeAddress, serviceAddressId, (!closeApp && PreferenceHandler.readBoolean(getContext(), "isMobileDone", false)) ? "true" : "false", landmark, userId, lat, lng, placeId);
        }
    }

    /**
     * Hides categories and reviews first, so the served flag is off while the check is in flight.
     * On success, it stores the response's object.hubid in App, while mHubId tracks the callback's
     * hubId argument. It clears the home-care cart when that hub changed from a non-empty one,
     * hides the unavailable panel, starts the chain with getBanners and asks the host to refresh.
     * Otherwise it clears the hub, shows the panel, loads banners for an empty hub and lists the
     * served locations.
     */
    private void callEligibilityController(String address, String addressId, String flag, String landmark, String userId, String lat, String lng, String placeId) {
        try {
            vContainerCategories.setVisibility(View.GONE);
            vContainerReviews.setVisibility(View.GONE);
            showLoader(true);
            AddressRepository.getInstance(new AddressRepository.Callback() {
                @Override
                public void onEligibility(String hubId, JSONObject jsonObject) {
                    super.onEligibility(hubId, jsonObject);
                    try {
                                String message = jsonObject.optString("message");
                                if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                                    String successHubId = jsonObject.optJSONObject("object").optString("hubid");
                                    if (!TextUtils.isEmpty(mHubId) && !mHubId.equals(hubId)) {
                                        HomeCareProductsCart.getInstance().clear();
                                        if (!Cart.getInstance().isEmpty()) {
                                            showCartClearAlert();
                                        }
                                    }
                                    App.getInstance().setHubId(successHubId);
                                mHubId = hubId;
                                    showNoServiceArea(false);
                                getBanners(successHubId);
                                    getCallback().onRequireRefresh();
                                } else {
                                    App.getInstance().setHubId("");
                                mHubId = "";
                                    showNoServiceArea(true);
                                getBanners("");
                                    JSONArray jsonArray = jsonObject.optJSONArray("object");
                                    showLoader(false);
                                    try {
                                        ArrayList<String> locations = new ArrayList<>();
                                        // Each array entry must be a string. A non-string entry or
                                        // a missing array throws, and the exception is logged, so
                                        // the location list is left unchanged.
                                        for (int i = 0; i < jsonArray.length(); ++i) {
                                            locations.add((String) jsonArray.get(i));
                                        }
                                        setLocationList(locations);
                                    } catch (Exception e) {
                                        Log.exception(e);
                                    }

                                }
                            } catch(Exception e){
                                Log.exception(e);
                                showLoader(false);
                            }
                    // These steps run after either branch, even when parsing threw. They log the
                    // event, replay any pending launch deep link with the hub id, and refresh
                    // booking status for guests as well.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("Action", "Hub Processed");
                    Analytics.getInstance().trackEvent("HOME_SCREEN", params);
                    if (Core.getAppLaunchIntent() != null && getActivity() != null) {
                        Intent launchIntent = Core.getAppLaunchIntent();
                        launchIntent.putExtra("hubId", hubId);
                        DeepLink deepLink = new DeepLink(getActivity());
                        deepLink.process(launchIntent);
                    }

                        mBookingStatusManager.processServiceOtpAndLastBooking();
                                  }

                // The message is shown only while the categories section is hidden, which
                // callEligibilityController itself ensured before sending the request.
                @Override
                public void onError(String message) {
                    showLoader(false);
                    if (vContainerCategories.getVisibility() != View.VISIBLE) {
                        showAppDialog(message);
                    }
                }
            }).isEligible(address, addressId, landmark, lat, lng, placeId, flag);

        } catch (Exception e) {
            Log.exception(e);
        }

    }

    @Override
    public void onClearNotifications() {
        NotificationRepository.getInstance(this).getAllNotifications();
    }

    /**
     * The header above the list appears only when there is at least one served location; an empty
     * list hides it and sets an empty adapter.
     */
    private void setLocationList(ArrayList<String> locations) {
        locationList.setLayoutManager(new LinearLayoutManager(getContext()));
        provideLocationOnlyAtTextView.setVisibility(locations.size() > 0 ? View.VISIBLE : View.GONE);
        locationList.setAdapter(new LocationAdapter(getContext(), locations));
    }

    /**
     * The loader is closed first because the result comes back through REQUEST_SELECT_ADDRESS in
     * onActivityResult.
     */
    private void goToAddresses() {
        showLoader(false);
        Intent startIntent = new Intent(getContext(), AddressesActivity.class);
        startIntent.putExtra("IS_SEARCH_SERVICE_ON_ADDRESS", true);
        startActivityForResult(startIntent, REQUEST_SELECT_ADDRESS);
    }


    /**
     * Guests go to the map picker and signed-in users go to their saved addresses. Nothing opens
     * while the fragment is detached, but the loader is closed in every case.
     */
    private void changeLocation() {
        locationProgress(false);
        showLoader(false);
        if (getActivity() != null && getContext() != null) {
            if (!PreferenceHandler.readBoolean(getContext(), "isMobileDone", false)) {
                Intent intent = new Intent(getActivity(), AddAddressActivity.class);
                intent.putExtra("IS_SEARCH_SERVICE_ON_ADDRESS", true);
                intent.setAction("ACTION_SELECT_ADDRESS_FROM_MAP");
                startActivityForResult(intent, REQUEST_SELECT_ADDRESS_FROM_MAP);
            } else {
                goToAddresses();
            }
        }
    }

    /**
     * Stops further updates so only this fix is geocoded, then passes its coordinates to
     * updateLocation.
     */
    private void onLocationFound(Location location) {
        mLastLocation = location;
        if (mLastLocation != null) {
            stopLocationUpdates();
        }
        updateLocation(new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()));
    }

    /**
     * Used after a GPS address is saved for a signed-in user. Success goes through
     * manageDefaultAddress, which runs the eligibility check, and failure sends the user to the
     * saved-address list.
     */
    private void setAddressAsDefault(String addressId) {
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onDefaultAddress(Address address) {
                super.onDefaultAddress(address);
                manageDefaultAddress(address);
            }

            @Override
            public void onError(String message) {
                showLoader(false);
                goToAddresses();
            }
        }).setDefault(addressId);
    }

    /**
     * The returned string is always empty; results are delivered through preferences and later
     * callbacks. The loader stays on while geocoding runs.
     */
    private String updateLocation(LatLng latlng) {
        try {
            if (latlng != null) {
                locationProgress(false);
                showLoader(true);
                Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                // Geocoder.getFromLocation blocks while it resolves, so it runs on a worker thread
                // and its result is handled on the main thread. A failure is logged and the user
                // is sent to pick the locality manually.
                new Thread(() -> {
                    List<android.location.Address> found;
                    try {
                        found = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
                    } catch (Exception e) {
                        Log.exception(e);
                        handler.post(() -> changeLocation());
                        return;
                    }
                    final List<android.location.Address> addresses = found;
                    handler.post(() -> {
                    try {
                // The display address is built from sub-locality and locality. For example,
                // "Koramangala" and "Bengaluru" give "Koramangala, Bengaluru", while a missing
                // locality leaves the text ending in ", ". The landmark joins feature name,
                // sub-locality and state with commas.
                addressFromCurrentLocation = "";
                String address = "";
                String locality = "";
                String postalCode = "";
                String state = "";
                String landmark = "";
                if (addresses != null) {
                    if (addresses.size() > 0) {
                        android.location.Address currentAddress = addresses.get(0);
                        if (currentAddress != null) {
                            if (currentAddress.getSubLocality() != null) {
                                addressFromCurrentLocation = addressFromCurrentLocation + currentAddress.getSubLocality() + ", ";
                            }
                            if (currentAddress.getLocality() != null) {
                                addressFromCurrentLocation = addressFromCurrentLocation + currentAddress.getLocality();
                                locality = currentAddress.getLocality();
                            }
                            if (currentAddress.getAdminArea() != null) {
                                state = currentAddress.getAdminArea();
                            }
                            if (currentAddress.getPostalCode() != null) {
                                postalCode = currentAddress.getPostalCode();
                            }
                            if (currentAddress.getFeatureName() != null) {
                                landmark = currentAddress.getFeatureName() + "," + currentAddress.getSubLocality() + "," + state;
                            }

                        }
                        address = addressFromCurrentLocation;
                        // Device geocoder values are written first. The reverse-geocoding callback
                        // below then overwrites lat, lng, location and landmark, and adds
                        // PLACE_ID.
                        if (continueSavingLocation) {
                            PreferenceHandler.writeString(getContext(), "lat", String.valueOf(latlng.latitude));
                            PreferenceHandler.writeString(getContext(), "lng", String.valueOf(latlng.longitude));
                            PreferenceHandler.writeString(getContext(), "location", address);
                            PreferenceHandler.writeString(getContext(), "loc_city", locality);
                            PreferenceHandler.writeString(getContext(), "loc_state", state);
                            PreferenceHandler.writeString(getContext(), "postalcode", postalCode);
                            PreferenceHandler.writeString(getContext(), "landmark", landmark);


                            String lat = PreferenceHandler.readString(getContext(), "lat", "");
                            String lng = PreferenceHandler.readString(getContext(), "lng", "");
                            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                                // The second pass uses GeoCodeUtils to replace the coordinates
                                // with those of the matched result. It stores the formatted
                                // address as both location and landmark, and saves the place id.
                                GeoCodeUtils.getInstance(new GeoCodeUtils.Callback() {
                                    @Override
                                    public void onReverseGeoCode(GeoCodedAddress.ResultsBean resultBean) {
                                        try {
                                            String lat = "" + resultBean.getGeometry().getLocation().getLat();
                                            String lng = "" + resultBean.getGeometry().getLocation().getLng();
                                            String address = "" + resultBean.getFormatted_address();
                                            String placeId = "" + resultBean.getPlace_id();
                                            addressFromCurrentLocation = address;
                                            PreferenceHandler.writeString(getContext(), "lat", lat);
                                            PreferenceHandler.writeString(getContext(), "lng", lng);
                                            PreferenceHandler.writeString(getContext(), "location", address);
                                            PreferenceHandler.writeString(getContext(), "landmark", address);
                                            PreferenceHandler.writeString(getContext(), "PLACE_ID", placeId);
                                            String city = "";
                                            String state = "";
                                            String pincode = "";
                                            // Each component is tested against locality, then the
                                            // state-level area, then postal code, and the first
                                            // match wins. A later component of the same type
                                            // overwrites an earlier one, and types not found leave
                                            // empty strings.
                                            for (GeoCodedAddress.ResultsBean.AddressComponentsBean addressComponentsBean : resultBean.getAddress_components()) {
                                                List<String> types = addressComponentsBean.getTypes();
                                                if (types.contains("locality")) {
                                                    city = addressComponentsBean.getLong_name();
                                                } else if (types.contains("administrative_area_level_1")) {
                                                    state = addressComponentsBean.getLong_name();
                                                } else if (types.contains("postal_code")) {
                                                    pincode = addressComponentsBean.getLong_name();
                                                }
                                            }

                                            PreferenceHandler.writeString(getContext(), "loc_city", city);
                                            PreferenceHandler.writeString(getContext(), "loc_state", state);
                                            PreferenceHandler.writeString(getContext(), "postalcode", pincode);
                                            PreferenceHandler.writeString(getContext(), "city", city);
                                            PreferenceHandler.writeString(getContext(), "state", state);
                                            PreferenceHandler.writeString(getContext(), "pincode", pincode);

                                            // Guests are checked directly with closeApp false.
                                            // Signed-in users have the address added to their
                                            // account and then set as default; that success runs
                                            // the eligibility check through manageDefaultAddress,
                                            // and any failure opens the saved-address list.
                                            if (!PreferenceHandler.readBoolean(getContext(), "isMobileDone", false)) {
                                                setCurrentLocationAndCallEligibility(addressFromCurrentLocation, "", "", "", address, "", false, lat, lng, placeId);
                                            } else {
                                                showLoader(true);

                                                AddressRepository.getInstance(new AddressRepository.Callback() {
                                                    @Override
                                                    public void onAdd(JSONObject response) {
                                                        super.onAdd(response);
                                                        try {
                                                            String addressId = response.optJSONObject("object").optString("address_id");
                                                            setAddressAsDefault(addressId);
                                                        } catch (Exception e) {
                                                            showLoader(false);
                                                            goToAddresses();
                                                        }

                                                    }

                                                    @Override
                                                    public void onError(String message) {
                                                        showLoader(false);
                                                        goToAddresses();
                                                    }
                                                }).add("", "", address);
                                            }
                                        } catch (Exception e) {
                                            Log.exception(e);
                                            showLoader(false);
                                        }


                                    }
                                }).reverseGeoCode(Double.valueOf(lat), Double.valueOf(lng));
                            }
                        }

                        // Runs right after reverseGeoCode has been started, so it sends whatever
                        // the preferences hold at that moment. It runs for every non-empty
                        // geocoder result, even when saving is switched off.
                        getLocationTrackerAPI();

                    }
                }
                    } catch (Exception e) {
                        Log.exception(e);
                        showLoader(false);
                    }
                    });
                }).start();
            }

        } catch (Exception e) {
            Log.exception(e);
        }
        return "";
    }

    /**
     * An empty hub, as in the unserved branch, resets the bottom menu to id 0 and an empty title
     * without calling the server. Both paths do nothing when no Callback host is attached.
     */
    public void getBottomMenuMainCategory(String hubId) {
        if (TextUtils.isEmpty(hubId)) {
            if (getCallback() == null) {
                return;
            }
            BottomNavigationManager manager = getCallback().getBottomNavigationManager();
            if (manager != null) {
                manager.setMainCategory(0, "");
            }
            return;
        }
        Repository repository = new Repository(new Repository.Callback() {
            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onFetchBottomMenuMainCategory(int mainCategoryId, String title) {
                super.onFetchBottomMenuMainCategory(mainCategoryId, title);
                // getCallback is null once the fragment is detached, as in the empty-hub branch.
                if (getCallback() == null) {
                    return;
                }
                BottomNavigationManager manager = getCallback().getBottomNavigationManager();
                if (manager != null) {
                    manager.setMainCategory(mainCategoryId, title);
                }
            }
        });
        repository.getBottomMenuMainCategory(hubId);
    }

    /**
     * The dialog cannot be cancelled or dismissed by an outside touch. Close dismisses it and
     * finishes the activity. Update marks the screen for refresh, so returning from the store
     * reruns the address flow, and then opens the store listing.
     */
    public void forceUpdate(String url) {
        try {
            showLoader(false);
            Dialog dialog = new Dialog(getContext(), R.style.dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_update);
            TextView updateButton = (TextView) dialog.findViewById(R.id.updateButton);
            TextView closeButton = (TextView) dialog.findViewById(R.id.closeButton);
            closeButton.setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            updateButton.setOnClickListener(v -> {
                setRefresh(true);
                Utility.goToPlayStore(getContext());
            });
            dialog.show();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Runs only after a successful main-categories fetch. Errors are not handled here, so no
     * update prompt appears when this request fails.
     */
    private void validateAppUpdate(String hubId) {
        Repository repository = new Repository(new Repository.Callback() {
            @Override
            public void onFetchAppUpdate(String updateInfo) {
                super.onFetchAppUpdate(updateInfo);
                processAppUpdate(updateInfo);
            }
        });
        repository.validateAppUpdate(hubId);
    }

    // update info has the form "<versionCode>|<url>"
    private void processAppUpdate(String newUpdateInfo) {
        String newUpdateVersion = "";
        String newUpdateUrl = "";
        try {
            if (newUpdateInfo != null) {
                newUpdateVersion = newUpdateInfo.split("\\|")[0];
                newUpdateUrl = newUpdateInfo.split("\\|")[1];
            }

            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            if (versionCode < Integer.parseInt(newUpdateVersion)) {
                forceUpdate(newUpdateUrl);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Second link, started by the eligibility result. Both outcomes continue to main categories
     * and the bottom-menu category with the same id, which is empty for an unserved location. Only
     * success updates the carousel and shows it.
     */
    private void getBanners(String id) {
        new Repository(new Repository.Callback() {
            @Override
            public void onError(String message) {
                super.onError(message);
                getMainCategories(id);
                getBottomMenuMainCategory(id);
                vBanners.setVisibility(View.GONE);
            }

            @Override
            public void onFetchBanners(List<Banner> banners) {
                super.onFetchBanners(banners);
                getMainCategories(id);
                getBottomMenuMainCategory(id);
                bannersAdapter.update(banners);
                vBanners.setVisibility(View.VISIBLE);
            }
        }).getBanners(id);

    }

    /**
     * The texts are chosen from the products switch whether the panel is being shown or hidden;
     * only showing it logs the unavailable event.
     */
    private void showNoServiceArea(boolean show) {
        if (show) {
            vServiceUnavailable.setVisibility(View.VISIBLE);
            HashMap<String, Object> params = new HashMap<>();
            params.put("Action", "Services not found");
            Analytics.getInstance().trackEvent("SERVICE_UNAVAILABLE", params);
        } else {
            vServiceUnavailable.setVisibility(View.GONE);
        }
        if (!App.getInstance().isProductsEnabled()) {
            vServiceUnavailableText1.setText("Services are unavailable at this location.");
            vServiceUnavailableText2.setText("Kindly change the location to book services.");
        } else {
            vServiceUnavailableText1.setText("Services are unavailable at this location, but you may buy products.");
            vServiceUnavailableText2.setText("Kindly change the location to book services or buy products.");
        }
    }

    /**
     * Searches the root saved in onViewCreated. Before that, mView is null and any call throws
     * NullPointerException.
     */
    public <T extends View> T findViewById(int id) {
        return mView.findViewById(id);
    }

    /**
     * Runs after every main-categories result, success or error. The dialog's loader requests are
     * routed to this fragment's loader, and the call is skipped when detached.
     */
    private void showGenderDialog() {
        if (getContext() == null) {
            return;
        }
        new GenderDialog(getContext(), new GenderDialog.Callback() {
            @Override
            public void showLoader(boolean show) {
                HomeFragment.this.showLoader(show);
            }

            @Override
            public void onFinish() {

            }
        }).show();
    }

    /**
     * Returns null when detached. It throws ClassCastException if the host activity does not
     * implement Callback.
     */
    private Callback getCallback() {
        return ((Callback) getActivity());
    }


    /**
     * Contract the host activity must provide: a refresh hook called after a served location is
     * found, access to the bottom navigation for its main category, and opening the drawer.
     */
    public interface Callback {
        void onRequireRefresh();

        BottomNavigationManager getBottomNavigationManager();

        void onClickDrawerMenu();
    }


}
