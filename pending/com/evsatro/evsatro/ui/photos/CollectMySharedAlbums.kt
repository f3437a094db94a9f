/*
 * Passes each paging snapshot from the flow to selectedPhotoState while the owner is at least
 * started.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PhotosRootVM.collectMySharedAlbums(
    owner: LifecycleOwner,
    flow: Flow<PagingData<Any>>
) {
    // This suspends until the owner is destroyed, restarting collection on each return to STARTED.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest {
            // A new OneShotValue wraps every snapshot.
            selectedPhotoState.j(OneShotValue(it))
        }
    }
}
