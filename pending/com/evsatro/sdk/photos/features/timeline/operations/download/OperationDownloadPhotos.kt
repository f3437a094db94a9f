package com.evsatro.sdk.photos.features.timeline.operations.download

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import io.reactivex.Observable
import qb.b_2

/**
 * Describes one download of photoList; progress is reported as DownloadStatus through
 * statusObservable.
 */
data class OperationDownloadPhotos(
    override val id: String,
    override val disposable: b_2,
    val photoList: List<PhotoItem>,
    val statusObservable: Observable<DownloadStatus>,
) : Feature.Operation {
    companion object {
        const val TAG = "DownloadPhotos"
    }
}
