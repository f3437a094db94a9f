/*
 * Feeds the memoriesAdapter from a paging flow, with collection bound to the given lifecycle
 * owner's STARTED state.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun AlbumsFragment.collectMemoriesWhenStarted(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<PagingData<Any>>
) {
    lifecycleOwner.lifecycleScope.launch {
        // The block is cancelled on stop and restarted on the next start; the outer launch ends
        // when the owner's lifecycleScope is cancelled.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest { pagingData ->
                memoriesAdapter.submitData(pagingData)
            }
        }
    }
}
