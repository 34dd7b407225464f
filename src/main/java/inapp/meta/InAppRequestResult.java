/*
 * Immutable outcome of an in-app request, holding a success flag and, optionally, an error message
 * or the campaign tied to the error.
 */
package inapp.meta;

import app.inapp.model.InAppCampaign;

public class InAppRequestResult {

    public final boolean isSuccess;
    public final String errorMessage;
    public final InAppCampaign errorDetails;

    public InAppRequestResult(boolean isSuccess) {
        this(isSuccess, null, null);
    }

    /**
     * This overload and the String one each take two arguments, so a caller passing a bare null
     * must cast it to pick one.
     */
    public InAppRequestResult(boolean success, InAppCampaign errorDetails) {
        this(success, null, errorDetails);
    }

    public InAppRequestResult(boolean success, String errorMessage) {
        this(success, errorMessage, null);
    }

    public InAppRequestResult(boolean isSuccess, String errorMessage, InAppCampaign errorDetails) {
        this.isSuccess = isSuccess;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
    }
}
