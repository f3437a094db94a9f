/*
 * Callable that opens the auto-upload folder settings screen, then logs a view event for it to
 * analytics.
 */
package com.evsatro.evsatro.ui.more.settings

import app.auth.listeners.AnalyticsHolder
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.R

internal class SelectFoldersAction(private val fragment: SettingsFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.autoUploadSettingsFragment, null, null)
        AnalyticsHolder.INSTANCE.logEvent("settings_selectfolders_view", null)
    }
}
