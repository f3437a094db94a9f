/*
 * Pushes paged album data from the given flow into the fragment's albumsAdapter, collecting only
 * while the given owner is at least STARTED; each call launches its own collector.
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

fun AlbumsFragment.collectAlbumsWhenStarted(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<PagingData<Any>>
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // submitData suspends while its generation stays shown, so collectLatest lets a newer
            // PagingData cancel and replace it.
            flow.collectLatest { pagingData ->
                albumsAdapter.submitData(pagingData)
            }
        }
    }
}
