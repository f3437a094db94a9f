/*
 * Handles a failed timeline reload by running and emptying the pending timeline callbacks,
 * clearing the matching job slot and reporting the error.
 */
package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers

internal class TimelineReloadFailure(private val personal: Boolean) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosHelper.timelineCallbacks.forEach { it?.invoke() }
        PhotosHelper.timelineCallbacks.clear()
        if (personal) PhotosHelper.timelinePersonalJob = null
        else PhotosHelper.timelineFamilyJob = null
        AppHelpers.onOperationFailed(e, "Reloading of backend")
        // Only the personal timeline goes on to reload the local gallery, even after a failure.
        if (personal) {
            PhotosHelper.reloadLocal()
        }
    }
}
