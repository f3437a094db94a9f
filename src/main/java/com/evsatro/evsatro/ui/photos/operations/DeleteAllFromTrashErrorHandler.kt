/*
 * Callback that passes any Throwable it receives, paired with its TimelineTrashLoad operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.TimelineTrashLoad

class DeleteAllFromTrashErrorHandler(
    private val operation: TimelineTrashLoad,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
