/*
 * Performs the last step of logout on App. It closes the progress dialog, drops subscriptions and
 * the media controller, and resets the user-bound static values and selections. It then either
 * ends the process or restarts at the login screen, depending on whether a resumed main activity
 * is held.
 */
package com.evsatro.evsatro

import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.evsatro.ui.utils.dismissIfShowing
import kotlin.system.exitProcess

// last logout step
internal fun App.finishLogoutAndRestart() {
    logoutHandler.dismissIfShowing()
    logoutHandler = null

    dismissSubscriptions()

    releaseMediaController(true)
    App.userNameValue.set("")
    App.userEmailValue.set("")
    App.playbackSpeedValue.set(1)
    // The intro passed before this sign-in shows again at the next start
    App.isAudioFavorite = false
    // The next user's files open at their root
    App.currentFolderPath.value = ""

    App.photoSelectionMap.clear()
    App.fileSelectionMap.clear()
    FilesHelper.lock.clear()
    isAuthInitDone = false

    mainActivityRef.let { activity ->
        if (activity == null || activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED).not()) {
            AppUtils.log("App", "App is not in foreground, exit")
            exitProcess(0)
        } else {
            Intent(activity, LoginActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // finishAffinity runs before startActivity, which closes this activity and the
                // ones below it that share its affinity, so only the login screen is left.
                activity.finishAffinity()
                activity.startActivity(this)
            }
            // Passing zero for both animations makes the switch to the login screen happen without
            // a transition.
            activity.overridePendingTransition(0, 0)
        }
    }
}
