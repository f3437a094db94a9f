/*
 * Callback that passes the AlbumItem it receives, tagged with its AlbumItemRename operation, to
 * PhotosBlockingOperationHandler.postSuccess, adding nothing and keeping no state.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.AlbumItemRename
import com.evsatro.sdk.photos.features.albums.data.AlbumItem

class RenameAlbumSuccessHandler(
    private val operation: AlbumItemRename,
) : (AlbumItem) -> Unit {
    override fun invoke(result: AlbumItem) {
        PhotosBlockingOperationHandler.postSuccess(operation, result)
    }
}
