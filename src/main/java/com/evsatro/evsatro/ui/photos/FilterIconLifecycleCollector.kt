/*
 * Keeps the filter-icon collection running only while the owner is at least STARTED, because
 * repeatOnLifecycle cancels it on stop and restarts collection on each later start.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun collectFilterIconWhenStarted(
    owner: LifecycleOwner,
    flow: Flow<Boolean>,
    fragment: PhotosHomeFragment,
) {
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectFilterIcon(flow, fragment)
    }
}
