package com.evsatro.sdk.photos.impl.albums.operations.internal

import com.evsatro.sdk.photos.features.Feature
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

data class DeletePhotosFromAlbumLocally(
    override val id: String,
    override val disposable: Disposable,
    val completable: Completable
) : Feature.Operation {
    companion object {
        /**
         * Used as the log tag here; sibling operations also prefix their buffer ids with their
         * TAG.
         */
        const val TAG = "DelPhsFromAlbum"
    }
}
