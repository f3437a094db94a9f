package com.evsatro.evsatro.ui.photos.timeline

/**
 * Finishes pull-to-refresh when a refresh is signalled while family mode is not active.
 */
internal fun TimelineBaseFragment.handleNonFamilyModeRefresh(value: Boolean) {
    // Counterpart of handleFamilyModeRefresh: only acts on true signals outside family mode.
    if (value && !isFamilyModeActive()) finishPullToRefresh()
}
