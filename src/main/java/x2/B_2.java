// Forwards to androidx.media3.common.util.Util: a = SDK_INT, e = DEVICE_DEBUG_INFO.
package x2;

import androidx.media3.common.util.Util;

public final class B_2 {
    public static final int a = Util.SDK_INT;
    public static final String e = Util.DEVICE_DEBUG_INFO;

    private B_2() {
    }
}
