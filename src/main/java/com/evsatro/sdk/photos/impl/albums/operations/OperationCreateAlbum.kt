/*
 * Holds a running album-creation operation: its id, the disposable of its subscription and the
 * Single that delivers the created AlbumItem.
 */
package com.evsatro.sdk.photos.impl.albums.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import io.reactivex.Single
import io.reactivex.disposables.Disposable

data class OperationCreateAlbum(
    override val id: String,
    override val disposable: Disposable,

    val single: Single<AlbumItem>
) : Feature.Operation {
    companion object {
        const val TAG = "CreateAlbum"
    }
}
