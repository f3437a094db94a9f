/*
 * Holds one running album content fetch: its buffer id, the subscription doing the work, and the
 * completable that relays its result.
 */
package com.evsatro.sdk.photos.impl.albums.operations

import com.evsatro.sdk.photos.features.Feature
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

data class OperationFetchAlbumContent(
    override val id: String,
    override val disposable: Disposable,
    val completable: Completable,
) : Feature.Operation {
    companion object
}
