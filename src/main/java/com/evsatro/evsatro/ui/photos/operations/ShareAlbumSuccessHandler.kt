/*
 * Callback that passes the ShareOperationResult it receives, tagged with its SharedAlbumLink
 * operation, to PhotosBlockingOperationHandler.postSuccess, unchanged and without keeping state.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.SharedAlbumLink
import com.evsatro.sdk.photos.features.share.data.ShareOperationResult

class ShareAlbumSuccessHandler(
    private val operation: SharedAlbumLink,
) : (ShareOperationResult) -> Unit {
    override fun invoke(result: ShareOperationResult) {
        PhotosBlockingOperationHandler.postSuccess(operation, result)
    }
}
