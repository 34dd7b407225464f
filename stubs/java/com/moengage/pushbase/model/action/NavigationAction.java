/* Stand-in for the push SDK's push module: where a tapped notification button navigates to. */
package com.moengage.pushbase.model.action;

import android.os.Parcel;
import android.os.Parcelable;

public class NavigationAction implements Parcelable {
    public final String actionType;
    /** "deepLink", "richLanding" or "screenName" */
    public final String navigationType;
    public final String navigationUrl;

    public NavigationAction(String actionType, String navigationType, String navigationUrl) {
        this.actionType = actionType;
        this.navigationType = navigationType;
        this.navigationUrl = navigationUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actionType);
        dest.writeString(navigationType);
        dest.writeString(navigationUrl);
    }

    public static final Creator<NavigationAction> CREATOR = new Creator<NavigationAction>() {
        @Override
        public NavigationAction createFromParcel(Parcel in) {
            return new NavigationAction(in.readString(), in.readString(), in.readString());
        }

        @Override
        public NavigationAction[] newArray(int size) {
            return new NavigationAction[size];
        }
    };
}
