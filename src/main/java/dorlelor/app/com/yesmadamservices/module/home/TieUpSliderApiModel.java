/*
 * Gson target for the banner-images reply, read by TieUpFormActivity, which uses only the image
 * list.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TieUpSliderApiModel {

    private String status;

    /**
     * The JSON key "object" maps to this list of image addresses; if the key is missing, Gson
     * leaves the list null.
     */
    @SerializedName("object")
    private List<String> images;

    private String message;
    private int status_code;

    public List<String> getImages() {
        return images;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
}
