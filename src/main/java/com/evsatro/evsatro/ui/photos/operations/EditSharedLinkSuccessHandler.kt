/*
 * Callback that passes the ShareOperationResult it receives, tagged with its SharedLinkConfigure
 * operation, to PhotosBlockingOperationHandler.postSuccess, as it arrives and without keeping any
 * state.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.SharedLinkConfigure
import com.evsatro.sdk.photos.features.share.data.ShareOperationResult

class EditSharedLinkSuccessHandler(
    private val operation: SharedLinkConfigure,
) : (ShareOperationResult) -> Unit {
    override fun invoke(result: ShareOperationResult) {
        PhotosBlockingOperationHandler.postSuccess(operation, result)
    }
}
