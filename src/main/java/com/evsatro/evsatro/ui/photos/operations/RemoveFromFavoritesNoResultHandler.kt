/*
 * Zero-argument completion callback that reports its ItemsAdded operation as succeeded, posting
 * null because it receives no result.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.ItemsAdded

class RemoveFromFavoritesNoResultHandler(
    private val operation: ItemsAdded,
) : () -> Unit {
    override fun invoke() {
        PhotosBlockingOperationHandler.postSuccess(operation, null)
    }
}
