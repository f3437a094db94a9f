/*
 * Callback that passes any Throwable it receives, paired with its ItemsRemoved operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.ItemsRemoved

class CopyToPersonalErrorHandler(
    private val operation: ItemsRemoved,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
