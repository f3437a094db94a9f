// Forwards to androidx.media3.common.util.Util.msToUs.
package app.util;

import androidx.media3.common.util.Util;

public final class EndOfStreamBytes {
    private EndOfStreamBytes() {
    }

    public static long toMicros(long timeMs) {
        return Util.msToUs(timeMs);
    }
}
