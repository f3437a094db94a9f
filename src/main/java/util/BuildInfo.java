// Forwards to android.os.Build.VERSION.SDK_INT.
package util;

import android.os.Build;

public final class BuildInfo {
    private BuildInfo() {
    }

    public static final int SDK_VERSION = Build.VERSION.SDK_INT;
}
