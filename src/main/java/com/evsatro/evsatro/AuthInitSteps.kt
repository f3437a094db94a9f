/*
 * Runs the post-authentication start-up sequence. It prepares libraries and then, unless
 * cancelled, fetches user data, syncs the timezone, refreshes pending imports and checks stuck
 * uploads. Both paths set mediaControllerState to true, then set the analytics user id and clear
 * the timeline export cache.
 */
package com.evsatro.evsatro

import app.auth.listeners.AnalyticsHolder
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.more.import_.ImportHelper
import com.evsatro.evsatro.work.Prefs2

internal suspend fun authInitSteps(app: App, isCancelled: Boolean) {
    app.prepareLibs(isCancelled)
    if (isCancelled) {
        app.mediaControllerState.value = true
    } else {
        val isOnline = NetworkUtils.isNetworkAvailable()
        if (isOnline)
            app.fetchUserData(fetchAuthData = true, isInternetAvailable = true)

        app.mediaControllerState.value = true

        // Runs whether online or offline; isInternetAvailable is the inverse of the earlier check,
        // so an online start passes false here.
        app.fetchUserData(
            fetchAuthData = false,
            isInternetAvailable = !isOnline
        )

        app.checkAndUpdateTimezone()

        // if any import process is still active - send request to refresh them
        if (Prefs2.getImportProcessingAccounts().isNotEmpty()){
            ImportHelper.fetchAccountsInfo()
        }
        App.filesManager.fileUpload.checkStuckUploads()
    }
    AnalyticsHolder.INSTANCE.setUserId(Prefs2.getProfileUserId().toString())
    App.photoManager.getTimeline().clearExportCache()
}
