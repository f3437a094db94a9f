// Forwards to android.content.SharedPreferences.Editor.putBoolean/apply.
package app.support;

import android.content.SharedPreferences;

public final class BooleanHashing {
    private BooleanHashing() {
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
