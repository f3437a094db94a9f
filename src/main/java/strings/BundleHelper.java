// Forwards to androidx.room.util.StringUtil.newStringBuilder; java.lang.String concatenation / StringBuilder.append.
package strings;

import androidx.room.util.StringUtil;

public final class BundleHelper {
    private BundleHelper() {
    }

    public static StringBuilder builderOf(String prefix) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(prefix);
        return builder;
    }

    public static String concat(String first, int second) {
        return first + second;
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
