// Forwards to androidx.room.util.StringUtil.newStringBuilder() followed by StringBuilder.append(String).
package sqlquery;

import androidx.room.util.StringUtil;

public final class QueryBuilders {
    private QueryBuilders() {
    }

    public static StringBuilder startQuery(String start) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(start);
        return builder;
    }
}
