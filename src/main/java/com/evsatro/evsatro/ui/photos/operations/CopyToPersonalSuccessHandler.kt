/*
 * Callback that passes the OperationResult it receives, tagged with its ItemsRemoved operation, to
 * PhotosBlockingOperationHandler.postSuccess, unchanged and without keeping state.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.ItemsRemoved
import com.evsatro.sdk.photos.features.timeline.data.OperationResult

class CopyToPersonalSuccessHandler(
    private val operation: ItemsRemoved,
) : (OperationResult) -> Unit {
    override fun invoke(result: OperationResult) {
        PhotosBlockingOperationHandler.postSuccess(operation, result)
    }
}
