/*
 * Callback that passes any Throwable it receives, paired with its AlbumItemRename operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.AlbumItemRename

class RenameAlbumErrorHandler(
    private val operation: AlbumItemRename,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
