/*
 * Callback that passes any Throwable it receives, paired with its TimelineItemsSelected operation,
 * to PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.TimelineItemsSelected

class ExportPhotosErrorHandler(
    private val operation: TimelineItemsSelected,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
