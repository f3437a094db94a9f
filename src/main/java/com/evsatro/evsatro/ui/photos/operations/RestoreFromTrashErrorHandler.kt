/*
 * Callback that passes any Throwable it receives, paired with its TrashItemsDelete operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.TrashItemsDelete

class RestoreFromTrashErrorHandler(
    private val operation: TrashItemsDelete,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
