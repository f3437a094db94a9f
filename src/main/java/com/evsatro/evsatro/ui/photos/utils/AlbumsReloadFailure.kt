/*
 * Handles a failed album reload by telling every pending album callback false, emptying that list,
 * clearing the matching job slot and reporting the error.
 */
package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers

internal class AlbumsReloadFailure(private val personal: Boolean) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosHelper.albumCallbacks.forEach { it?.invoke(false) }
        PhotosHelper.albumCallbacks.clear()
        if (personal) PhotosHelper.albumsPersonalJob = null
        else PhotosHelper.albumsFamilyJob = null
        AppHelpers.onOperationFailed(e, "Reload albums")
    }
}
