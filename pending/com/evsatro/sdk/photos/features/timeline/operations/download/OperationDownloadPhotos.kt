package com.evsatro.sdk.photos.features.timeline.operations.download

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Describes one download of photoList; progress is reported as DownloadStatus through
 * statusObservable.
 */
data class OperationDownloadPhotos(
    override val id: String,
    override val disposable: Disposable,
    val photoList: List<PhotoItem>,
    val statusObservable: Observable<DownloadStatus>,
) : Feature.Operation {
    companion object {
        const val TAG = "DownloadPhotos"
    }
}
