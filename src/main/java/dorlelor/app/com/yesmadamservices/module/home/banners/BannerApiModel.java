package dorlelor.app.com.yesmadamservices.module.home.banners;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the banners response. The list is read from the JSON key "object", and message
 * takes whatever JSON value the server sends.
 */
public class BannerApiModel {
    private java.lang.Object message;
    @SerializedName("object") private List<Banner> banners;
    private String status;
    private int status_code;

    public List<Banner> getBanners() {
        return banners;
    }

    public java.lang.Object getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public void setMessage(java.lang.Object message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
}
