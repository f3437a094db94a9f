/*
 * Reacts to paging load-state changes for the person album. Once isAllOfType() holds, it picks
 * between the empty and non-empty states, starts fetchYearsInfo when needed, and logs refresh
 * errors. Only EMPTY or NOT_EMPTY is set here; small lists that are still loading leave the state
 * as it was.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.evsatro.evsatro.tool.logInfo
import com.evsatro.evsatro.tool.logMessage
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.isAllOfType
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class PersonAlbumLoadStateHandler(private val fragment: PersonAlbumFragment) : (CombinedLoadStates) -> Unit {
    override fun invoke(loadStates: CombinedLoadStates) {
        if (loadStates.isAllOfType()) {
            logInfo(fragment.TAG, "size = ${fragment.timelineAdapter.itemCount} albumItem.photoCount = ${fragment.albumItem?.photoCount.toString()}")
            // For a one-photo album an item count of 2 counts as content; otherwise 2 items or
            // fewer is treated as possibly empty.
            if (
                fragment.timelineAdapter.itemCount <= 2 &&
                (
                        (fragment.albumItem!!.photoCount == 1 &&
                                fragment.timelineAdapter.itemCount == 2
                                ).not()
                        )
            ) {
                // EMPTY needs both ends of pagination reached and no items at all.
                if (loadStates.prepend.endOfPaginationReached &&
                    loadStates.append.endOfPaginationReached &&
                    fragment.timelineAdapter.itemCount == 0) {
                    fragment.updateLoadingState(State.EMPTY)
                }
            } else {
                fragment.updateLoadingState(State.NOT_EMPTY)
                fragment.vb.f.isNestedScrollingEnabled = true
                // Skips the fetch when the count equals pendingSpanCount or an earlier fetch is
                // still active, so fetches do not overlap.
                if (
                    fragment.timelineAdapter.itemCount != fragment.pendingSpanCount &&
                    (fragment.loadJob == null || !fragment.loadJob!!.isActive)
                ) {
                    fragment.loadJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.fetchYearsInfo()
                    }
                }
            }

            val refresh = loadStates.refresh
            if (refresh is LoadState.Error) {
                logMessage(fragment.TAG, "error loading timeline: ${refresh.error.localizedMessage}", null)
            }
        }
    }
}
