// Forwards to androidx.media3.common.util.Log.w.
package util;

import androidx.media3.common.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
