package richpush.action

import android.os.Bundle

/**
 * What tapping a rich notification does; "navigate" and "coupon" are the handled types.
 */
open class Action(val type: String) {
    override fun toString(): String = "Action(type=$type)"
}

/** Shows a coupon code when the app opens. */
class CouponAction(val code: String) : Action("coupon") {
    override fun toString(): String = "CouponAction(code=$code)"
}

/**
 * Opens a screen ("screenName", url is the activity's class name), a deep link ("deepLink") or a
 * rich landing page ("richLanding"); extras go with it.
 */
class NavigationAction(val navigationType: String, val url: String?, val extras: Bundle?) : Action("navigate") {
    override fun toString(): String = "NavigationAction(navigationType=$navigationType, url=$url)"
}
