/*
 * Zero-argument completion callback that reports its FolderItemsImported operation as succeeded,
 * posting null because it receives no result at all.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.FolderItemsImported

class DownloadToPhoneNoResultHandler(
    private val operation: FolderItemsImported,
) : () -> Unit {
    override fun invoke() {
        PhotosBlockingOperationHandler.postSuccess(operation, null)
    }
}
