/*
 * Logs the add-file click through both the analytics holder and BaseAnalyticsManager, then
 * launches the fragment's file-info launcher with a GetFilesInfo request built from null.
 */
package com.evsatro.evsatro.ui.files

import com.evsatro.evsatro.analytics.BaseAnalyticsManager
import app.auth.listeners.AnalyticsHolder
import app.support2.GetFilesInfo

class AddFileAction(private val fragment: FilesFragment) : () -> Unit {
    override fun invoke() {
        val analytics = AnalyticsHolder.INSTANCE
        analytics.logEvent("file_addfile_click", null)
        BaseAnalyticsManager.trackEvent(analytics, "file_addfile_click")
        fragment.getFilesInfoLauncher.launch(GetFilesInfo(null))
    }
}
