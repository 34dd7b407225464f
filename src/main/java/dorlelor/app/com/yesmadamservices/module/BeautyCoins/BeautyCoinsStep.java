package dorlelor.app.com.yesmadamservices.module.BeautyCoins;

/**
 * One step of a beauty coins explanation: a title, an optional description and an icon.
 */
public class BeautyCoinsStep {

    private final String title;
    private final String description;
    private final int imageResourceId;

    public BeautyCoinsStep(String title, String description, int imageResourceId) {
        this.title = title;
        this.description = description;
        this.imageResourceId = imageResourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }
}
