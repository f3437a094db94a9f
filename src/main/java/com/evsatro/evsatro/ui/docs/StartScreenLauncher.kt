/*
 * Runs StartScreenAction only once the fragment is at least STARTED, suspending until that state
 * is reached.
 */
package com.evsatro.evsatro.ui.docs

import androidx.lifecycle.withStarted

class StartScreenLauncher(private val fragment: DocsRootFragment) {

    suspend fun launch() {
        fragment.lifecycle.withStarted {
            StartScreenAction(fragment).invoke()
        }
    }
}
