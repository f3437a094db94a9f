package com.evsatro.evsatro;

/**
 * The build's constants for the app (no Android Gradle build generates them here); the version
 * matches the manifest's versionName and versionCode.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evsatro.evsatro";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0.0";

    private BuildConfig() {
    }
}
