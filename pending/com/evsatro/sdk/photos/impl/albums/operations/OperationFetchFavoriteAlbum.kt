package com.evsatro.sdk.photos.impl.albums.operations

import com.evsatro.sdk.photos.features.Feature

internal data class OperationFetchFavoriteAlbum(
    override val id: String,
    override val disposable: io.reactivex.disposables.Disposable,
    val completable: io.reactivex.Completable,
) : Feature.Operation {
    /**
     * This empty companion gives factory functions a receiver to be declared on.
     */
    companion object
}
