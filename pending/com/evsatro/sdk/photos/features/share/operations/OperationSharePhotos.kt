package com.evsatro.sdk.photos.features.share.operations

import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.share.data.ShareOperationResult
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * id and disposable implement Feature.Operation. mediaIds is a Set, so duplicate photo ids
 * collapse.
 */
data class OperationSharePhotos(
    override val id: String,
    override val disposable: Disposable,
    val mediaIds: Set<Long>,
    val single: Single<ShareOperationResult>,
) : Feature.Operation {
    companion object {
        const val TAG = "SharePhotos"
    }
}
