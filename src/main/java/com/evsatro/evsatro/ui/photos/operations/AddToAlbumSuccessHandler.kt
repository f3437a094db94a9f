/*
 * Callback that passes the AlbumItem it receives, tagged with its AddMediaToAlbum operation, to
 * PhotosBlockingOperationHandler.postSuccess, adding nothing and keeping no state.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.AddMediaToAlbum
import com.evsatro.sdk.photos.features.albums.data.AlbumItem

class AddToAlbumSuccessHandler(
    private val operation: AddMediaToAlbum,
) : (AlbumItem) -> Unit {
    override fun invoke(result: AlbumItem) {
        PhotosBlockingOperationHandler.postSuccess(operation, result)
    }
}
