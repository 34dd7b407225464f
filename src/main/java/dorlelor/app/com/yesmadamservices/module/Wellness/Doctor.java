package dorlelor.app.com.yesmadamservices.module.Wellness;

import java.io.Serializable;

/**
 * A doctor shown in the wellness list; Serializable so it can travel to DoctorActivity as an extra.
 */
public class Doctor implements Serializable {

    private final String name;
    private final String category;

    public Doctor(String name, String category) {
        this.name = name;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
