// Forwards to androidx.room.util.StringUtil.appendPlaceholders(StringBuilder, int) (callers pass the count first).
package sqlplaceholders;

import androidx.room.util.StringUtil;

public final class Placeholders {
    private Placeholders() {
    }

    public static void append(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
