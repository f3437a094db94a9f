/*
 * Callback that passes any Throwable it receives, paired with its AlbumItemsAdded operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.AlbumItemsAdded

class DeleteFromAlbumErrorHandler(
    private val operation: AlbumItemsAdded,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
