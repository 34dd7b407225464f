/*
 * Gson-mapped model of a titled group of text points, read from the JSON keys "title" and
 * "points", that also implements Serializable.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BulletPoint implements Serializable {
    @SerializedName("points")
    @Expose
    private List<String> points = null;
    @SerializedName("title")
    @Expose
    private String title;

    public List<String> getPoints() {
        return points;
    }

    public String getTitle() {
        return title;
    }

    public void setPoints(List<String> points) {
        this.points = points;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int describeContents() {
        return 0;
    }
}
