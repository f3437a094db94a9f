/*
 * Calls the fragment's onRefreshFinished for each true value from the flow while family mode is
 * inactive; false values are ignored.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectFamilyModeDisabledRefresh(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Boolean>,
    fragment: AlbumsFragment
) {
    // Collecting stops when the owner stops and restarts on each new start.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest {
            if (it && !fragment.isFamilyModeActive()) {
                fragment.onRefreshFinished()
            }
        }
    }
}
