package com.evsatro.evsatro.ui.photos.timeline

/**
 * Finishes pull-to-refresh when a refresh is signalled while family mode is active.
 */
internal fun TimelineBaseFragment.handleFamilyModeRefresh(value: Boolean) {
    // False signals are ignored. Outside family mode, handleNonFamilyModeRefresh covers this case.
    if (value && isFamilyModeActive()) finishPullToRefresh()
}
