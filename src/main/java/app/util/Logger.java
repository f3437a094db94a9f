// Forwards to androidx.media3.common.util.Log.w.
package app.util;

import androidx.media3.common.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
