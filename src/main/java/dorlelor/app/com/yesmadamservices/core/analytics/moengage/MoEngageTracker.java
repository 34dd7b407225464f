/*
 * Sets up the MoEngage SDK once, connects its push, token and in-app callbacks to app behaviour,
 * and forwards user identity and events to it. getInstance lazily runs the constructor, which
 * configures sync, logs, notification look and in-app display, initialises the SDK, obtains
 * MoEHelper, identifies a logged-in user and registers the listeners. Push messages that MoEngage
 * does not handle are passed to the app's Firebase message parser. New push tokens are stored
 * under "REGID" and uploaded when a seller id is stored. In-app actions turn a campaign payload
 * into an Intent of string extras, handled by DeepLink against the activity last given to
 * showInAppFor, so nothing navigates before that call.
 */
package dorlelor.app.com.yesmadamservices.core.analytics.moengage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.MoEngage;
import com.moengage.core.model.AppStatus;
import com.moengage.core.model.UserGender;
import com.moengage.core.config.LogConfig;
import com.moengage.inapp.model.CustomAction;
import com.moengage.inapp.model.SelfHandledCampaign;
import com.moengage.pushbase.MoEPushHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import api.EventBuilder;
import app.config.InAppConfig;
import app.config.NotificationConfig;
import app.config.SyncConfig;
import app.inapp.DefaultInAppListener;
import campaign.InAppCampaign;
import inapp.InAppHelper;
import listeners.PushEventListener;
import registry.PushListenerRegistry;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLink;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.misc.MyAndroidFirebaseMsgService;
import dorlelor.app.com.yesmadamservices.module.login.SplashActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

public class MoEngageTracker {
    private static final String APP_ID = "YOUR_MOENGAGE_APP_ID";
    private static MoEngageTracker instance;

    private final MoEHelper tracker;
    /**
     * Last activity passed to showInAppFor; deeplink returns early while it is null, and it is
     * replaced on each call.
     */
    private Activity mInAppContext;

    private MoEngageTracker() {

        MoEngage.Builder builder = new MoEngage.Builder(Core.getInstance(), APP_ID);

        builder.configureSync(new SyncConfig(true, true));
        builder.configureLogs(new LogConfig(5, false));
        try {
            // A failure while building the notification settings is logged and initialisation
            // continues without them.
            NotificationConfig notificationConfig = new NotificationConfig(R.drawable.logo_256px, R.mipmap.ic_launcher, R.color.maroon, "default", true, true, true);
            builder.configureNotificationMetaData(notificationConfig);
        } catch (Exception e) {
            Log.exception(e);
        }
        Set set = new HashSet<>();
        set.add(SplashActivity.class);
        InAppConfig activityConfig = new InAppConfig(true, set);
        builder.configureInApps(activityConfig);
        // Initialisation has to come before MoEHelper.getInstance and the listener registrations
        // below, which all use the SDK.
        MoEngage.initialise(builder.build());

        tracker = MoEHelper.getInstance(getContext());

        // Users who are not yet logged in are only identified when identifyUser is called later.
        if (User.getInstance().isLoggedIn()) {
            identifyUser();
        }

        MoEPushHelper.getInstance().registerMessageListener(new PushMsgListener());

        PushListenerRegistry.getInstance().addListener(new PushEventListener() {
            @Override
            public void onNonMoEngageMessageReceived(RemoteMessage remoteMessage) {
                super.onNonMoEngageMessageReceived(remoteMessage);
                // A null message is ignored; each message gets a new parser instance, which only
                // reads its data map.
                if (remoteMessage != null) {
                    MyAndroidFirebaseMsgService myFirebaseMsgService = new MyAndroidFirebaseMsgService();
                    myFirebaseMsgService.parsePushJson(getContext(), remoteMessage.getData());
                }
            }

            @Override
            public void onTokenAvailable(String token) {
                super.onTokenAvailable(token);

                // Store the token and, for a known seller, upload it to the server
                PreferenceHandler.writeString(getContext(), "REGID", token);

                // The token is saved in every case but uploaded only when a seller id is stored;
                // the null callback means the server reply is ignored.
                if (PreferenceHandler.readString(getContext(), "sellerId", "").length() > 0) {
                    HashMap<String, Object> postMap = ApiHelper.getBasicParams(getContext());
                    postMap.put("userId", PreferenceHandler.readString(getContext(), "sellerId", ""));
                    postMap.put("fcm", token);
                    postMap.put("os", "Android");
                    new Api().post("/userapi/fcm", postMap, null);
                }
            }
        });

        InAppHelper.getSharedInstance().registerListener(new DefaultInAppListener() {
            @Override
            public void onCustomAction(InAppCampaign inAppCampaign) {
                super.onCustomAction(inAppCampaign);
                deeplink(inAppCampaign.customAction.payload);
            }

            @Override
            public boolean onNavigation(InAppCampaign inAppCampaign) {
                deeplink(inAppCampaign.selfHandled.payload);
                return super.onNavigation(inAppCampaign);
            }

            // The self-handled payload wins when present; otherwise the custom action payload is
            // used, and with neither nothing happens.
            @Override
            public void onSelfHandledAvailable(InAppCampaign inAppCampaign) {
                super.onSelfHandledAvailable(inAppCampaign);
                SelfHandledCampaign inAppSelfHandled = inAppCampaign.selfHandled;
                if (inAppSelfHandled != null) {
                    Map<String, Object> map = inAppSelfHandled.payload; // self handled deep link
                    deeplink(map);
                } else {
                    CustomAction inAppPayload = inAppCampaign.customAction; // customAction deep link
                    if (inAppPayload != null) {
                        Map<String, Object> map = inAppPayload.payload;
                        deeplink(map);
                    }

                }
            }
        });

    }

    /**
     * Needs a non-empty payload and an in-app activity. It first stores the whole payload as a
     * JSON string in App's analytics params, ignoring any failure there, then copies each known
     * key as a string extra and adds hubId. For example, {"deeplinkCode": 12, "catId": "7"} gives
     * the extras deeplinkCode "12" and catId "7" plus the current hubId. Keys that are absent are
     * left out, and unknown keys are not copied.
     */
    private void deeplink(Map<String, Object> map) {
        if (map == null || map.isEmpty() || mInAppContext == null) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(map);
            // Stored before the Intent is built, so the params are kept even when the Intent step
            // later fails.
            App.getInstance().setAnalyticsParams(jo.toString());
        } catch (Exception e) {
        }
        try {
            Intent intent = new Intent();
            intent.putExtra("hubId", App.getInstance().getHubId());
            Object code = map.get("deeplinkCode");
            if (code != null) {
                intent.putExtra("deeplinkCode", code.toString());
            }
            Object orderId = map.get("orderId");
            if (orderId != null) {
                intent.putExtra("orderId", orderId.toString());
            }
            Object beauticianName = map.get("beauticianName");
            if (beauticianName != null) {
                intent.putExtra("beauticianName", beauticianName.toString());
            }
            Object mainCategoryName = map.get("mainCategoryName");
            if (mainCategoryName != null) {
                intent.putExtra("mainCategoryName", mainCategoryName.toString());
            }
            Object mainCategoryId = map.get("mainCategoryId");
            if (mainCategoryId != null) {
                intent.putExtra("mainCategoryId", mainCategoryId.toString());
            }
            //outbound url
            Object outbound_url = map.get("outbound_url");
            if (outbound_url != null) {
                intent.putExtra("outbound_url", outbound_url.toString());
            }

            //remedies Category
            Object remediesCategoryId = map.get("remediesCategoryId");
            if (remediesCategoryId != null) {
                intent.putExtra("remediesCategoryId", remediesCategoryId.toString());
            }

            //remedies sub category
            Object remediesSubCategoryId = map.get("remediesSubCategoryId");
            if (remediesSubCategoryId != null) {
                intent.putExtra("remediesSubCategoryId", remediesSubCategoryId.toString());
            }

            //remediesID
            Object remedyId = map.get("remedyId");
            if (remedyId != null) {
                intent.putExtra("remedyId", remedyId.toString());
            }

            //Couponcode id
            Object coupon = map.get("coupon");
            if (coupon != null) {
                intent.putExtra("coupon", coupon.toString());
            }

            //servicecat id
            Object catId = map.get("catId");
            if (catId != null) {
                intent.putExtra("catId", catId.toString());
            }

            //servicesubcatid id
            Object subCatId = map.get("subCatId");
            if (subCatId != null) {
                intent.putExtra("subCatId", subCatId.toString());
            }

            //sub head
            Object subHead = map.get("subHeading");
            if (subHead != null) {
                intent.putExtra("subHeading", subHead.toString());
            }

            Object subHeadingId = map.get("subHeadingId");
            if (subHeadingId != null) {
                intent.putExtra("subHeadingId", subHeadingId.toString());
            }

            //sub service id
            Object serviceId = map.get("serviceId");
            if (serviceId != null) {
                intent.putExtra("serviceId", serviceId.toString());
            }

            //homecare
            Object productCategoryId = map.get("productCategoryId");
            if (productCategoryId != null) {
                intent.putExtra("productCategoryId", productCategoryId.toString());
            }

            //homecare
            Object productSubCategoryId = map.get("productSubCategoryId");
            if (productSubCategoryId != null) {
                intent.putExtra("productSubCategoryId", productSubCategoryId.toString());
            }

            //homecare
            Object productId = map.get("productId");
            if (productId != null) {
                intent.putExtra("productId", productId.toString());
            }

            // DeepLink is given the in-app activity as its context and reads the extras above; any
            // exception is logged.
            DeepLink dp = new DeepLink(mInAppContext);
            dp.process(intent);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    private Context getContext() {
        return Core.getAppContext();
    }

    /**
     * The first call runs the full SDK set-up and registers the listeners, so where it is first
     * reached decides when push and in-app handling begin.
     */
    public static MoEngageTracker getInstance() {
        if (instance == null) {
            instance = new MoEngageTracker();
        }
        return instance;
    }

    /**
     * A null map gives an empty builder; every value is stored as text, with null becoming "null"
     * and 3 becoming "3".
     */
    private EventBuilder getProperties(HashMap<String, Object> properties) {
        EventBuilder eventBuilder = new EventBuilder();
        if (properties != null) {
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                eventBuilder.addAttribute(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return eventBuilder;
    }

    /**
     * Every use through this accessor also refreshes the "HUB_ID" attribute from App, so events,
     * logout and app status changes carry the current hub. identifyUser writes the hub under the
     * separate key "Hub Id".
     */
    private synchronized MoEHelper getTracker() {
        tracker.setUserAttribute("HUB_ID", App.getInstance().getHubId());
        return tracker;
    }

    /**
     * Uses the name for both the full name and the first name.
     */
    public void identifyUser() {
        tracker.setUniqueId(User.getInstance().getId());
        tracker.setFullName(User.getInstance().getName());
        tracker.setFirstName(User.getInstance().getName());
        tracker.setEmail(User.getInstance().getEmail());
        tracker.setNumber(User.getInstance().getMobile());
        tracker.setUserAttribute("Hub Id", App.getInstance().getHubId());

        String gender = User.getInstance().getGender();
        // Any non-empty gender other than "Female", compared without case, is recorded as MALE; an
        // empty gender leaves it unset.
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equalsIgnoreCase("Female"))
                tracker.setGender(UserGender.FEMALE);
            else tracker.setGender(UserGender.MALE);
        }
    }

    public void logout(HashMap<String, Object> params) {
        // The LOGOUT event is tracked after logoutUser, so it is sent in the state the SDK is left
        // in after logout.
        getTracker().logoutUser();
        track("LOGOUT", params);
    }

    public void setAppUpdated() {
        getTracker().setAppStatus(AppStatus.UPDATE);
    }

    public void setFreshInstall() {
        getTracker().setAppStatus(AppStatus.INSTALL);
    }


    /**
     * The activity is stored before the in-app is shown so that campaign callbacks can deep-link
     * from it; the reference stays until the next call.
     */
    public void showInAppFor(Activity activity) {
        mInAppContext = activity;
        InAppHelper.getSharedInstance().showInApp2(activity);
    }

    public void track(String event, HashMap<String, Object> properties) {
        getTracker().trackEvent(event, getProperties(properties));
    }


}
