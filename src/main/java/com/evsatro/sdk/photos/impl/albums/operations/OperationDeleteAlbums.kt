/*
 * Holds a running album deletion: its buffer key, the subscription's Disposable and a Completable
 * that relays the outcome. TAG serves as both key and log tag.
 */
package com.evsatro.sdk.photos.impl.albums.operations

import com.evsatro.sdk.photos.features.Feature
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

data class OperationDeleteAlbums(
    override val id: String,
    override val disposable: Disposable,
    val completable: Completable
): Feature.Operation {
    companion object {
        const val TAG = "DeleteAlbums"
    }
}
