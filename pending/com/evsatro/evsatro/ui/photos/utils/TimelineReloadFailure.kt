package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.App

internal class TimelineReloadFailure(private val personal: Boolean) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Callbacks run even on failure; they take no result argument.
        PhotosHelper.timelineCallbacks.forEach { it?.invoke() }
        PhotosHelper.timelineCallbacks.clear()
        if (personal) PhotosHelper.timelinePersonalJob = null
        else PhotosHelper.timelineFamilyJob = null
        App.reportOperationFailedWithDefaults(e, "Reloading of backend", report = true)
        // A failed personal reload still starts the local gallery reload.
        if (personal) {
            PhotosHelper.reloadLocalGallery()
        }
    }
}
