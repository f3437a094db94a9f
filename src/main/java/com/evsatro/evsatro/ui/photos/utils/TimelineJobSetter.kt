package com.evsatro.evsatro.ui.photos.utils

import io.reactivex.disposables.Disposable as Cancellable

/**
 * Stores the running timeline job in the personal or family slot.
 */
internal class TimelineJobSetter(private val personal: Boolean) : (Cancellable) -> Unit {
    override fun invoke(job: Cancellable) {
        if (personal) PhotosHelper.timelinePersonalJob = job
        else PhotosHelper.timelineFamilyJob = job
    }
}
