package advertising;

/**
 * The Google advertising id and whether the user limited ad tracking.
 */
public class AdvertisingData {
    public static class Info {
        public final String id;
        /** 1 when the user limited ad tracking, else 0. */
        public final int limitAdTracking;

        public Info(String id, int limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        /** Nothing could be read. */
        public boolean isEmpty() {
            return id == null && limitAdTracking == 0;
        }

        public String getId() {
            return id;
        }
    }
}
