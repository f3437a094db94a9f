// Forwards to okhttp3.internal.Util: c(duration, unit) = checkDuration("timeout", duration, unit).
package yc;

import java.util.concurrent.TimeUnit;
import okhttp3.internal.Util;

public final class b_2 {
    private b_2() {
    }

    public static int c(long duration, TimeUnit unit) {
        return Util.checkDuration("timeout", duration, unit);
    }
}
