/*
 * Shared names and settings for in-app and card messaging: tracked event names such as
 * MOE_IN_APP_SHOWN and MOE_CARD_CLICKED, JSON and tag keys, a log tag prefix, a date pattern, an
 * error message and sentinel numbers.
 */
package moengage.core;

public final class InAppConstants {
    public static String inAppShownEvent = "MOE_IN_APP_SHOWN";
    public static String inAppClickedEvent = "MOE_IN_APP_CLICKED";
    public static String inAppAutoDismissEvent = "MOE_IN_APP_AUTO_DISMISS";
    public static String inAppDismissedEvent = "MOE_IN_APP_DISMISSED";
    public static String appRatedEvent = "MOE_APP_RATED";
    public static String widgetIdKey = "widget_id";
    public static String inAppTag = "moe_inapp";
    public static String inAppCidKey = "moe_inapp_cid";
    /**
     * Milliseconds; 3600000 is one hour, the gap MoEDispatcher.scheduleDataSyncIfDue() requires
     * since the last sync before it starts a new one.
     */
    public static long inAppRefreshInterval = 3600000L;
    public static String sdkTagPrefix = "MoE";
    public static String cardDeliveredEvent = "MOE_CARD_DELIVERED";
    public static String cardImpressionEvent = "MOE_CARD_IMPRESSION";
    public static String cardClickedEvent = "MOE_CARD_CLICKED";
    public static String cardDismissedEvent = "MOE_CARD_DISMISSED";
    public static String cardInboxClickedEvent = "MOE_CARD_INBOX_CLICKED";
    public static String dateFormatPattern = "MMM dd, hh:mm a";
    public static String encryptionFailedMessage = "Encryption failed!";

    //invalid and error values
    public static int invalidValue = -1;
    public static int errorValue = -2;
}
