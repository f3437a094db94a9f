/*
 * Callback that passes any Throwable it receives, paired with its FolderItemsImported operation,
 * to PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.FolderItemsImported

class DownloadToPhoneErrorHandler(
    private val operation: FolderItemsImported,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
