/*
 * Suspends until the activity's lifecycle is at least STARTED, then hands action to resetAndRun.
 */
package com.evsatro.evsatro.ui

import androidx.lifecycle.withStarted

class HandleLinksRunOnStart(
    val activity: NavActivity,
    val action: () -> Unit
) {
    suspend fun run() {
        activity.lifecycle.withStarted {
            activity.resetAndRun(action)
        }
    }
}
