package com.evsatro.evsatro.ui.photos.utils

import io.reactivex.disposables.Disposable as Cancellable

/**
 * Stores the running albums job in the personal or family slot.
 */
internal class AlbumsJobSetter(private val personal: Boolean) : (Cancellable) -> Unit {
    override fun invoke(job: Cancellable) {
        if (personal) PhotosHelper.albumsPersonalJob = job
        else PhotosHelper.albumsFamilyJob = job
    }
}
