/*
 * Callback that passes any Throwable it receives, paired with its SharedAlbumLink operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.SharedAlbumLink

class ShareAlbumErrorHandler(
    private val operation: SharedAlbumLink,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
