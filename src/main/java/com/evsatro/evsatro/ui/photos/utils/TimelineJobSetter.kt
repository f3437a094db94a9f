/*
 * Stores a running timeline subscription in the personal or family slot of PhotosHelper, fixed at
 * construction.
 */
package com.evsatro.evsatro.ui.photos.utils

import io.reactivex.disposables.Disposable

internal class TimelineJobSetter(private val personal: Boolean) : (Disposable) -> Unit {
    override fun invoke(job: Disposable) {
        if (personal) PhotosHelper.timelinePersonalJob = job
        else PhotosHelper.timelineFamilyJob = job
    }
}
