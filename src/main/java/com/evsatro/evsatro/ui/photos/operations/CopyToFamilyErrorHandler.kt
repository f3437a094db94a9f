/*
 * Callback that passes any Throwable it receives, paired with its ItemsRestored operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.ItemsRestored

class CopyToFamilyErrorHandler(
    private val operation: ItemsRestored,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
