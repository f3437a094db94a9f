/*
 * Calls onRefreshFinished for each true value from the flow while the fragment's family mode is
 * active.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectFamilyModeEnabledRefresh(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Boolean>,
    fragment: AlbumsFragment
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest {
            // Family mode is checked per emission; a true arriving while it is off is dropped.
            if (it && fragment.isFamilyModeActive()) {
                fragment.onRefreshFinished()
            }
        }
    }
}
