/*
 * Callback that passes any Throwable it receives, paired with its TrashItemsLoaded operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.TrashItemsLoaded

class DeleteFromTrashErrorHandler(
    private val operation: TrashItemsLoaded,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
