package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * Equality and hashCode cover all four fields, including the disposable and the completable.
 */
data class OperationAddToFavorites(
    override val id: String,
    override val disposable: Disposable,
    val photoList: List<PhotoItem>,
    val completable: Completable
) : Feature.Operation {
    companion object {
        const val TAG = "AddPhotosToFavorites"
    }
}
