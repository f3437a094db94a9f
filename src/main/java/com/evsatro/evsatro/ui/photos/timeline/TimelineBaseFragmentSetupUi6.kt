/*
 * Handles paging load states once a refresh has finished. A non-empty list marks the fragment
 * NOT_EMPTY, updates the layout and may resubscribe to year-grouped month sections; an empty list
 * with both ends exhausted triggers the empty-state check.
 */
package com.evsatro.evsatro.ui.photos.timeline

import androidx.lifecycle.lifecycleScope

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.utils.State

internal class TimelineBaseFragmentSetupUi6(val fragment: TimelineBaseFragment) :
    (CombinedLoadStates) -> Unit {
    override fun invoke(p: CombinedLoadStates) {
        if (p.refresh is LoadState.NotLoading) {
            AppUtils.logDebug(fragment.tag, "size = ${fragment.adapter.itemCount}")
            if (fragment.adapter.itemCount > 0) {
                fragment.state = State.NOT_EMPTY
                fragment.onLayoutUpdated()
                // When the item count equals pendingScrollPosition the year subscription is left
                // as is; otherwise the old one is disposed before it is replaced, so only one
                // stays live.
                if (fragment.adapter.itemCount != fragment.pendingScrollPosition) {
                    fragment.yearsObserver?.dispose()
                    fragment.yearsObserver =
                        fragment.timeline3.monthlySectionsGroupedByYearsObservable
                            .subscribe { sections ->
                                fragment.yearSections = sections
                                // Each emission stores the sections, then computes year info in a
                                // coroutine that waits until the fragment is started.
                                fragment.lifecycleScope.launchWhenStarted { fragment.computeYearsInfo(this) }
                            }
                }
            } else if (p.prepend.endOfPaginationReached && p.append.endOfPaginationReached) {
                fragment.isActive = true
                fragment.checkEmptyState()
            }
            val error = p.refresh
            if (error is LoadState.Error) {
                AppUtils.logError(fragment.tag, "error loading timeline: ${error.error.localizedMessage}", null)
            }
        }
    }
}
