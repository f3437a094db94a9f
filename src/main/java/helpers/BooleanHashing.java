// Forwards to java.lang.StringBuilder.append/toString; android.content.SharedPreferences.Editor.putBoolean/apply.
package helpers;

import android.content.SharedPreferences;

public final class BooleanHashing {
    private BooleanHashing() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendField(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
