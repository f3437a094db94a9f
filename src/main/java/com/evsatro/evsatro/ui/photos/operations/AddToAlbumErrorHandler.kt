/*
 * Callback that passes any Throwable it receives, paired with its AddMediaToAlbum operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.AddMediaToAlbum

class AddToAlbumErrorHandler(
    private val operation: AddMediaToAlbum,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
