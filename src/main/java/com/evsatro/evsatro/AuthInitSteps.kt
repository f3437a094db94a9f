package com.evsatro.evsatro

import app.auth.listeners.AnalyticsHolder
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.more.import_.ImportHelper
import com.evsatro.evsatro.work.Prefs2

/**
 * prepareLibs runs either way; a cancelled run only sets the media controller state.
 */
private suspend fun authInitSteps(app: App, isCancelled: Boolean) {
    app.prepareLibs(isCancelled)
    if (isCancelled) {
        app.mediaControllerState.value = true
    } else {
        val isOnline = NetworkUtils.isNetworkAvailable()
        if (isOnline)
            app.fetchUserData(updateStats = true, isOnline = true)

        app.mediaControllerState.value = true

        // Always runs without stats; isOnline is inverted, true only when offline.
        app.fetchUserData(
            updateStats = false,
            isOnline = !isOnline
        )

        app.checkAndUpdateTimezone()

        // if any import process is still active - send request to refresh them
        if (Prefs2.getImportedProcessingAccounts().isNotEmpty()){
            ImportHelper.fetchAccountsInfo()
        }
        App.getFilesManager().fileUpload.checkStuckUploads()
    }
    // Outside both branches, so the user id is set even when cancelled.
    AnalyticsHolder.analytics.setUserId(Prefs2.getProfileUserId().toString())
    App.getPhotoManager().timeline.clearExportCache()
}
