/*
 * Callback that passes any Throwable it receives, paired with its SharedLinkConfigure operation,
 * to PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.SharedLinkConfigure

class EditSharedLinkErrorHandler(
    private val operation: SharedLinkConfigure,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
