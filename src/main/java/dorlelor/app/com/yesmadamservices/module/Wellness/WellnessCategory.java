package dorlelor.app.com.yesmadamservices.module.Wellness;

/**
 * A wellness category: its id opens the category's page, its name is the tab title.
 */
public class WellnessCategory {

    private final String id;
    private final String name;

    public WellnessCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
