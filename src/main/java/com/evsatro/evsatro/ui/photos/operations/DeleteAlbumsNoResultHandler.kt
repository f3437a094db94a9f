/*
 * Zero-argument completion callback that reports its AlbumsLoaded operation as succeeded, posting
 * null because it receives no result.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.AlbumsLoaded

class DeleteAlbumsNoResultHandler(
    private val operation: AlbumsLoaded,
) : () -> Unit {
    override fun invoke() {
        PhotosBlockingOperationHandler.postSuccess(operation, null)
    }
}
