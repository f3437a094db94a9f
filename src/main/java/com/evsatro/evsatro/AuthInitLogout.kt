/*
 * Suspending wrapper that hands logout over to the app's handleLogout.
 */
package com.evsatro.evsatro

private suspend fun authInitLogout(app: App) {
    app.handleLogout()
}
