/*
 * Callback that passes the ShareOperationResult it receives, tagged with its SharedLinkItems
 * operation, to PhotosBlockingOperationHandler.postSuccess, as it arrives and without keeping any
 * state.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.SharedLinkItems
import com.evsatro.sdk.photos.features.share.data.ShareOperationResult

class SharePhotosSuccessHandler(
    private val operation: SharedLinkItems,
) : (ShareOperationResult) -> Unit {
    override fun invoke(result: ShareOperationResult) {
        PhotosBlockingOperationHandler.postSuccess(operation, result)
    }
}
