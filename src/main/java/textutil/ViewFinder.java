// Forwards to androidx.room.util.StringUtil.appendPlaceholders (callers pass the count first).
package textutil;

import androidx.room.util.StringUtil;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static void appendPlaceholders(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
