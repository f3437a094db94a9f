/*
 * Passes checkbox changes to the preference's RestoreListener, whose answer decides whether the
 * new value is kept; without a listener every change is accepted.
 */
package at.sybetra.davdroid.backup;

import android.preference.Preference;

class RestorePreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    
    final RestorePreference restorePreference;
    
    RestorePreferenceChangeListener(RestorePreference restorePreference) {
        this.restorePreference = restorePreference;
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        boolean result = true;
        // Only the text "true", in any case, counts as enabling.
        boolean startRestore = Boolean.valueOf(newValue.toString());
        if (restorePreference.mListener != null) {
            result = restorePreference.mListener.onOperationEnabled(startRestore);
        }
        return result;
    }
    
}
