/*
 * Describes one remove-from-favorites request: id, cancelling disposable, photos involved and a
 * Completable reporting the outcome; TAG also serves as its buffer key.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

data class OperationRemoveFromFavorites(
    override val id: String,
    override val disposable: Disposable,
    val photoList: List<PhotoItem>,
    val completable: Completable,
) : Feature.Operation {
    companion object {
        const val TAG = "RmFromFavorites"
    }
}
