package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * mediaIds is a Set, so each media id is listed once.
 */
data class OperationCopyToAnotherCloud(
    override val id: String,
    override val disposable: Disposable,
    val mediaIds: Set<Long>,
    val single: Single<OperationResult>
) : Feature.Operation {
    companion object {
        const val TAG = "CopyToAnotherCloud"
    }
}
