// Forwards to android.preference.PreferenceManager.getDefaultSharedPreferencesName.
package l8;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PrefsName {

    private PrefsName() {
    }

    /** PreferenceManager.getDefaultSharedPreferencesName(context). */
    public static String getPrefsName(Context context) {
        return PreferenceManager.getDefaultSharedPreferencesName(context);
    }
}
