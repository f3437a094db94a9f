/*
 * Handle for a photo-faces fetch, carrying its buffer id, the disposable that cancels it and the
 * Completable that signals when it ends.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.photos.features.Feature
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

data class OperationFetchPhotoFaces(
    override val id: String,
    override val disposable: Disposable,
    val completable: Completable
) : Feature.Operation {
    companion object {
        const val TAG = "FetchPhotoFaces"
    }
}
