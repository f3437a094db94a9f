package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.AppHelpers
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun fetchTimelineTrash(fragment: SearchFragment) {
    // Every Throwable from fetch except cancellation is reported as critical and is not rethrown.
    try {
        val timelineTrash = fragment.rootVM.timelineTrash
        timelineTrash.fetch()
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        AppHelpers.onOperationFailed(ex, "timelineTrash.fetch()")
    }
}
