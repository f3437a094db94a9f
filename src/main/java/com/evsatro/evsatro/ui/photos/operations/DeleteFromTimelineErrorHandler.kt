/*
 * Callback that passes any Throwable it receives, paired with its TimelineItemsLoaded operation,
 * to PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.TimelineItemsLoaded

class DeleteFromTimelineErrorHandler(
    private val operation: TimelineItemsLoaded,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
