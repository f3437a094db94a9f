/*
 * Callback that passes any Throwable it receives, paired with its AlbumsLoaded operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.AlbumsLoaded

class DeleteAlbumsErrorHandler(
    private val operation: AlbumsLoaded,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
