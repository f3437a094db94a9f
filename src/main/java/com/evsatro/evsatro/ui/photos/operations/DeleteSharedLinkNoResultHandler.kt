/*
 * Zero-argument completion callback that reports its SharedLinkLoaded operation as succeeded,
 * posting null because it receives no result.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.SharedLinkLoaded

class DeleteSharedLinkNoResultHandler(
    private val operation: SharedLinkLoaded,
) : () -> Unit {
    override fun invoke() {
        PhotosBlockingOperationHandler.postSuccess(operation, null)
    }
}
