/*
 * Callback that passes the AlbumItem it receives, tagged with its AlbumMediaChange operation, to
 * PhotosBlockingOperationHandler.postSuccess, adding nothing and keeping no state.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.AlbumMediaChange
import com.evsatro.sdk.photos.features.albums.data.AlbumItem

class CreateAlbumSuccessHandler(
    private val operation: AlbumMediaChange,
) : (AlbumItem) -> Unit {
    override fun invoke(result: AlbumItem) {
        PhotosBlockingOperationHandler.postSuccess(operation, result)
    }
}
