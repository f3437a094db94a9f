/*
 * Runs OnRefreshFinishedAction only once the lifecycle is at least STARTED, suspending until then.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.lifecycle.withStarted

internal class OnRefreshFinishedCollector(
    private val fragment: AlbumsFragment
) {
    suspend operator fun invoke() {
        fragment.lifecycle.withStarted {
            OnRefreshFinishedAction(fragment).invoke()
        }
    }
}
