// Forwards to android.preference.PreferenceManager.getDefaultSharedPreferencesName.
package l8;

import android.content.Context;
import android.preference.PreferenceManager;

public final class h_2 {

    private h_2() {
    }

    /** PreferenceManager.getDefaultSharedPreferencesName(context). */
    public static String e(Context context) {
        return PreferenceManager.getDefaultSharedPreferencesName(context);
    }
}
