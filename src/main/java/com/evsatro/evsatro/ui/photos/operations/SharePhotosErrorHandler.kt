/*
 * Callback that passes any Throwable it receives, paired with its SharedLinkItems operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.SharedLinkItems

class SharePhotosErrorHandler(
    private val operation: SharedLinkItems,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
