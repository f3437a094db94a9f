package at.sybetra.davdroid;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "at.sybetra.davdroid";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "vodafone";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BACKEND_SYNC_URL = "s4.backend.example";
  public static final String BACKEND_URL = "s1.backend.example";
  public static final String SYNC_ACCOUNT_TYPE = "com.evsatro.vodafone";
}
