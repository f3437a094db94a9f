/*
 * Converts a set of extras plus three boolean flags to and from an Android Bundle. fromBundle and
 * toBundle use the same four key constants, so a Bundle written by toBundle reads back with the
 * same flags and extras.
 */
package app.dispatch4;

import android.os.Bundle;

import platform.PlatformInfo;

public final class BundleOptions {
    /**
     * Keys are the base-36 strings of 0 through 3, so each one is short and distinct.
     */
    public static final String FIELD_BUNDLE;
    public static final String FIELD_FLAG_ONE;
    public static final String FIELD_FLAG_TWO;
    public static final String FIELD_FLAG_THREE;

    public final Bundle extras;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    static {
        int sdkLevel = PlatformInfo.sdkLevel;
        FIELD_BUNDLE = Integer.toString(0, 36);
        FIELD_FLAG_ONE = Integer.toString(1, 36);
        FIELD_FLAG_TWO = Integer.toString(2, 36);
        FIELD_FLAG_THREE = Integer.toString(3, 36);
    }

    public BundleOptions(Bundle extras, boolean flagOne, boolean flagTwo, boolean flagThree) {
        // Copies the caller's bundle, so later changes to that bundle do not reach this object.
        this.extras = new Bundle(extras);
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }

    public static BundleOptions fromBundle(Bundle bundle) {
        // A missing nested bundle becomes Bundle.EMPTY and missing flags read as false, so an
        // empty input gives no extras and all three flags off.
        Bundle extras = bundle.getBundle(FIELD_BUNDLE);
        boolean flagOne = bundle.getBoolean(FIELD_FLAG_ONE, false);
        boolean flagTwo = bundle.getBoolean(FIELD_FLAG_TWO, false);
        boolean flagThree = bundle.getBoolean(FIELD_FLAG_THREE, false);
        return new BundleOptions(extras == null ? Bundle.EMPTY : extras, flagOne, flagTwo, flagThree);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBundle(FIELD_BUNDLE, this.extras);
        bundle.putBoolean(FIELD_FLAG_ONE, this.flagOne);
        bundle.putBoolean(FIELD_FLAG_TWO, this.flagTwo);
        bundle.putBoolean(FIELD_FLAG_THREE, this.flagThree);
        return bundle;
    }
}
