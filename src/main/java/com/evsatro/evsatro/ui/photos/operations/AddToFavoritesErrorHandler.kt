/*
 * Callback that passes any Throwable it receives, paired with its ItemsSelected operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.ItemsSelected

class AddToFavoritesErrorHandler(
    private val operation: ItemsSelected,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
