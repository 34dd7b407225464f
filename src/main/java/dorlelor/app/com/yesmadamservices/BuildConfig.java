package dorlelor.app.com.yesmadamservices;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "demoapp.app.com.demoapp";
  public static final boolean DEBUG = false;
  public static final boolean IS_LIVE = true;
  public static final int VERSION_CODE = 123;
  public static final String VERSION_NAME = "4.4.4";
}
