/*
 * Callback that passes the OperationResult it receives, tagged with its TimelineItemsLoaded
 * operation, to PhotosBlockingOperationHandler.postSuccess, as it arrives and without keeping any
 * state.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.TimelineItemsLoaded
import com.evsatro.sdk.photos.features.timeline.data.OperationResult

class DeleteFromTimelineSuccessHandler(
    private val operation: TimelineItemsLoaded,
) : (OperationResult) -> Unit {
    override fun invoke(result: OperationResult) {
        PhotosBlockingOperationHandler.postSuccess(operation, result)
    }
}
