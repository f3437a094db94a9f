/*
 * Zero-argument completion callback that reports its ItemsSelected operation as succeeded, posting
 * null because it receives no result.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.ItemsSelected

class AddToFavoritesNoResultHandler(
    private val operation: ItemsSelected,
) : () -> Unit {
    override fun invoke() {
        PhotosBlockingOperationHandler.postSuccess(operation, null)
    }
}
