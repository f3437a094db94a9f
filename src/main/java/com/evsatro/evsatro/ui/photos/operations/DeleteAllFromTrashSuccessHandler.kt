/*
 * Callback that passes the OperationResult it receives, tagged with its TimelineTrashLoad
 * operation, to PhotosBlockingOperationHandler.postSuccess, unchanged and without keeping state.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.TimelineTrashLoad
import com.evsatro.sdk.photos.features.timeline.data.OperationResult

class DeleteAllFromTrashSuccessHandler(
    private val operation: TimelineTrashLoad,
) : (OperationResult) -> Unit {
    override fun invoke(result: OperationResult) {
        PhotosBlockingOperationHandler.postSuccess(operation, result)
    }
}
