// Forwards to androidx.media3.common.util.Util (areEqual, getSystemLanguageCodes).
package common;

import androidx.media3.common.util.Util;

public final class PaddingBytes {
    private PaddingBytes() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Util.areEqual(first, second);
    }

    public static String[] systemLanguages() {
        return Util.getSystemLanguageCodes();
    }
}
