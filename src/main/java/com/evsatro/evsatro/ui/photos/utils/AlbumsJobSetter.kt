/*
 * Stores a running album subscription in PhotosHelper, in the personal or family slot fixed at
 * construction.
 */
package com.evsatro.evsatro.ui.photos.utils

import io.reactivex.disposables.Disposable

internal class AlbumsJobSetter(private val personal: Boolean) : (Disposable) -> Unit {
    override fun invoke(job: Disposable) {
        if (personal) PhotosHelper.albumsPersonalJob = job
        else PhotosHelper.albumsFamilyJob = job
    }
}
