/*
 * Callback that passes any Throwable it receives, paired with its TrashRestore operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.TrashRestore

class RestoreAllFromTrashErrorHandler(
    private val operation: TrashRestore,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
