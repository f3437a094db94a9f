// Forwards to androidx.media3.common.util.Log.w(String, String).
package mediautil;

public final class Log {
    private Log() {
    }

    public static void warn(String tag, String message) {
        androidx.media3.common.util.Log.w(tag, message);
    }
}
