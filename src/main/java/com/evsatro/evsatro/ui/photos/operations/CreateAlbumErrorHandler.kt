/*
 * Callback that passes any Throwable it receives, paired with its AlbumMediaChange operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.AlbumMediaChange

class CreateAlbumErrorHandler(
    private val operation: AlbumMediaChange,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
