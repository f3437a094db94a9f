package com.evsatro.sdk.photos.impl.albums.operations

import com.evsatro.sdk.photos.features.Feature
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * Data class: equality and copy cover id, disposable and completable together.
 */
internal data class OperationFetchAlbums(
    override val id: String,
    override val disposable: Disposable,
    val completable: Completable,
) : Feature.Operation {
    companion object
}
