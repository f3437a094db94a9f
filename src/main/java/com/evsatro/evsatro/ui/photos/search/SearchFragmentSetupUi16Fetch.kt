package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.AppHelpers

internal suspend fun fetchTimelineTrash(fragment: SearchFragment) {
    // Every Throwable from fetch is reported as critical and is not rethrown.
    try {
        val timelineTrash = fragment.rootVM.timelineTrash
        timelineTrash.fetch()
    } catch (ex: Throwable) {
        AppHelpers.onOperationFailed(ex, "timelineTrash.fetch()")
    }
}
