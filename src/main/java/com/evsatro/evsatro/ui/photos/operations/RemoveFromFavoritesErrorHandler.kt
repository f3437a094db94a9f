/*
 * Callback that passes any Throwable it receives, paired with its ItemsAdded operation, to
 * PhotosBlockingOperationHandler.postError.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.ItemsAdded

class RemoveFromFavoritesErrorHandler(
    private val operation: ItemsAdded,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhotosBlockingOperationHandler.postError(operation, e)
    }
}
