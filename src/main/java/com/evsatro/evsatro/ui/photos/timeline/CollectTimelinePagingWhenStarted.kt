/*
 * Ties timeline paging collection to the owner's lifecycle, so paging data reaches the adapter
 * only while the owner is at least started.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Collects the paging flow while [owner] is at least started.
 */
internal suspend fun TimelineBaseFragment.collectTimelinePagingWhenStarted(
    owner: LifecycleOwner,
    flow: Flow<PagingData<PhotoItem>>,
) {
    // Below STARTED the collection is cancelled and then restarted from a new collect, and this
    // call suspends until the owner is destroyed.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectTimelinePaging(flow)
    }
}
