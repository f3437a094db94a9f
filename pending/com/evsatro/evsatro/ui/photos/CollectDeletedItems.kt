/*
 * Feeds each paging snapshot from the flow into selectedSuggestionState, but only while the owner
 * is at least started.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PhotosRootVM.collectDeletedItems(owner: LifecycleOwner, flow: Flow<PagingData<Any>>) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels an unfinished hand-off when a newer snapshot arrives.
        flow.collectLatest { selectedSuggestionState.j(it) }
    }
}
