/*
 * Callback that passes the OperationResult it receives, tagged with its TrashRestore operation, to
 * PhotosBlockingOperationHandler.postSuccess, unchanged and without keeping state.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.TrashRestore
import com.evsatro.sdk.photos.features.timeline.data.OperationResult

class RestoreAllFromTrashSuccessHandler(
    private val operation: TrashRestore,
) : (OperationResult) -> Unit {
    override fun invoke(result: OperationResult) {
        PhotosBlockingOperationHandler.postSuccess(operation, result)
    }
}
