package dorlelor.app.com.yesmadamservices.utitlity;

/**
 * Form field checks: a 10-digit mobile number and a well-formed e-mail address (the same rules as
 * the login and profile forms).
 */
public class Validator {

    public static boolean isValidMobile(String mobile) {
        return Utility.isValidMobile(mobile);
    }

    public static boolean isValidEmail(String email) {
        return Utility.isValidEmail(email);
    }
}
