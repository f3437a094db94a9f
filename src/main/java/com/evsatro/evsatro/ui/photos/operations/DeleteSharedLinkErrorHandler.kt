/*
 * Callback that passes any Throwable it receives, paired with its SharedLinkLoaded operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.SharedLinkLoaded

class DeleteSharedLinkErrorHandler(
    private val operation: SharedLinkLoaded,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
