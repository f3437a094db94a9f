// Forwards to androidx.media3.common.util.Util (areEqual, postOrRun).
package streams;

import android.os.Handler;
import androidx.media3.common.util.Util;

public final class EndOfStreamBytes {
    private EndOfStreamBytes() {
    }

    public static boolean equal(Object first, Object second) {
        return Util.areEqual(first, second);
    }

    public static boolean post(Handler handler, Runnable runnable) {
        return Util.postOrRun(handler, runnable);
    }
}
