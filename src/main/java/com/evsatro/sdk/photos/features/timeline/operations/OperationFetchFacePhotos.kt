/*
 * Handle for a background fetch of a face's photos, carrying its buffer id, the disposable that
 * cancels it and the Completable that reports its end.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.photos.features.Feature
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

data class OperationFetchFacePhotos(
    override val id: String,
    override val disposable: Disposable,
    val completable: Completable
) : Feature.Operation {
    companion object {
        const val TAG = "FetchPhotoFaces"
    }
}
