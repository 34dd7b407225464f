/*
 * Keeps the signed-in user's profile (name, contact details, dates, gender, id, marital status and
 * login flag) in preference storage through PreferenceHandler, not in fields. The single User
 * instance therefore holds no state of its own, and every getter reads the stored value on each
 * call, so it sees the latest setter write.
 */
package dorlelor.app.com.yesmadamservices.core;

import android.content.Context;
import android.text.TextUtils;

import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

public class User {

    private static User instance;
    /**
     * Both the marital status getter and setter use this key, so changing its text leaves any
     * value saved under the old key unreachable.
     */
    private static final String MARITAL_STATUS = "MATIRMONY_STATUS";

    private User() {
    }

    /**
     * The instance is created on the first call and returned on every later one; since all data
     * lives in preferences, sharing it carries no state.
     */
    public static User getInstance() {
        if (instance == null)
            instance = new User();

        return instance;
    }

    public String getName() {
        return PreferenceHandler.readString(getContext(), "sellerName", "");
    }

    public void setName(String name) {
        PreferenceHandler.writeString(getContext(), "sellerName", name);
    }

    public String getAnniversaryDate() {
        String anniversary = PreferenceHandler.readString(Core.getAppContext(), "ANNIVERSARY_DATE", "");
        // Stored text "null" in any letter case becomes "", so callers get "" whether the date is
        // absent or saved as that text; for example, "NULL" comes back as "".
        if ("null".equalsIgnoreCase(anniversary)) {
            anniversary = "";
        }
        return anniversary;
    }

    public void setAnniversaryDate(String anniversary) {
        PreferenceHandler.writeString(Core.getAppContext(), "ANNIVERSARY_DATE", anniversary);
    }

    public String getDateOfBirth() {
        String dob = PreferenceHandler.readString(Core.getAppContext(), "DOB", "");
        if ("null".equalsIgnoreCase(dob)) {
            dob = "";
        }
        return dob;
    }

    public void setDateOfBirth(String dob) {
        PreferenceHandler.writeString(Core.getAppContext(), "DOB", dob);
    }

    public String getReferCode() {
        return PreferenceHandler.readString(getContext(), "reference_id", "");
    }

    private Context getContext() {
        return Core.getAppContext();
    }

    public String getMobile() {
        return PreferenceHandler.readString(getContext(), "mobile", "");
    }

    public void setMobile(String mobile) {
        PreferenceHandler.writeString(getContext(), "mobile", mobile);
    }

    public String getEmail() {
        return PreferenceHandler.readString(getContext(), "sellerEmail", "");
    }

    public void setEmail(String email) {
        PreferenceHandler.writeString(getContext(), "sellerEmail", email);
    }

    /**
     * A null argument leaves the stored gender unchanged, while the text "null" in any case is
     * stored as "", so setGender("Null") clears it.
     */
    public void setGender(String gender) {
        if (gender == null) {
            return;
        }
        PreferenceHandler.writeString(getContext(), "gender", "null".equalsIgnoreCase(gender) ? "" : gender);
    }

    public String getGender() {
        // The result is "" for a missing, empty or "null" value, and otherwise the stored text
        // exactly as saved.
        String mGender = PreferenceHandler.readString(getContext(), "gender", "");
        if (TextUtils.isEmpty(mGender))
            return "";

        if ("null".equalsIgnoreCase(mGender))
            return "";
        else
            return mGender;
    }

    /**
     * Reads the "isMobileDone" flag, which stays false until setLoggedIn(true) has stored it.
     */
    public boolean isLoggedIn() {
        return PreferenceHandler.readBoolean(getContext(), "isMobileDone", false);
    }

    public void setLoggedIn(boolean isLoggedIn) {
        PreferenceHandler.writeBoolean(getContext(), "isMobileDone", isLoggedIn);
    }

    public String getId() {
        return PreferenceHandler.readString(Core.getAppContext(), "sellerId", "");
    }

    public void setId(String id) {
        PreferenceHandler.writeString(Core.getAppContext(), "sellerId", id);
    }

    /**
     * Unlike the other getters, this one defaults to null rather than "", so callers must handle
     * null when nothing has been saved.
     */
    public String getMaritalStatus() {
        return PreferenceHandler.readString(getContext(), MARITAL_STATUS, null);
    }

    public void setMaritalStatus(String maritalStatus) {
        PreferenceHandler.writeString(Core.getAppContext(), MARITAL_STATUS, maritalStatus);
    }

}
