/*
 * Starts a logout on App at most once at a time. A persisted flag blocks re-entry, then a progress
 * dialog is shown over the main activity. Next the cache is cleared, the session manager is
 * stopped and the media controller state is switched off before handleLogout runs. An
 * UnauthorizedException still leads to handleLogout, while any other failure removes the dialog,
 * clears the flag and reports the error.
 */
package com.evsatro.evsatro

import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.utils.dismissIfShowing
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.core.network.exceptions.UnauthorizedException
import prefs.putBoolean

internal suspend fun App.logOutSuspend() {
    runCatching {
        // A second call made while the flag is true leaves only the runCatching block and does
        // nothing.
        if (Prefs2.prefs.getBoolean("logout_in_process", false)) return@runCatching

        Prefs2.prefs.edit().putBoolean("logout_in_process", true).apply()
        AppUtils.log("App", "logOut")

        logoutHandler.dismissIfShowing()
        logoutHandler = null
        // No dialog is shown when there is no main activity reference.
        logoutHandler = mainActivityRef?.let {
            DialogHelper.showProgressDialog(it, it.getString(R.string.Edit_profile), true, null, null)
        }

        AppUtils.log("App", "clear app cache")
        AppUtils.clearAppCache()

        AppUtils.log("App", "stopping session manager")
        sessionManager.stop()
        AppUtils.log("App", "session manager stopped")

        mediaControllerState.value = false

        handleLogout()
    }.onFailure { throwable ->
        if (throwable is UnauthorizedException) {
            handleLogout()
        } else {
            logoutHandler.dismissIfShowing()
            logoutHandler = null
            // The flag is cleared here so a later logout attempt is not blocked by this failed
            // one.
            Prefs2.prefs.putBoolean("logout_in_process", false)
            AppHelpers.onOperationFailed(throwable, "Logging out", null, false)
        }
    }
}
