/*
 * Completion callback that posts success for its TimelineItemsSelected operation with the path
 * list it was given, as that list reads when invoked.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.TimelineItemsSelected

class ExportPhotosSuccessHandler(
    private val operation: TimelineItemsSelected,
    private val paths: MutableList<String>,
) : () -> Unit {
    override fun invoke() {
        PhotosBlockingOperationHandler.postSuccess(operation, paths)
    }
}
