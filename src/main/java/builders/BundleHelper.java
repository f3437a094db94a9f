// Forwards to androidx.room.util.StringUtil.newStringBuilder.
package builders;

import androidx.room.util.StringUtil;

public final class BundleHelper {
    private BundleHelper() {
    }

    public static StringBuilder newBuilder(String prefix) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(prefix);
        return builder;
    }

    public static StringBuilder newStringBuilder(String prefix) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(prefix);
        return builder;
    }

    public static StringBuilder startBuilder(String prefix) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(prefix);
        return builder;
    }
}
