/*
 * Handles a finished timeline reload by clearing the matching job slot and marking that timeline
 * as reloaded. It then runs and empties the pending timeline callbacks.
 */
package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.tool.AppUtils

internal class TimelineReloaded(private val personal: Boolean) : () -> Unit {
    override fun invoke() {
        AppUtils.logInfo("PhotosHelper", "Reloading of backend finished")
        if (personal) {
            PhotosHelper.timelinePersonalJob = null
            PhotosHelper.setPersonalTimelineReloaded(true)
        } else {
            PhotosHelper.timelineFamilyJob = null
            PhotosHelper.setFamilyTimelineReloaded(true)
        }
        PhotosHelper.timelineCallbacks.forEach { it?.invoke() }
        PhotosHelper.timelineCallbacks.clear()
        // A personal reload is followed by a local gallery reload, which starts only after the
        // callbacks have run.
        if (personal) {
            PhotosHelper.reloadLocal()
        }
    }
}
