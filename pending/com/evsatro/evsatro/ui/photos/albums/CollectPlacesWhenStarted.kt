/*
 * Submits each PagingData from the given flow to the fragment's placesAdapter while the given
 * owner is at least STARTED.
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

fun AlbumsFragment.collectPlacesWhenStarted(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<PagingData<Any>>
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new emission cancels the still-suspended submitData for the previous generation,
            // so the adapter always follows the most recent paging data.
            flow.collectLatest { pagingData ->
                placesAdapter.submitData(pagingData)
            }
        }
    }
}
