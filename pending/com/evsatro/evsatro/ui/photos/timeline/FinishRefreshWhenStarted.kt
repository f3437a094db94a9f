package com.evsatro.evsatro.ui.photos.timeline

import androidx.lifecycle.withStarted

/**
 * Waits until the fragment is at least started, then stops the pull-to-refresh
 * indicator and re-checks the empty state.
 */
internal suspend fun TimelineBaseFragment.finishRefreshWhenStarted() {
    // Suspends until the fragment is at least started, so the views are only touched then.
    withStarted {
        binding.swipeRefreshLayout.isRefreshing = false
        checkEmptyState()
    }
}
