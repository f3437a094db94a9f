// Forwards to java.lang.StringBuilder (finishToString = append value and suffix, then toString) and
// android.content.SharedPreferences (setBoolSafe = edit().putBoolean(key, value).apply()).
package B;

import android.content.SharedPreferences;

public final class BooleanHashing {
    private BooleanHashing() {
    }

    public static String finishToString(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void setBoolSafe(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
