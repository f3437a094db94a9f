// Forwards to java.lang.StringBuilder and android.content.SharedPreferences.Editor.
package helpers;

import android.content.SharedPreferences;

public final class BooleanHashing {

    private BooleanHashing() {
    }

    /** builder.append(value).append(suffix).toString(). */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** builder.append(value).append(suffix).toString(). */
    public static String appendField(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** prefs.edit().putBoolean(key, value).apply(). */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
