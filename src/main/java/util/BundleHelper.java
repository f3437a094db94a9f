// Forwards to androidx.room.util.StringUtil.newStringBuilder.
package util;

import androidx.room.util.StringUtil;

public final class BundleHelper {
    private BundleHelper() {
    }

    public static StringBuilder newStringBuilder(String prefix) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(prefix);
        return builder;
    }
}
