/*
 * Tears down per-user state during logout. It stops photo and cleaner work, disconnects the web
 * socket, and logs out contacts and the auth session. It also signs out of Google when a web
 * client id is configured, resets analytics properties, removes the notification with id 101, and
 * clears the stored session. The server logout request runs only when an auth token was stored,
 * and its outcome is logged rather than thrown.
 */
package com.evsatro.evsatro

import android.app.NotificationManager
import android.content.Context
import auth.AuthSession
import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.ui.cleaner.CleanerHelper
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.cloudikecontacts.core.ContactManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.cancel
import tracking.Analytics
import websocket.WebSocketManager

/**
 * 1. Cancel all disposables and running jobs
 * 2. Clear analytics id
 * 3. Un-initialize the web-socket manager
 * 4. Clear contacts
 * 5. Sign out from Google
 * 6. Reset analytics user properties
 * 7. Cancel the notification and reset preferences
 * 8. Log out on the server
 *
 * Returns the result of the final log call, or null when no auth token was stored.
 */
internal suspend fun App.handleLogoutCleanup(): Unit? {
    // 2.
    Analytics.analytics.setUserId("")

    // 1.
    PhotosHelper.setPersonalTimelineReloaded(false)
    PhotosHelper.setFamilyTimelineReloaded(false)
    // Safe calls skip any photo job that was never started.
    PhotosHelper.timelinePersonalJob?.dispose()
    PhotosHelper.albumsPersonalJob?.dispose()
    PhotosHelper.timelineFamilyJob?.dispose()
    PhotosHelper.albumsFamilyJob?.dispose()
    PhotosHelper.seasonAlbumsJob?.dispose()
    PhotosHelper.familyItemsJob?.cancel()

    CleanerHelper.cancelAllJobs()
    // The list is cleared while holding its own monitor, after cancelAllJobs has run on it.
    synchronized(CleanerHelper.runningJobs) { CleanerHelper.runningJobs.clear() }
    CleanerHelper.scope?.cancel()
    // The reference is cleared after cancelling, so the cancelled scope is not left in place for
    // later use.
    CleanerHelper.scope = null
    CleanerHelper.analyzedItems.clear()

    // 3.
    AppUtils.log("WebSocketMgr", "Un-initializing web-socket manager")
    // The flag is lowered before disconnecting, and the check means an uninitialized manager is
    // never disconnected.
    if (WebSocketManager.isInitialized) {
        WebSocketManager.isInitialized = false
        WebSocketManager.disconnect()
    }

    // 4.
    ContactManager.handleLogout()

    AuthSession.getInstance().signOut()

    // 5.
    val webClientId = getString(R.string.default_web_client_id)
    // Google sign-out is skipped when the client id resource is blank, because the options need a
    // non-empty id token client id.
    if (webClientId.trim().isNotEmpty()) {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(webClientId)
            .build()
        GoogleSignIn.getClient(App.instance, options).signOut()
    }

    // The empty success callback and the logging error callback keep a failed contacts logout from
    // surfacing as an error.
    ContactManager.handleLogout().subscribe({}, { AppUtils.logE("App", "contacts logout failed", it) })

    // 6.
    Analytics.analytics.setUserId("")
    // The same "off" flag value is written to every on/off property below.
    val flag = ClientUtils.toFlag(false)
    Analytics.analytics.setUserProperty("login_status", flag)
    Analytics.analytics.setUserProperty("s_aupl_status", flag)
    Analytics.analytics.setUserProperty("s_aupl_3g", flag)
    Analytics.analytics.setUserProperty("s_aupl_video", flag)
    Analytics.analytics.setUserProperty("s_pinpass", flag)
    Analytics.analytics.setUserProperty("s_biometric", flag)
    Analytics.analytics.setUserProperty("s_cntcs_frequency", "none")

    // 7.
    AppUtils.userInfo = null
    (AppUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .cancel(101)

    // The token is read before clearSession, so the server logout can still use it once local data
    // is wiped.
    val authToken = Prefs2.getAuthToken()
    Prefs2.clearSession(true)
    if (authToken == null) {
        return null
    }

    // 8.
    val result = runCatching { RestApiProvider.getRestApi().logout(authToken) }
    return AppUtils.log("App", "connection destroyed: ${result.isSuccess}")
}
