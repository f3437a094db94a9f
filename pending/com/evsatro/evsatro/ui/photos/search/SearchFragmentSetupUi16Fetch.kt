package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.App

internal suspend fun fetchTimelineTrash(fragment: SearchFragment) {
    // Every Throwable from fetch is reported as critical and is not rethrown.
    try {
        val timelineTrash = fragment.rootVM.timelineTrash
        timelineTrash.fetch()
    } catch (ex: Throwable) {
        App.reportOperationFailedWithDefaults(ex, "timelineTrash.fetch()", isCritical = true)
    }
}
