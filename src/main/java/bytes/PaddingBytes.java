// Forwards to androidx.media3.common.util.Util.areEqual.
package bytes;

import androidx.media3.common.util.Util;

public final class PaddingBytes {
    private PaddingBytes() {
    }

    public static boolean equal(Object first, Object second) {
        return Util.areEqual(first, second);
    }
}
