/*
 * Describes one add-photos job kept in a Feature buffer: its id, the Disposable that cancels it
 * and a Completable for its outcome.
 */
package com.evsatro.sdk.photos.impl.albums.operations.internal

import com.evsatro.sdk.photos.features.Feature
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

data class AddPhotosToAlbum(
    override val id: String,
    override val disposable: Disposable,
    val completable: Completable
) : Feature.Operation {
    companion object {
        const val TAG = "AddPhotosToAlbum"
    }
}
